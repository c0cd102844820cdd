/*
 * Enumerates the message categories, each with a numeric event code and a display name. The
 * heartbeat handler returns the name, not the code, from dataType, and PayloadAdapter matches
 * incoming types against that.
 */
package com.spring.boxes.socket.payload;

import java.util.Arrays;

public enum PayloadDataType {
    /**
     * 心跳检测
     */
    _HEART_BEAT(0, "心跳检测"),
    /**
     * 广播
     */
    _PUSH_BROADCAST(10, "信令广播"),
    /**
     * 单推
     */
    _PUSH_DIRECTIVE(11, "信令单播"),
    /**
     * 单聊
     */
    _CHAT_TING_SINGLE(20, "单聊消息"),
    /**
     * 群聊
     */
    _CHAT_TING_GROUP(21, "群聊消息"),
    /**
     * 历史消息
     */
    _CHAT_PULL_HISTORY(30, "历史消息"),
    /**
     * 离线消息
     */
    _CHAT_PULL_OFFLINE(31, "离线消息"),
    ;
    /**
     * Codes are grouped by tens: 0 for heartbeat, 1x for push, 2x for chat and 3x for pull.
     * getByEvent returns null for a code with no constant, such as 12.
     */
    private final int event;
    private final String name;

    /**
     * 事件过滤
     */
    public static PayloadDataType getByEvent(int event) {
        //noinspection ConstantConditions
        return Arrays.stream(PayloadDataType.values())
                .filter(e -> e.getEvent() == event)
                .findFirst()
                .orElse(null);
    }

    public int getEvent() {
        return event;
    }

    public String getName() {
        return name;
    }

    PayloadDataType(int event, String name) {
        this.event = event;
        this.name = name;
    }
}
