/*
 * Declares lookups of WebSocket session data filtered by channel, game, operator, user, room or
 * connection id, plus calls that force connections to close. Each lookup returns a list of
 * sessions, except the lookup by connection id, which returns a single session. Each close call
 * returns a boolean result.
 */
package com.raltatro.game.server.common.service.game;

import com.raltatro.game.server.common.model.websocket.WebSocketSessionData;

import java.util.List;

public interface GameClientServiceV2 {
	
	// 웹소켓 접속자 목록 조회
	public List<WebSocketSessionData> selectClientByChannel(Integer channelIdx);
	/**
	 * Filters narrow as more ids are given: channel only, channel plus game, and then channel,
	 * game and operator.
	 */
	public List<WebSocketSessionData> selectClientByChannelGame(Integer channelIdx, Integer gameIdx);
	public List<WebSocketSessionData> selectClientByChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer operatorIdx);
	public List<WebSocketSessionData> selectClientByUser(Integer userIdx);
	public List<WebSocketSessionData> selectClientByChannelUser(Integer channelIdx, Integer userIdx);
	public List<WebSocketSessionData> selectClientByChannelGameUser(Integer channelIdx, Integer gameIdx, Integer userIdx);
	public List<WebSocketSessionData> selectClientByRoomUser(Integer roomIdx, Integer userIdx);
	/**
	 * A connection id names one session, so this returns a single session rather than a list.
	 */
	public WebSocketSessionData selectClientByConnectionId(String connectionId);
	
	// 웹소켓 접속 강제 종료
	public boolean closeClientConnectionByUserId(Integer userIdx);
	/**
	 * The close calls take the same keys as the lookups: a user, a room and user pair, or one
	 * connection.
	 */
	public boolean closeClientConnectionByRoomUser(Integer roomIdx, Integer userIdx);
	public boolean closeClientConnectionByConnectionId(String connectionId);
}
