package com.raltatro.game.server.common.model.websocket;

/**
 * HandShake 연결 시 처리 결과에 따른 상태 값
 */
public class WebSocketHandShakeStateDef {
	/** 알수없는 오류 */
	public static final int UNKNOWN_ERROR = -1;
	/** 성공 */
	public static final int SUCCESS = 0;
	/** 세션이 없음 */
	public static final int SESSION_NOT_EXIST = 1;
	/** Id 중복 */
	public static final int CONNECTION_ID_ALREADY_EXIST = 2;
}
