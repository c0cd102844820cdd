/*
 * Answers heartbeat requests by parsing the incoming heartbeat JSON, setting its data to PONG and
 * sending it back to the same client. The reply is wrapped in a transport payload tagged with the
 * heartbeat type name, and the request's other fields are kept.
 */
package com.spring.boxes.socket.handler;

import com.corundumstudio.socketio.SocketIOClient;
import com.spring.boxes.dollar.JSONUtils;
import com.spring.boxes.socket.payload.PayloadDataType;
import com.spring.boxes.socket.payload.TransportPayload;
import com.spring.boxes.socket.payload.source.HeartbeatPayload;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartbeatPayloadHandler implements PayloadHandler {
    private static final Logger log = LoggerFactory.getLogger(HeartbeatPayloadHandler.class);

    @Override
    public String dataType() {
        // PayloadAdapter compares this name, ignoring case, against the data type of each incoming
        // message.
        return PayloadDataType._HEART_BEAT.getName();
    }

    @Override
    public void handle(SocketIOClient client, String payloadMetadata) {
        HeartbeatPayload payload = JSONUtils.fromJSON(payloadMetadata, HeartbeatPayload.class);
        log.info("[ws][heartbeat] [payload:{}]", payloadMetadata);
        // The assert runs only when assertions are enabled; otherwise a null parse result throws
        // at setData on the next line.
        assert payload != null;
        payload.setData("PONG");
        TransportPayload<HeartbeatPayload> transportPayload =
                new TransportPayload<>(PayloadDataType._HEART_BEAT.getName(), payload);
        sendEvent(client, transportPayload);
    }
}
