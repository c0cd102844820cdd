/*
 * Dispatches a raw socket message by splitting it into a data type and a payload with
 * TextTypePayload, then calling each registered handler whose dataType matches ignoring case. Any
 * exception from parsing or from a handler is logged and swallowed, so it never reaches the
 * caller.
 */
package com.spring.boxes.socket.handler;

import com.corundumstudio.socketio.SocketIOClient;
import com.spring.boxes.socket.payload.TextTypePayload;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayloadAdapter {
    private static final Logger log = LoggerFactory.getLogger(PayloadAdapter.class);

    /**
     * 请求主题：
     * 推送公告
     * 发送消息
     * 获取历史消息
     * 获取离线消息
     */
    private Map<String, PayloadHandler> payloadHandlerMap;

    public void onPayload(SocketIOClient client, String source) {
        try {
            TextTypePayload textType = TextTypePayload.of(source);
            String dataType = textType.getDataType();
            String payload = textType.getPayload();
            // Every entry is scanned rather than looked up by key, so several handlers with the
            // same type all run, in the map's iteration order.
            payloadHandlerMap.forEach((k, v) -> {
                if (dataType.equalsIgnoreCase(v.dataType())) {
                    log.info("[ws] dataType:{} payload:{}", dataType, k);
                    v.handle(client, payload);
                }
            });
        } catch (Exception e) {
            log.error("[ws] error:{}", e.getLocalizedMessage(), e);
        }
    }

    /**
     * default constructor
     */
    public PayloadAdapter() {}

    /**
     * all args constructor
     */
    public PayloadAdapter(Map<String, PayloadHandler> payloadHandlerMap) {
        // Stores the caller's map reference as given, so later changes to that map change
        // dispatch.
        this.payloadHandlerMap = payloadHandlerMap;
    }
}
