/*
 * Declares the MyBatis mapper contract for game detail rows. It adds map-driven result updates,
 * round-result, history and search queries to the generic CRUD set. GameDetailDaoMybatis forwards
 * every call to it.
 */
package com.raltatro.game.server.common.dao.game;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.game.GameDetailForGameHistoryVO;
import com.raltatro.game.server.common.model.game.GameDetailVO;

import java.util.List;
import java.util.Map;

public interface GameDetailDao extends GenericDao<GameDetailVO> {
	public boolean updateDetailResult(Map<String, Object> parameter);
	public List<GameDetailVO> selectRoundResult(Map<String, Object> parameter);
	public List<GameDetailForGameHistoryVO> selectForGameHistory(Map<String, Object> parameter);
	public List<GameDetailVO> selectBySearchUnfinished(Map<String, Object> parameter);
	public boolean dbInsertTest(Map<String, Object> parameter);
}
