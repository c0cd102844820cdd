/*
 * Sets the contract for one message type: dataType names the type accepted, handle processes the
 * payload text, and the default sendEvent methods turn a reply into JSON and emit it as
 * onSocketEvent.
 */
package com.spring.boxes.socket.handler;

import com.corundumstudio.socketio.SocketIOClient;
import com.spring.boxes.dollar.JSONUtils;
import com.spring.boxes.socket.payload.TransportPayload;

public interface PayloadHandler {
    String dataType();

    void handle(SocketIOClient client, String payloadMetadata);

    default void sendEvent(SocketIOClient client, TransportPayload<?> transportPayload) {
        sendEvent(client, JSONUtils.toJSON(transportPayload));
    }

    default void sendEvent(SocketIOClient client, String transportPayload) {
        client.sendEvent("onSocketEvent", transportPayload);
    }
}
