/*
 * Holds the query for pulling offline chat messages: sender and receiver ids of a caller-chosen
 * type ID, type filters, a time window, an offset and a count. Lombok adds accessors and
 * constructors, and its equality also compares the inherited PayloadMetadata state.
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
@ApiModel(value = "拉取离线消息的Payload")
public class ChatPullPayload<ID> extends PayloadMetadata {

	@ApiModelProperty(value = "发送用户")
	protected ID fromId;

	@ApiModelProperty(value = "接受者ID")
	protected ID toId;

	@ApiModelProperty(value = "消息类型")
	protected String metaType;

	@ApiModelProperty(value = "聊天类型")
	protected String chatType;

	/**
	 * The time bounds, offset and count are primitives, so they read 0 when never set.
	 */
	@ApiModelProperty(value = "消息开始时间")
	private long beginTime;

	@ApiModelProperty(value = "消息结束时间")
	private long stopTime;

	@ApiModelProperty(value = "lastChattingId")
	private long offset;

	@ApiModelProperty(value = "消息数量")
	private int count;

}
