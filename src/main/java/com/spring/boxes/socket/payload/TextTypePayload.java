package com.spring.boxes.socket.payload;

import com.fasterxml.jackson.databind.JsonNode;
import com.spring.boxes.dollar.JSONUtils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The incoming message: its data type and its payload as JSON text, which the handler parses.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "接收消息")
public class TextTypePayload implements Serializable {

	@ApiModelProperty(value = "数据类型")
	private String dataType;

	@ApiModelProperty(value = "消息内容")
	private String payload;

	/**
	 * A payload sent as a JSON object is kept as that object's text, one sent as a string as the
	 * string. Text that isn't JSON fails here, and PayloadAdapter logs it.
	 */
	public static TextTypePayload of(String source) {
		JsonNode node = JSONUtils.fromJSON(source, JsonNode.class);
		JsonNode payload = node.path("payload");
		return new TextTypePayload(node.path("dataType").asText(),
				payload.isTextual() ? payload.asText() : payload.toString());
	}
}
