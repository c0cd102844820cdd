/*
 * Ties the Socket.IO server's lifecycle to this bean and handles its client events. The container
 * calls afterPropertiesSet to start the server and destroy to stop it. SpringAnnotationScanner
 * registers the annotated methods as listeners. On connect and disconnect, the handshake's userId
 * URL parameter is passed with the client to SupplyBinds, and each onSocketEvent string goes to
 * PayloadAdapter.
 */
package com.spring.boxes.socket.socket;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.annotation.OnConnect;
import com.corundumstudio.socketio.annotation.OnDisconnect;
import com.corundumstudio.socketio.annotation.OnEvent;
import com.spring.boxes.socket.context.SupplyBinds;
import com.spring.boxes.socket.handler.PayloadAdapter;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SocketPayloadHandler implements InitializingBean, DisposableBean {
    private static final Logger log = LoggerFactory.getLogger(SocketPayloadHandler.class);

    private PayloadAdapter payloadAdapter;

    private SocketIOServer socketIOServer;

    @Override
    public void afterPropertiesSet() throws Exception {
        log.info("socketIO - start:" + Objects.nonNull(socketIOServer));
        // The server is null when the bean was made with the no-argument constructor and never
        // set, so start is skipped instead of failing.
        if (Objects.nonNull(socketIOServer)) {
            socketIOServer.start();
        }
        log.info("socketIO - start");
    }

    @Override
    public void destroy() throws Exception {
        log.info("socketIO - stop:" + Objects.nonNull(socketIOServer));
        if (Objects.nonNull(socketIOServer)) {
            socketIOServer.stop();
        }
        log.info("socketIO - stop");
    }


    @OnConnect
    public void onConnect(SocketIOClient client) {
        String userId = getUserId(client);

        SupplyBinds.channelBind(userId, client);
    }

    @OnEvent(value = "onSocketEvent")
    public void onEvent(SocketIOClient client, AckRequest request, String data) {
        log.info("[ws][client] clientId:{} accept:{}", client.getSessionId(), data);
        // The raw text is passed on unparsed, together with the client it came from.
        payloadAdapter.onPayload(client, data);
    }

    @OnDisconnect
    public void onDisconnect(SocketIOClient client) {
        String userId = getUserId(client);
        // Uses the same userId lookup as onConnect, so the removal uses the key the client was
        // bound under.
        SupplyBinds.channelRemove(userId, client);
    }

    private String getUserId(SocketIOClient client) {
        // Reads userId from the handshake query string; for example, a connection opened with
        // ?userId=42 yields "42". Headers and all URL params are logged on each call.
        String userId = client.getHandshakeData().getSingleUrlParam("userId");
        log.info("client.HttpHeaders:{}", client.getHandshakeData().getHttpHeaders());
        log.info("client.UrlParams:{}", client.getHandshakeData().getUrlParams());
        log.info("socketIO client userId:{}", userId);
        return userId;
    }
}
