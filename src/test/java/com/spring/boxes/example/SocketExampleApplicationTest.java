/*
 * Starts the application on a fixed local port and drives it with a real Socket.IO client,
 * checking channel binding by the userId query parameter, heartbeat replies, dispatch to an
 * application handler and tolerance of bad messages. Clients emit and listen on the same
 * onSocketEvent event, and replies land in blocking queues polled with a five-second limit. A last
 * test starts a second context on another port to show that closing it frees that port.
 */
package com.spring.boxes.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.corundumstudio.socketio.SocketIOClient;
import com.spring.boxes.socket.context.SupplyBinds;
import com.spring.boxes.socket.handler.PayloadHandler;
import com.spring.boxes.socket.payload.DataTypePayload;
import com.spring.boxes.socket.payload.TransportPayload;
import com.spring.boxes.socket.payload.source.ChattingPayload;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * Port 17300 must match the URI in connect; the last test uses 17301 so its own server doesn't
 * clash with this context's.
 */
@Import(SocketExampleApplicationTest.ChatHandlerConfiguration.class)
@SpringBootTest(properties = {"spring.boxes.socketio.host=127.0.0.1", "spring.boxes.socketio.port=17300"})
class SocketExampleApplicationTest {
    // Heartbeat with uniqId 7; PONG is compared as an exact string, so the reply's field order,
    // the kept uniqId and its createTime of 0 all have to match.
    private static final String HEARTBEAT = "{\"dataType\":\"心跳检测\",\"payload\":{\"uniqId\":\"7\",\"data\":\"PING\"}}";
    private static final String PONG =
            "{\"dataType\":\"心跳检测\",\"payload\":{\"uniqId\":\"7\",\"createTime\":0,\"data\":\"PONG\"}}";

    /**
     * An application's own handler: pushes a chat message to the clients of its toId's channel.
     * Imported, not scanned, so that the example started from the README doesn't pick it up.
     */
    static class ChatHandlerConfiguration {
        @Bean
        PayloadHandler chatPayloadHandler() {
            return new PayloadHandler() {
                @Override
                public String dataType() {
                    return "chat";
                }

                @Override
                public void handle(SocketIOClient client, String payloadMetadata) {
                    // Parses the inner payload text with String ids, so toId is used directly as
                    // the recipient's channel name, which is the userId it connected with.
                    ChattingPayload<String> chatting = DataTypePayload.toChattingPayload(payloadMetadata, String.class);
                    // Pushes to every socket in the toId channel and to none if nobody is bound
                    // there; the sender gets nothing back.
                    SupplyBinds.channelSockets(chatting.getToId()).values()
                            .forEach(to -> sendEvent(to, new TransportPayload<>(dataType(), chatting)));
                }
            };
        }
    }

    // Websocket only, with userId in the query for the server's channel binding; the listener is
    // attached before connect so no early reply is missed.
    private static Socket connect(String userId, BlockingQueue<String> replies) {
        Socket socket = IO.socket(URI.create("http://127.0.0.1:17300"), IO.Options.builder()
                .setPath("/").setQuery("userId=" + userId).setTransports(new String[] {"websocket"}).build());
        socket.on("onSocketEvent", args -> replies.add((String) args[0]));
        socket.connect();
        return socket;
    }

    // Checks up to 100 times at 50 ms, about five seconds, then asserts once more so a timeout
    // fails on the final state.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void clientIsBoundToItsUserChannelWhileConnected() throws Exception {
        Socket socket = connect("u1", new LinkedBlockingQueue<>());
        // Binding follows the handshake asynchronously, so the test waits for it, and after
        // disconnect waits again for the channel to empty.
        await(() -> SupplyBinds.channelSockets("u1").size() == 1);
        socket.disconnect();
        await(() -> SupplyBinds.channelSockets("u1").isEmpty());
    }

    @Test
    void heartbeatIsAnswered() throws Exception {
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        Socket socket = connect("u2", replies);
        socket.emit("onSocketEvent", HEARTBEAT);
        // poll gives null after five seconds when no reply arrives, which then fails the
        // comparison.
        assertEquals(PONG, replies.poll(5, TimeUnit.SECONDS));
        socket.disconnect();
    }

    @Test
    void applicationHandlerMatchesIgnoringCaseBesideTheHeartbeat() throws Exception {
        BlockingQueue<String> fromReplies = new LinkedBlockingQueue<>();
        BlockingQueue<String> toReplies = new LinkedBlockingQueue<>();
        Socket from = connect("alice", fromReplies);
        Socket to = connect("bob", toReplies);
        // Waits for bob's binding first; otherwise the chat could find an empty channel and go
        // nowhere.
        await(() -> !SupplyBinds.channelSockets("bob").isEmpty());
        // Upper-case CHAT still reaches the handler declaring chat, and the push carries the
        // handler's own lower-case type.
        from.emit("onSocketEvent", "{\"dataType\":\"CHAT\",\"payload\":{\"toId\":\"bob\",\"content\":\"hi\"}}");
        String pushed = toReplies.poll(5, TimeUnit.SECONDS);
        assertTrue(pushed.startsWith("{\"dataType\":\"chat\"") && pushed.contains("\"content\":\"hi\""), pushed);
        // The built-in heartbeat is still answered while an application handler is registered.
        from.emit("onSocketEvent", HEARTBEAT);
        assertEquals(PONG, fromReplies.poll(5, TimeUnit.SECONDS));
        from.disconnect();
        to.disconnect();
    }

    @Test
    void unknownTypeOrTextLeavesTheConnectionWorking() throws Exception {
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        Socket socket = connect("u3", replies);
        // Neither the unknown type nor the non-JSON text below yields a reply or closes the
        // socket; the heartbeat after them is answered and nothing else arrives.
        socket.emit("onSocketEvent", "{\"dataType\":\"none\",\"payload\":{}}");
        socket.emit("onSocketEvent", "not json");
        socket.emit("onSocketEvent", HEARTBEAT);
        assertEquals(PONG, replies.poll(5, TimeUnit.SECONDS));
        assertTrue(replies.isEmpty());
        socket.disconnect();
    }

    @Test
    void closingTheContextStopsTheServer() throws Exception {
        // Independent context on port 17301; opening a plain ServerSocket there after close throws
        // if the server still holds the port.
        ConfigurableApplicationContext context = new SpringApplicationBuilder(SocketExampleApplication.class)
                .run("--spring.boxes.socketio.host=127.0.0.1", "--spring.boxes.socketio.port=17301");
        context.close();
        new ServerSocket(17301).close();
    }
}
