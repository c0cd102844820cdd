/*
 * Heartbeat payload: inherited uniqId and createTime plus one data string, which the example test
 * sends as PING and expects back as PONG.
 */
package com.spring.boxes.socket.payload.source;

import com.spring.boxes.socket.payload.PayloadMetadata;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "心跳检测的Payload")
public class HeartbeatPayload extends PayloadMetadata {

	@ApiModelProperty(value = "心跳数据")
	protected String data;
}
