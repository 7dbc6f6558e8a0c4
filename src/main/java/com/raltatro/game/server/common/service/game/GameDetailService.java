/*
 * Adds game-detail operations to the generic CRUD contract: a search over a round-number range, a
 * result update keyed by room and round with an optional transaction index, and a grid-shaped page
 * listing.
 */
package com.raltatro.game.server.common.service.game;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.game.GameDetailVO;

import java.util.List;
import java.util.Map;

public interface GameDetailService extends GenericService<GameDetailVO> {
	
	List<GameDetailVO> selectGameResultSearch(Integer startRoundNumber, Integer endRoundNumber);
	boolean updateDetailResult(Integer roomIdx, Integer roundId, String detailType);
	boolean updateDetailResult(Integer roomIdx, Integer roundId, String detailType, Integer trnIdx);
	
	AxisjGridData getGameDetailListToAxisjGrid(Map<String, Object> params);

}
