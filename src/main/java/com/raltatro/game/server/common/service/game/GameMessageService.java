/*
 * Declares message sending to connected WebSocket clients at several scopes. Each scope takes
 * either a communication type with arbitrary data or a chat message, and returns a boolean result.
 */
package com.raltatro.game.server.common.service.game;

import com.raltatro.game.server.common.model.websocket.WebSocketChatMessage;

/**
 * 웹소켓 접속자에게 메시지를 전송한다. (WebSocketCommunicationData 의 json)
 */
public interface GameMessageService {

	// json 형식의 메시지 전송
	public boolean sendMessageToServer(String type, Object data);
	/**
	 * Limits delivery to clients in one channel.
	 */
	public boolean sendMessageToChannel(String type, Object data, Integer channelIdx);
	/**
	 * Narrows the channel scope to clients of one game within that channel.
	 */
	public boolean sendMessageToChannelGame(String type, Object data, Integer channelIdx, Integer gameIdx);
	public boolean sendMessageToRoom(String type, Object data, Integer roomIdx);
	/**
	 * Addresses clients by user index, not by session.
	 */
	public boolean sendMessageByUserIdx(String type, Object data, Integer userIdx);
	public boolean sendMessageByOperator(String type, Object data, Integer opIdx);
	/**
	 * Targets the session holding this connection id, written in the roomIdx_userIdx_N form that
	 * session data keeps.
	 */
	public boolean sendMessageByConnectionId(String type, Object data, String connectionId);

	// 채팅 형식의 메시지 전송
	public boolean sendChatMessageToServer(WebSocketChatMessage data);
	/**
	 * The chat forms take no type argument, so the implementation chooses the communication type.
	 */
	public boolean sendChatMessageToChannel(WebSocketChatMessage data, Integer channelIdx);
	public boolean sendChatMessageToChannelGame(WebSocketChatMessage data, Integer channelIdx, Integer gameIdx);
	public boolean sendChatMessageToRoom(WebSocketChatMessage data, Integer roomIdx);
	public boolean sendChatMessageByUserIdx(WebSocketChatMessage data, Integer userIdx);
	public boolean sendChatMessageByOperator(WebSocketChatMessage data, Integer opIdx);
	/**
	 * Same target rule as sendMessageByConnectionId, carrying a chat message instead.
	 */
	public boolean sendChatMessageByConnectionId(WebSocketChatMessage data, String connectionId);
}
