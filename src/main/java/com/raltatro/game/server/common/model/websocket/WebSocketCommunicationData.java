package com.raltatro.game.server.common.model.websocket;

/**
 * WebSocket 송수신 데이터 (t : 통신 Type, s : 처리 상태 값, d : 데이터)
 */
public class WebSocketCommunicationData {
	private String t;						// 통신 Type (WebSocketCommunicationTypeDef)
	private String s;						// 처리 상태 값 (ResponseStateCode)
	private Object d;						// 데이터

	public String getT() {
		return t;
	}
	public void setT(String t) {
		this.t = t;
	}
	public String getS() {
		return s;
	}
	public void setS(String s) {
		this.s = s;
	}
	public Object getD() {
		return d;
	}
	public void setD(Object d) {
		this.d = d;
	}
}
