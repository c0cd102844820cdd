/*
 * Carries one chat message between two users: sender and receiver ids, names, avatars and meta
 * maps, plus message type, chat type, text content and an extra carry map. Lombok generates
 * accessors, both constructors and equals/hashCode that also compare the inherited PayloadMetadata
 * fields. The all-args constructor takes only the fields declared here.
 */
package com.spring.boxes.socket.payload.source;

import com.spring.boxes.socket.payload.PayloadMetadata;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.Map;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "聊天对话消息的Payload")
public class ChattingPayload<ID> extends PayloadMetadata {

	@ApiModelProperty(value = "发送用户")
	protected ID fromId;

	@ApiModelProperty(value = "发送者昵称")
	protected String fromName;

	@ApiModelProperty(value = "发送者头像")
	protected String fromAvatar;

	/**
	 * The meta maps accept any Object values, so nothing here checks what kinds of values they
	 * hold.
	 */
	@ApiModelProperty(value = "发送者Meta")
	protected Map<String, Object> fromMeta;

	@ApiModelProperty(value = "接受者ID")
	protected ID toId;

	@ApiModelProperty(value = "接受者昵称")
	protected String toName;

	@ApiModelProperty(value = "接受者头像")
	protected String toAvatar;

	@ApiModelProperty(value = "接收者Meta")
	protected Map<String, Object> toMeta;

	@ApiModelProperty(value = "消息类型")
	protected String metaType;

	@ApiModelProperty(value = "聊天类型")
	protected String chatType;

	@ApiModelProperty(value = "消息内容")
	protected String content;

	@ApiModelProperty(value = "附带消息")
	protected Map<String, Object> carry;
}
