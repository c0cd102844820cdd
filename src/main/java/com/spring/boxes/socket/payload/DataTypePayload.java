/*
 * Turns JSON text into typed payload objects and fills in their missing metadata. Each converter
 * parses the text with the shared JSON mapper, passes the result through adapterPayload and
 * returns it. Generic payloads get an explicit Jackson JavaType, so the type parameter decides how
 * nested values are read instead of being erased.
 */
package com.spring.boxes.socket.payload;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.fasterxml.jackson.databind.JavaType;
import com.spring.boxes.dollar.JSONUtils;
import com.spring.boxes.dollar.StringUtils;
import com.spring.boxes.socket.payload.source.AuthorIdPayload;
import com.spring.boxes.socket.payload.source.AuthorityPayload;
import com.spring.boxes.socket.payload.source.ChatPullPayload;
import com.spring.boxes.socket.payload.source.ChattingPayload;
import com.spring.boxes.socket.payload.source.HeartbeatPayload;

import java.util.Collection;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings(value = {"unchecked", "rawtypes"})
public class DataTypePayload {
    private static final Logger log = LoggerFactory.getLogger(DataTypePayload.class);

    // With idType Long.class the built type is ChatPullPayload<Long>, so values of the type
    // parameter deserialize as Long rather than as the mapper's default type for plain numbers.
    public static <T> ChatPullPayload<T> toChatPullPayload(String source, Class<T> idType) {
        JavaType javaType = JSONUtils.getInstance().getTypeFactory()
                .constructParametricType(ChatPullPayload.class, idType);
        ChatPullPayload<T> chatPullPayload = JSONUtils.fromJSON(source, javaType);
        adapterPayload(chatPullPayload);
        return chatPullPayload;
    }

    public static <T> ChattingPayload<T> toChattingPayload(String source, Class<T> type) {
        JavaType javaType =
                JSONUtils.getInstance().getTypeFactory().constructParametricType(ChattingPayload.class, type);
        ChattingPayload<T> chattingPayload = JSONUtils.fromJSON(source, javaType);
        adapterPayload(chattingPayload);
        return chattingPayload;
    }

    // Builds a nested type: List.class with String.class gives ChattingPayload<List<String>>,
    // while the result keeps the declared ChattingPayload<T> signature without a checked cast.
    public static <T> ChattingPayload<T> toChattingPayload(String source, Class<? extends Collection> collectionClass,
            Class<T> type) {
        JavaType javaType = JSONUtils.getInstance().getTypeFactory().constructParametricType(ChattingPayload.class,
                JSONUtils.getInstance().getTypeFactory().constructCollectionType(collectionClass, type));
        ChattingPayload<T> chattingPayload = JSONUtils.fromJSON(source, javaType);
        adapterPayload(chattingPayload);
        return chattingPayload;
    }

    public static AuthorityPayload toAuthorityPayload(String source) {
        AuthorityPayload authorityPayload = JSONUtils.fromJSON(source, AuthorityPayload.class);
        adapterPayload(authorityPayload);
        return authorityPayload;
    }

    public static AuthorIdPayload toAuthorIdPayload(String source) {
        AuthorIdPayload authorIdPayload = JSONUtils.fromJSON(source, AuthorIdPayload.class);
        adapterPayload(authorIdPayload);
        return authorIdPayload;
    }

    public static HeartbeatPayload toHeartbeatPayload(String source) {
        HeartbeatPayload heartbeatPayload = JSONUtils.fromJSON(source, HeartbeatPayload.class);
        adapterPayload(heartbeatPayload);
        return heartbeatPayload;
    }

    // Fills defaults only where they are missing: a createTime of zero or less becomes the current
    // epoch milliseconds, and a blank uniqId gets a fresh string id from IdWorker. A createTime of
    // 5 and an existing id are both kept. A null payload passes through unchanged.
    public static <T extends PayloadMetadata> void adapterPayload(T payload) {
        if (Objects.nonNull(payload)) {
            if (payload.getCreateTime() <= 0) {
                payload.setCreateTime(System.currentTimeMillis());
            }
            if (StringUtils.isBlank(payload.getUniqId())) {
                payload.setUniqId(IdWorker.getIdStr());
            }
        }

    }
}
