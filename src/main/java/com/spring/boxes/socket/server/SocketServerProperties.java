/*
 * Holds the Socket.IO server settings that Spring binds from keys under spring.boxes.socketio,
 * using the field defaults when a key is absent. SocketServerAutoConfiguration reads every field
 * once, while building the server, so a later change has no effect on a running server.
 */
package com.spring.boxes.socket.server;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "spring.boxes.socketio")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SocketServerProperties implements Serializable {

    /**
     * 路径context
     */
    @ApiModelProperty(
            value = "路径context"
    )
    private String context = "";

    /**
     * #host在本地测试可以设置为localhost或者本机IP
     * 在Linux服务器跑可换成服务器IP
     */
    @ApiModelProperty(
            value = "#host在本地测试可以设置为localhost或者本机IP，在Linux服务器跑可换成服务器IP"
    )
    private String host = "0.0.0.0";


    /**
     * Copied into the server's origin setting, which governs cross-origin requests.
     */
    @ApiModelProperty(
            value = "域许可"
    )
    private String origin = "";

    /**
     * #默认通讯端口
     */
    @ApiModelProperty(
            value = "#默认通讯端口"
    )
    private int port = 7300;

    /**
     * #socket连接数大小（如只监听一个端口boss线程组为1即可）
     */
    @ApiModelProperty(
            value = "#socket连接数大小（如只监听一个端口boss线程组为1即可）"
    )
    private int bossCount = 1;

    /**
     * Passed to setWorkerThreads; these threads serve accepted connections, while the bossCount
     * threads only accept them.
     */
    private int workCount = 200;


    /**
     * #设置最大每帧处理数据的长度，防止他人利用大数据来攻击服务器
     */
    @ApiModelProperty(
            value = "#设置最大每帧处理数据的长度，防止他人利用大数据来攻击服务器"
    )
    private int maxFramePayloadLength = 1048576;


    /**
     * When true, the server does not refuse requests outside the Socket.IO protocol, and such
     * requests then need a handler of their own to be answered.
     */
    private boolean allowCustomRequests = true;


    /**
     * #协议升级超时时间(毫秒)默认10秒。HTTP握手升级为ws协议超时时间
     */
    @ApiModelProperty(
            value = "#协议升级超时时间(毫秒)默认10秒。HTTP握手升级为ws协议超时时间"
    )
    private int upgradeTimeout = 1000000;

    /**
     * #Ping消息超时时间(毫秒)，默认60秒，这个时间间隔内没有接收到心跳消息就会发送超时事件
     */
    @ApiModelProperty(
            value = "#Ping消息超时时间(毫秒)，默认60秒，这个时间间隔内没有接收到心跳消息就会发送超时事件"
    )
    private int pingTimeout   = 6000000;
    /**
     * Ping消息间隔（毫秒），默认25秒。客户端向服务器发送一条心跳消息间隔
     */
    @ApiModelProperty(
            value = "Ping消息间隔（毫秒），默认25秒。客户端向服务器发送一条心跳消息间隔"
    )
    private int pingInterval  = 25000;
}
