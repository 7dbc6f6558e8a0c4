/*
 * Sends server messages and chat messages to WebSocket clients at several scopes: every session, a
 * channel, a channel and game, a room, a user, an operator, or one connection. Each send first
 * turns the type and payload into a JSON envelope in convertSystemMessageToString, then passes the
 * string to WebSocketSessionManager and returns the manager's boolean. The chat variants make the
 * same calls with the type fixed to "chat". Only the user path looks anything up first: it loads
 * the user through UserService and sends to the idx of the loaded record.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.websocket.WebSocketChatMessage;
import com.raltatro.game.server.common.model.websocket.WebSocketCommunicationData;
import com.raltatro.game.server.common.service.game.GameMessageService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.UserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GameMessageServiceImpl implements GameMessageService {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    WebSocketSessionManager webSocketSessionManager;
    @Autowired
    UserService             userService;
    @Autowired
    OperatorService         operatorService;

    /**
     * Wraps the payload as a WebSocketCommunicationData envelope with type t, status s set to the
     * SUCCESS code, and data d, then turns it into JSON. A payload that cannot be serialized is
     * reported to the caller as a CommonServiceException, and nothing is sent.
     */
    private String convertSystemMessageToString(String type, Object data) {
        String result = "";
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            WebSocketCommunicationData webSocketCommunicationData = new WebSocketCommunicationData();
            webSocketCommunicationData.setT(type);
            // Every message built here carries the SUCCESS code as a string, so no send method in
            // this class can give a message any other status.
            webSocketCommunicationData.setS(String.valueOf(ResponseStateCode.SUCCESS.getValue()));
            webSocketCommunicationData.setD(data);
            result = objectMapper.writeValueAsString(webSocketCommunicationData);
        } catch (Exception e) {
            throw new CommonServiceException("Convert Message Error - " + e.getMessage(), e);
        }
        return result;
    }

    @Override
    public boolean sendMessageToServer(String type, Object data) {
        // The message goes to every session the manager holds, with no channel or room filter.
        // Serialization runs before the manager is called.
        return webSocketSessionManager.sendMessageToAll(convertSystemMessageToString(type, data));
    }

    @Override
    public boolean sendMessageToChannel(String type, Object data, Integer channelIdx) {
        // The argument order changes here: the manager takes the target key first and the message
        // string last.
        return webSocketSessionManager.sendMessageToChannel(channelIdx, convertSystemMessageToString(type, data));
    }

    @Override
    public boolean sendMessageToChannelGame(String type, Object data, Integer channelIdx, Integer gameIdx) {
        return webSocketSessionManager.sendMessageToChannelGame(channelIdx, gameIdx, convertSystemMessageToString(type, data));
    }

    @Override
    public boolean sendMessageToRoom(String type, Object data, Integer roomIdx) {
        return webSocketSessionManager.sendMessageToRoom(roomIdx, convertSystemMessageToString(type, data));
    }

    /**
     * If the user is not found, the method logs and returns false without serializing, so a
     * payload that cannot be serialized does not throw in that case. A found user is addressed by
     * the idx on the loaded UserVO.
     */
    @Override
    public boolean sendMessageByUserIdx(String type, Object data, Integer userIdx) {
        UserVO userVO = userService.selectByUserIdx(userIdx);
        if (userVO != null) {
            return webSocketSessionManager.sendMessageToUser(userVO.getIdx(), convertSystemMessageToString(type, data));
        } else {
            logger.error("failed to find user.  userIdx : " + userIdx);
        }
        return false;
    }

    @Override
    public boolean sendMessageByOperator(String type, Object data, Integer opIdx) {
        // Operators are not looked up first: opIdx goes straight to the manager, so an unknown
        // operator gets whatever result the manager returns.
        return webSocketSessionManager.sendMessageToOperator(opIdx, convertSystemMessageToString(type, data));
    }

    @Override
    public boolean sendMessageByConnectionId(String type, Object data, String connectionId) {
        return webSocketSessionManager.sendMessageByConnectionId(connectionId, convertSystemMessageToString(type, data));
    }

    /**
     * The chat sends reuse the generic paths with type "chat", so a chat sent by user index also
     * goes through the user lookup and returns false for an unknown user.
     */
    @Override
    public boolean sendChatMessageToServer(WebSocketChatMessage data) {
        return sendMessageToServer("chat", data);
    }

    @Override
    public boolean sendChatMessageToChannel(WebSocketChatMessage data, Integer channelIdx) {
        return sendMessageToChannel("chat", data, channelIdx);
    }

    @Override
    public boolean sendChatMessageToChannelGame(WebSocketChatMessage data, Integer channelIdx, Integer gameIdx) {
        return sendMessageToChannelGame("chat", data, channelIdx, gameIdx);
    }

    @Override
    public boolean sendChatMessageToRoom(WebSocketChatMessage data, Integer roomIdx) {
        return sendMessageToRoom("chat", data, roomIdx);
    }

    @Override
    public boolean sendChatMessageByConnectionId(WebSocketChatMessage data, String connectionId) {
        return sendMessageByConnectionId("chat", data, connectionId);
    }

    @Override
    public boolean sendChatMessageByUserIdx(WebSocketChatMessage data, Integer userIdx) {
        return sendMessageByUserIdx("chat", data, userIdx);
    }

    @Override
    public boolean sendChatMessageByOperator(WebSocketChatMessage data, Integer opIdx) {
        return sendMessageByOperator("chat", data, opIdx);
    }
}
