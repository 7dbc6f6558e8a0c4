package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.OperatorGamesVO;

import java.util.List;
import java.util.Map;

/**
 * Mapper interface linking operators to games.
 */
public interface OperatorGamesDao extends GenericDao<OperatorGamesVO>{
	/**
	 * The operator index is passed as a string here, unlike the int indexes used elsewhere.
	 */
	public List<GameInfoVO> getOperatorGameList(String op_idx);
	/**
	 * Takes a raw map whose keys must match the names the mapped delete statement reads.
	 */
	public boolean deleteOperatorGame(Map<String, Object> param);
}
