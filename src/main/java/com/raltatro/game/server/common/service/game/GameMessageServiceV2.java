/*
 * Declares two parallel families of outbound WebSocket sends. One sends a message type string with
 * any payload object, which the comment above it marks as JSON. The other sends a ready-built chat
 * message. Both families reach the same targets in the same order: the whole server, a channel, a
 * channel and game pair, a room, a user, an operator, or one connection id. Every send returns a
 * boolean result.
 */
package com.raltatro.game.server.common.service.game;

import com.raltatro.game.server.common.model.websocket.WebSocketChatMessage;

public interface GameMessageServiceV2 {
	
	// json 형식의 메시지 전송
	public boolean sendMessageToServer(String messageType, Object message);
	/**
	 * Scope narrows from the server-wide send above it. The channel id, and the game id in the
	 * next method, select the recipients.
	 */
	public boolean sendMessageToChannel(String messageType, Object message, Integer channelIdx);
	public boolean sendMessageToChannelGame(String messageType, Object message, Integer channelIdx, Integer gameIdx);
	public boolean sendMessageToRoom(String messageType, Object message, Integer roomIdx);
	public boolean sendMessageByUserIdx(String messageType, Object message, Integer userIdx);
	public boolean sendMessageByOperator(String messageType, Object message, Integer operatorIdx);
	/**
	 * Only this target takes a String id, a connection id, instead of an Integer index.
	 */
	public boolean sendMessageByConnectionId(String messageType, Object message, String connectionId);
	
	// 채팅 형식의 메시지 전송
	public boolean sendChatMessageToServer(WebSocketChatMessage chatMessage);
	/**
	 * The chat sends mirror the JSON sends target for target, but carry no separate message type
	 * argument.
	 */
	public boolean sendChatMessageToChannel(WebSocketChatMessage chatMessage, Integer channelIdx);
	public boolean sendChatMessageToChannelGame(WebSocketChatMessage chatMessage, Integer channelIdx, Integer gameIdx);
	public boolean sendChatMessageToRoom(WebSocketChatMessage chatMessage, Integer roomIdx);
	public boolean sendChatMessageByUserIdx(WebSocketChatMessage chatMessage, Integer userIdx);
	public boolean sendChatMessageByOperator(WebSocketChatMessage chatMessage, Integer operatorIdx);
	public boolean sendChatMessageByConnectionId(WebSocketChatMessage chatMessage, String connectionId);
}
