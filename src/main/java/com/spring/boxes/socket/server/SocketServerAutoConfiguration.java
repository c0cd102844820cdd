/*
 * Builds the Socket.IO server from the bound SocketServerProperties and wires the beans around it.
 * socketIOServer() copies each property into a netty-socketio Configuration.
 * SpringAnnotationScanner and SocketPayloadHandler both receive that server, and PayloadAdapter
 * receives every PayloadHandler bean. Because the class is a full @Configuration, calls to
 * socketIOServer() and payloadAdapter() inside other bean methods return the single
 * container-managed instance, not new ones.
 */
package com.spring.boxes.socket.server;

import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.annotation.SpringAnnotationScanner;
import com.spring.boxes.socket.handler.HeartbeatPayloadHandler;
import com.spring.boxes.socket.handler.PayloadAdapter;
import com.spring.boxes.socket.handler.PayloadHandler;
import com.spring.boxes.socket.socket.SocketPayloadHandler;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(SocketServerProperties.class)
public class SocketServerAutoConfiguration {
    private static final Logger log = LoggerFactory.getLogger(SocketServerAutoConfiguration.class);
    @Autowired
    private SocketServerProperties socketServerProperties;
    /**
     * Spring fills this with every PayloadHandler bean in the context, keyed by bean name, and it
     * is handed whole to PayloadAdapter.
     */
    @Autowired
    private Map<String, PayloadHandler> payloadHandlerMap;

    @Bean
    public SocketIOServer socketIOServer() {

        // Address reuse lets the port be rebound right after a restart, and TCP_NODELAY sends
        // small frames at once. A linger of 0 makes close drop unsent data instead of waiting.
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        socketConfig.setTcpNoDelay(true);
        socketConfig.setSoLinger(0);


        // Written fully qualified because the Spring Configuration annotation already takes the
        // short name in this file.
        com.corundumstudio.socketio.Configuration configuration = new com.corundumstudio.socketio.Configuration();
        configuration.setSocketConfig(socketConfig);

        configuration.setContext(socketServerProperties.getContext());

        configuration.setHostname(socketServerProperties.getHost());

        configuration.setOrigin(socketServerProperties.getOrigin());

        configuration.setPort(socketServerProperties.getPort());

        configuration.setBossThreads(socketServerProperties.getBossCount());

        configuration.setWorkerThreads(socketServerProperties.getWorkCount());

        configuration.setMaxFramePayloadLength(socketServerProperties.getMaxFramePayloadLength());

        configuration.setAllowCustomRequests(socketServerProperties.isAllowCustomRequests());

        configuration.setUpgradeTimeout(socketServerProperties.getUpgradeTimeout());

        configuration.setPingTimeout(socketServerProperties.getPingTimeout());

        configuration.setPingInterval(socketServerProperties.getPingInterval());

        return new SocketIOServer(configuration);
    }


    @Bean
    public SpringAnnotationScanner springAnnotationScanner() {
        // The scanner finds @OnConnect, @OnEvent and @OnDisconnect methods on Spring beans, such
        // as SocketPayloadHandler, and registers them on this same server.
        return new SpringAnnotationScanner(socketIOServer());
    }


    @Bean
    public static HeartbeatPayloadHandler heartbeatPayloadHandler() {
        return new HeartbeatPayloadHandler();
    }

    @Bean
    public PayloadAdapter payloadAdapter() {
        return new PayloadAdapter(payloadHandlerMap);
    }

    @Bean
    public SocketPayloadHandler socketPayloadHandler() {
        return new SocketPayloadHandler(payloadAdapter(), socketIOServer());
    }

}
