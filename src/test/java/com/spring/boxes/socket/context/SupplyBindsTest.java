/*
 * Unit tests for the static client registries: SupplyBinds keeps clients per channel and
 * SocketBinds keeps all clients by session id. They run against shared static state without a
 * Spring context, so each test uses its own channel names and mock clients with fresh session ids
 * to stay independent.
 */
package com.spring.boxes.socket.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.corundumstudio.socketio.SocketIOClient;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class SupplyBindsTest {

    /**
     * Mocked client whose only stubbed call is getSessionId, returning a random UUID fixed for
     * that mock.
     */
    private static SocketIOClient client() {
        SocketIOClient client = mock(SocketIOClient.class);
        when(client.getSessionId()).thenReturn(UUID.randomUUID());
        return client;
    }

    @Test
    void channelBindAlsoBindsGloballyAndRemoveUnbindsEvenFromUnknownChannel() {
        SocketIOClient client = client();
        SupplyBinds.channelBind("bind", client);
        assertEquals(client, SupplyBinds.channelSockets("bind").get(client.getSessionId()));
        assertTrue(SocketBinds.socketMap().containsKey(client.getSessionId()));

        // Removing from a channel the client never joined still drops it from the global map yet
        // leaves its real channel binding.
        SupplyBinds.channelRemove("unknown", client);
        assertFalse(SocketBinds.socketMap().containsKey(client.getSessionId()));
        assertTrue(SupplyBinds.channelSockets("bind").containsKey(client.getSessionId()));
        SupplyBinds.channelRemove("bind", client);
        assertTrue(SupplyBinds.channelSockets("bind").isEmpty());
    }

    @Test
    void bindsFromManyThreadsToOneNewChannelAreAllKept() throws InterruptedException {
        SocketIOClient client = client();
        AtomicInteger ready = new AtomicInteger();
        // Two threads bind to each new channel in lockstep: for channel i each waits until the
        // counter reaches 2*(i+1), e.g. 2 for i = 0, so both reach the bind together and race to
        // create the same channel map; a lost binding shows up as a size below 2.
        Callable<Object> binds = () -> {
            for (int i = 0; i < 20000; i++) {
                UUID sessionId = UUID.randomUUID();
                ready.incrementAndGet();
                while (ready.get() < 2 * (i + 1)) {
                    Thread.onSpinWait();
                }
                // The three-argument form takes a separate session id, so both threads add
                // distinct keys for one shared client.
                SupplyBinds.channelBind("race" + i, sessionId, client);
            }
            return null;
        };
        ExecutorService threads = Executors.newFixedThreadPool(2);
        threads.invokeAll(Collections.nCopies(2, binds));
        threads.shutdown();
        for (int i = 0; i < 20000; i++) {
            assertEquals(2, SupplyBinds.channelSockets("race" + i).size());
        }
    }

    @Test
    void socketListIsACopyWhileSocketMapIsLive() {
        SocketIOClient client = client();
        List<SocketIOClient> before = SocketBinds.socketList();
        SocketBinds.socketBind(client);
        assertFalse(before.contains(client));
        assertTrue(SocketBinds.socketList().contains(client));
        // A removal from socketMap shows in the next socketList, so the map is the live store and
        // each list is a snapshot.
        SocketBinds.socketMap().remove(client.getSessionId());
        assertFalse(SocketBinds.socketList().contains(client));
    }

    @Test
    void unknownChannelGivesAnEmptyMapThatIsNotStored() {
        SocketIOClient client = client();
        // Writing into the map returned for an unknown channel creates nothing; the next lookup is
        // still empty.
        SupplyBinds.channelSockets("nobody").put(client.getSessionId(), client);
        assertTrue(SupplyBinds.channelSockets("nobody").isEmpty());
    }
}
