/*
 * Implements the GameClientServiceV2 lookups of WebSocket session data by channel, game, operator,
 * user or connection id, and its requests to close connections by user or connection id. Each
 * method returns a fixed result whatever its arguments: an empty list for the channel lookup, null
 * for the other lookups, and false for both close requests.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.raltatro.game.server.common.component.WebSocketSessionManager;
import com.raltatro.game.server.common.model.websocket.WebSocketSessionData;
import com.raltatro.game.server.common.service.game.GameClientServiceV2;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class GameClientService implements GameClientServiceV2 {

    @Autowired
    WebSocketSessionManager webSocketSessionManager;

    @Override
    public List<WebSocketSessionData> selectClientByChannel(String channelId) {
        // Each call builds a new list, so a caller that adds to it affects no other caller.
        List<WebSocketSessionData> result = new ArrayList();

        return result;
    }

    @Override
    public List<WebSocketSessionData> selectClientByChannelGame(String channelId, String gameId) {
        // Unlike the channel lookup, this gives null rather than an empty list, so callers must
        // check for null before iterating.
        return null;
    }

    @Override
    public List<WebSocketSessionData> selectClientByChannelOperatorUser(String channelId, String opId, String userId) {
        return null;
    }

    @Override
    public List<WebSocketSessionData> selectClientByOperatorUser(String opId, String userId) {
        return null;
    }

    @Override
    public WebSocketSessionData selectClientByConnectionId(String connectionId) {

        return null;
    }

    @Override
    public boolean closeClientConnectionByUserId(String userId) {

        return false;
    }

    @Override
    public boolean closeClientConnectionByConnectionId(String connectionId) {
        return false;
    }
}
