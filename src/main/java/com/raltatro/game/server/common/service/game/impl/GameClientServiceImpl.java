/*
 * Exposes look-ups and disconnects of connected WebSocket clients to other services by passing
 * each call straight to the injected WebSocketSessionManager, which holds all session state. No
 * method here filters, checks or changes its arguments or results. The selectors differ only in
 * which keys (channel, game, room, user, operator, connection id) they forward, and each close
 * method returns the manager's boolean unchanged.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.websocket.WebSocketSessionData;
import com.raltatro.game.server.common.service.game.GameClientService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GameClientServiceImpl implements GameClientService {

    /**
     * Spring injects this field after construction, so it is null in an instance made with new,
     * and any method call on such an instance throws NullPointerException.
     */
    @Autowired
    WebSocketSessionManager webSocketSessionManager;

    @Override
    public List<WebSocketSessionData> selectClientByChannel(Integer channelIdx) {
        return webSocketSessionManager.selectClientByChannel(channelIdx);
    }

    @Override
    public List<WebSocketSessionData> selectClientByChannelGame(Integer channelIdx, Integer gameIdx) {
        return webSocketSessionManager.selectClientByChannelGame(channelIdx, gameIdx);
    }

    @Override
    public List<WebSocketSessionData> selectClientByChannelGameUser(Integer channelIdx, Integer gameIdx, Integer userIdx) {
        return webSocketSessionManager.selectClientByChannelGameUser(channelIdx, gameIdx, userIdx);
    }

    @Override
    public List<WebSocketSessionData> selectClientByRoomUser(Integer roomIdx, Integer userIdx) {
        return webSocketSessionManager.selectClientByRoomUser(roomIdx, userIdx);
    }

    @Override
    public List<WebSocketSessionData> selectClientByChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer opIdx) {
        return webSocketSessionManager.selectClientByChannelGameOperator(channelIdx, gameIdx, opIdx);
    }

    @Override
    public List<WebSocketSessionData> selectClientByChannelUser(Integer channelIdx, Integer userIdx) {
        return webSocketSessionManager.selectClientByChannelUser(channelIdx, userIdx);
    }

    @Override
    public List<WebSocketSessionData> selectClientByUser(Integer userIdx) {
        return webSocketSessionManager.selectClientByUser(userIdx);
    }

    /**
     * A connection id names one session, so this is the only selector that returns a single entry
     * instead of a list; what comes back when nothing matches is up to the manager.
     */
    @Override
    public WebSocketSessionData selectClientByConnectionId(String connectionId) {
        return webSocketSessionManager.selectClientByConnectionId(connectionId);
    }

    @Override
    public List<WebSocketSessionData> selectClientByRoom(Integer roomIdx) {
        return webSocketSessionManager.selectClientByRoom(roomIdx);
    }

    @Override
    public boolean closeClientConnectionByRoomUser(Integer roomIdx, Integer userIdx) {
        return webSocketSessionManager.closeClientConnectionByRoomUser(roomIdx, userIdx);
    }

    /**
     * Forwards the user index to the manager's closeClientConnectionByUser.
     */
    @Override
    public boolean closeClientConnectionByUserId(Integer userIdx) {
        return webSocketSessionManager.closeClientConnectionByUser(userIdx);
    }

    @Override
    public boolean closeClientConnectionByConnectionId(String connectionId) {
        return webSocketSessionManager.closeClientConnectionByConnectionId(connectionId);
    }


}
