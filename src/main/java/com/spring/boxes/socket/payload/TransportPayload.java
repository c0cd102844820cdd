/*
 * Reply envelope pairing a data type string with a payload of any type, so one class serves every
 * handler's response.
 */
package com.spring.boxes.socket.payload;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The reply body that PayloadHandler.sendEvent sends as JSON.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "回复消息")
public class TransportPayload<T> implements Serializable {

	@ApiModelProperty(value = "数据类型")
	private String dataType;

	/**
	 * Serialised as a nested JSON object, not as quoted text.
	 */
	@ApiModelProperty(value = "消息内容")
	private T payload;
}
