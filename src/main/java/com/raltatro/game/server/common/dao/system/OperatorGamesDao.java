/*
 * MyBatis mapper for the link between operators and games, keyed by integer indexes except the
 * op_id game list. It reads links by operator, by operator and game, or by operator and group,
 * deletes a link and changes a link's group.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.OperatorGamesVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperatorGamesDao extends GenericDao<OperatorGamesVO>{
	/**
	 * The operator's op_id (a string, unlike the int indexes used elsewhere) selects its games.
	 */
	public List<GameInfoVO> getOperatorGameList(String opId);
	/**
	 * Takes an untyped map, so its keys must match those the mapped SQL reads.
	 */
	public boolean deleteOperatorGame(Map<String, Object> param);

	/**
	 * The return type is one object, so MyBatis fails when more than one row matches.
	 */
	public OperatorGamesVO selectByOpGame(@Param("opIdx") Integer opIdx, @Param("gameIdx") Integer gameIdx);

	public List<OperatorGamesVO> selectByOp(@Param("opIdx") Integer opIdx);

	public List<OperatorGamesVO> selectByOpGroup(@Param("opIdx") Integer opIdx, @Param("groupIdx") Integer groupIdx);

	public boolean updateGroupIdxByOpChannelGame(@Param("opIdx") Integer opIdx, @Param("idx") Integer idx, @Param("groupIdx") Integer groupIdx);
}
