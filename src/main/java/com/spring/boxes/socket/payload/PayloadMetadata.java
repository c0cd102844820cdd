/*
 * Gives payloads a request id and a creation time, both defaulted by DataTypePayload, with
 * accessors generated by Lombok.
 */
package com.spring.boxes.socket.payload;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@SuppressWarnings("All")
public class PayloadMetadata implements Serializable {
    @ApiModelProperty(value = "请求编号")
    protected String uniqId;
    @ApiModelProperty(value = "创建时间")
    protected long createTime;
}
