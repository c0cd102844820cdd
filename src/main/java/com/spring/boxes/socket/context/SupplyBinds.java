/*
 * Groups clients into named channels on top of the parent's global session registry. Binding
 * records the client both globally and in the channel's own map, which is created on first use.
 * Removal clears the channel entry first and then the global entry. Channel maps are never dropped
 * from the outer map, even once they are empty.
 */
package com.spring.boxes.socket.context;

import com.corundumstudio.socketio.SocketIOClient;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.MapUtils;

public final class SupplyBinds extends SocketBinds {
    // 频道集合
    private static final ConcurrentHashMap<String, ConcurrentHashMap<UUID, SocketIOClient>> CHANNELS =
            new ConcurrentHashMap<>();

    public static void channelBind(String channelId, SocketIOClient socketIOClient) {
        channelBind(channelId, socketIOClient.getSessionId(), socketIOClient);
    }

    /**
     * 绑定用户登录信息
     * @param channelId 频道
     * @param sessionId 会话唯一主键
     */
    public static void channelBind(String channelId, UUID sessionId, SocketIOClient socketIOClient) {
        socketBind(sessionId, socketIOClient);
        // 频道
        CHANNELS.computeIfAbsent(channelId, key -> new ConcurrentHashMap<>()).put(sessionId, socketIOClient);
    }

    public static void channelRemove(String channelId, SocketIOClient socketIOClient) {
        channelRemove(channelId, socketIOClient.getSessionId());
    }

    /**
     * 删除用户登录信息
     * @param channelId 频道
     * @param sessionId 会话唯一主键
     */
    public static void channelRemove(String channelId, UUID sessionId) {
        ConcurrentHashMap<UUID, SocketIOClient> clientHashMap = CHANNELS.get(channelId);
        // A channel that is absent gives null from get, and an empty one has nothing to remove, so
        // both cases go straight to the global removal.
        if (MapUtils.isNotEmpty(clientHashMap)) {
            clientHashMap.remove(sessionId);
        }
        // The global entry goes even if the same session is still bound in another channel.
        socketRemove(sessionId);
    }

    /**
     * 所属频道的全部会话
     * @param channelId 频道
     */
    public static ConcurrentHashMap<UUID, SocketIOClient> channelSockets(String channelId) {
        // An unknown channel gets a fresh empty map that is not stored, so anything put into it is
        // lost.
        return CHANNELS.getOrDefault(channelId, new ConcurrentHashMap<>());
    }
}
