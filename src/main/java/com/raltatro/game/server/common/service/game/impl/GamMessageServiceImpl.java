/*
 * Turns a type and a payload into one JSON envelope and hands the text to WebSocketSessionManager,
 * which reaches the chosen recipients: all sessions, a channel, a channel and game, a room, a
 * user, an operator or one connection. Each general send method serializes and then delegates,
 * returning the manager's boolean as is. The user route first looks the user up through
 * UserService and returns false with an error log when none is found. The chat methods fix the
 * type to "chat" and call the matching general method.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.websocket.WebSocketChatMessage;
import com.raltatro.game.server.common.model.websocket.WebSocketCommunicationData;
import com.raltatro.game.server.common.service.game.GameMessageServiceV2;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.UserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GamMessageServiceImpl implements GameMessageServiceV2 {

	/**
	 * Written to only by the user route, when the lookup finds no user.
	 */
	private final Logger logger = LoggerFactory.getLogger(getClass());

	
	@Autowired
	WebSocketSessionManager webSocketSessionManager;

	@Autowired
	UserService userService;
	
	@Autowired
	OperatorService operatorService;
	
	
	/**
	 * Wraps the payload in the common envelope: T holds the type, S always holds the SUCCESS code
	 * as a string, and D holds the data. A payload that cannot be serialized is reported to the
	 * caller as a CommonServiceException, and nothing is sent.
	 */
	private String convertSystemMessageToString(String type,Object data) {

		try {

			// A new mapper is built on every call, so no mapper state is shared between sends.
			ObjectMapper objectMapper = new ObjectMapper();

			WebSocketCommunicationData webSocketCommunicationData = new WebSocketCommunicationData();
			webSocketCommunicationData.setT(type);
			webSocketCommunicationData.setS(String.valueOf(ResponseStateCode.SUCCESS.getValue()));
			webSocketCommunicationData.setD(data);
			
			return objectMapper.writeValueAsString(webSocketCommunicationData);

		} catch (Exception e) {
			throw new CommonServiceException("Convert Message Error - " + e.getMessage(), e);
		}
	}
	

	@Override
	public boolean sendMessageToServer(String type, Object data) {
		// The result is the manager's own return value; this class adds no meaning of its own to
		// true or false.
		return webSocketSessionManager.sendMessageToAll(convertSystemMessageToString(type, data));
	}

	@Override
	public boolean sendMessageToChannel(String type, Object data, Integer channelIdx) {
		return webSocketSessionManager.sendMessageToChannel(channelIdx, convertSystemMessageToString(type, data));
	}
	
	@Override
	public boolean sendMessageToChannelGame(String type, Object data, Integer channelIdx, Integer gameIdx) {
		// The channel index goes first and the game index second, matching the manager's parameter
		// order.
		return webSocketSessionManager.sendMessageToChannelGame(channelIdx,gameIdx, convertSystemMessageToString(type, data));
	}

	@Override
	public boolean sendMessageToRoom(String type, Object data,Integer roomIdx) {
		return webSocketSessionManager.sendMessageToRoom(roomIdx, convertSystemMessageToString(type, data));
	}

	@Override
	public boolean sendMessageByUserIdx(String type,Object data, Integer userIdx) {
		
		// The lookup runs before any serialization, so an unknown index returns false with a log
		// entry and never reaches the manager.
		UserVO userVO =userService.selectByUserIdx(userIdx);
		
		if(userVO != null) {
			// The index passed on is the one read from the found user, not the argument; a payload
			// that fails to serialize still throws here, after the user is found.
			return webSocketSessionManager.sendMessageToUser(userVO.getIdx(), convertSystemMessageToString(type, data));
		}
		else {
			logger.error("failed to find user.  userIdx : "+ userIdx);
			return false;
		}
	}
	
	@Override
	public boolean sendMessageByOperator(String type, Object data, Integer opIdx) {
		// Unlike the user route, no lookup happens here, so an unknown operator index is left for
		// the manager to handle.
		return webSocketSessionManager.sendMessageToOperator(opIdx,  convertSystemMessageToString(type, data));
	}
	

	@Override
	public boolean sendMessageByConnectionId(String type, Object data, String connectionId) {
		// Targets a single connection by its String id rather than by an Integer index.
		return webSocketSessionManager.sendMessageByConnectionId(connectionId, convertSystemMessageToString(type, data));
	}



	@Override
	public boolean sendChatMessageToServer(WebSocketChatMessage data) {
		// The chat variants only fix the type to "chat" and delegate, so they share the envelope
		// and error behavior above.
		return sendMessageToServer("chat", data);
	}


	@Override
	public boolean sendChatMessageToChannel(WebSocketChatMessage data, Integer channelIdx) {
		return sendMessageToChannel("chat", data, channelIdx);
	}

	@Override
	public boolean sendChatMessageToChannelGame(WebSocketChatMessage data, Integer channelIdx, Integer gameIdx) {
		return sendMessageToChannelGame("chat", data,channelIdx,gameIdx);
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
		// Goes through the user lookup as well, so an unknown userIdx returns false for chat too.
		return sendMessageByUserIdx("chat", data, userIdx);
	}


	@Override
	public boolean sendChatMessageByOperator(WebSocketChatMessage data, Integer opIdx) {
		return sendMessageByOperator("chat", data, opIdx);
	}
	
}
