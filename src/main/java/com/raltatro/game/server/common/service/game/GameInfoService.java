/*
 * Extends the generic CRUD contract for game info with a lookup by name, a grid-shaped page
 * listing and a count of recently inserted games.
 */
package com.raltatro.game.server.common.service.game;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.game.GameInfoVO;

import java.util.Map;

public interface GameInfoService extends GenericService<GameInfoVO> {
	GameInfoVO selectByGameName(String gameName);
	AxisjGridData getListToAxisjGrid(Map<String, Object> parameter);
	Integer getNewInsertGameCount();
}
