package com.raltatro.game.server.common.service.game;

import com.raltatro.game.server.common.model.websocket.WebSocketSessionData;

import java.util.List;

/**
 * GameClientServiceV2 의 접속자 조회 / 강제 종료에 룸 검색을 더한다.
 */
public interface GameClientService extends GameClientServiceV2 {

	public List<WebSocketSessionData> selectClientByRoom(Integer roomIdx);
}
