package com.raltatro.game.server.common.model.websocket;

/**
 * WebSocket 통신 Type 값
 */
public class WebSocketCommunicationTypeDef {
	/** 시스템 메시지 */
	public static final String SYSTEM_MESSAGE = "SYSTEM";
	/** 세션 종료 **/
	public static final String CLOSE_SESSION = "closeSession";
	/** 게임 시작 **/
	public static final String START_GAME = "startGame";
	/** 잔액 가져오기 **/
	public static final String GET_BALANCE = "getBalance";
	/** 채팅 처리 **/
	public static final String CHAT = "chat";
	/** 오류 보고 **/
	public static final String REPORT_ERROR = "reportError";
}
