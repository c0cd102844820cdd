/*
 * Keeps a process-wide registry of connected Socket.IO clients keyed by session id, held in one
 * static concurrent map that every caller shares, subclasses included. Binding an id again
 * replaces the earlier client, and removing an id that is not there does nothing.
 */
package com.spring.boxes.socket.context;

import com.corundumstudio.socketio.SocketIOClient;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketBinds {
    private static final Logger log = LoggerFactory.getLogger(SocketBinds.class);
    private static final ConcurrentHashMap<UUID, SocketIOClient> SOCKETS =
            new ConcurrentHashMap<>();

    public static void socketBind(SocketIOClient session) {
        socketBind(session.getSessionId(), session);
    }

    public static void socketBind(UUID sessionId, SocketIOClient session) {
        SOCKETS.put(sessionId, session);
    }

    public static void socketRemove(UUID sessionId) {
        SOCKETS.remove(sessionId);
    }

    public static void socketRemove(SocketIOClient session) {
        SOCKETS.remove(session.getSessionId());
    }

    /**
     * Returns the live shared map itself, so any change made through it affects every other
     * caller.
     */
    public static ConcurrentHashMap<UUID, SocketIOClient> socketMap() {
        return SOCKETS;
    }

    /**
     * Copies the values at call time, so the list does not follow clients that bind or leave
     * afterwards.
     */
    public static List<SocketIOClient> socketList() {
        // 全部
        return new ArrayList<>(SOCKETS.values());
    }
}
