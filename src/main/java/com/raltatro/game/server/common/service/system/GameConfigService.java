package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.GameConfigVO;

import java.util.Map;

/**
 * Game config lookups by config id and by game type and sub type, and grid listing.
 */
public interface GameConfigService extends GenericService<GameConfigVO> {

	GameConfigVO selectByConfigId(String configId);

	GameConfigVO selectBy(String configGameType, String configSubType);

	AxisjGridData getListToAxisjGrid(Map<String, Object> params);
}
