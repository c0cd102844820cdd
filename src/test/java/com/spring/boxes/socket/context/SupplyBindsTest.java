package com.spring.boxes.socket.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.corundumstudio.socketio.SocketIOClient;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class SupplyBindsTest {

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

        SupplyBinds.channelRemove("unknown", client);
        assertFalse(SocketBinds.socketMap().containsKey(client.getSessionId()));
        assertTrue(SupplyBinds.channelSockets("bind").containsKey(client.getSessionId()));
        SupplyBinds.channelRemove("bind", client);
        assertTrue(SupplyBinds.channelSockets("bind").isEmpty());
    }

    @Test
    void socketListIsACopyWhileSocketMapIsLive() {
        SocketIOClient client = client();
        List<SocketIOClient> before = SocketBinds.socketList();
        SocketBinds.socketBind(client);
        assertFalse(before.contains(client));
        assertTrue(SocketBinds.socketList().contains(client));
        SocketBinds.socketMap().remove(client.getSessionId());
        assertFalse(SocketBinds.socketList().contains(client));
    }

    @Test
    void unknownChannelGivesAnEmptyMapThatIsNotStored() {
        SocketIOClient client = client();
        SupplyBinds.channelSockets("nobody").put(client.getSessionId(), client);
        assertTrue(SupplyBinds.channelSockets("nobody").isEmpty());
    }
}
