package com.raltatro.game.server.common.model.websocket;

import java.util.List;

import org.springframework.web.socket.WebSocketSession;

/**
 * WebSocketSessionManager 가 관리하는 클라이언트 세션 정보
 */
public class WebSocketSessionData {
	private String sessionId;							// WebSocketSession 의 id (sessionMap 의 key)
	private WebSocketSession webSocketSession;			// 클라이언트 세션
	private boolean isReturnBinaryMessage;				// true : BinaryMessage 로 응답, false : TextMessage 로 응답
	private List<String> connectionId;					// 세션에 설정된 connectionId 목록 (roomIdx_userIdx_N)
	private GameInfoForSessionManager gameInfo;			// 세션의 게임 정보

	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public WebSocketSession getWebSocketSession() {
		return webSocketSession;
	}
	public void setWebSocketSession(WebSocketSession webSocketSession) {
		this.webSocketSession = webSocketSession;
	}
	public boolean isReturnBinaryMessage() {
		return isReturnBinaryMessage;
	}
	public void setIsReturnBinaryMessage(boolean isReturnBinaryMessage) {
		this.isReturnBinaryMessage = isReturnBinaryMessage;
	}
	public List<String> getConnectionId() {
		return connectionId;
	}
	public void setConnectionId(List<String> connectionId) {
		this.connectionId = connectionId;
	}
	public GameInfoForSessionManager getGameInfo() {
		return gameInfo;
	}
	public void setGameInfo(GameInfoForSessionManager gameInfo) {
		this.gameInfo = gameInfo;
	}
}
