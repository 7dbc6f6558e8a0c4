package com.raltatro.game.server.common.model.websocket;

/**
 * 채팅 메시지 (WebSocketCommunicationData 의 d 로 전송된다)
 */
public class WebSocketChatMessage {
	private String userId;					// 보낸 사용자의 아이디
	private String message;					// 채팅 내용

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
