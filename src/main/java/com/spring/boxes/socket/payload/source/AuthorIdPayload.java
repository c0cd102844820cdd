/*
 * Payload carrying one author ID on top of the metadata it inherits from PayloadMetadata.
 */
package com.spring.boxes.socket.payload.source;

import com.spring.boxes.socket.payload.PayloadMetadata;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality covers the inherited fields too, while the generated all-args constructor takes only
 * authorId, so metadata goes through setters.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "作者ID的Payload")
public class AuthorIdPayload extends PayloadMetadata {

	@ApiModelProperty(value = "作者ID")
	protected String authorId;
}
