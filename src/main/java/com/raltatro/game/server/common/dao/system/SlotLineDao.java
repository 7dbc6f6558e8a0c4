package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.SlotLineStateVO;
import com.raltatro.game.server.common.model.system.SlotLineVO;

import java.util.List;
import java.util.Map;

/**
 * Mapper interface for prepared slot lines: picks by returnable range, the top one under a bound,
 * and the line states of a game.
 */
public interface SlotLineDao extends GenericDao<SlotLineVO> {

    SlotLineVO selectByReturnable(Map<String, Object> parameter);

    SlotLineVO selectTop1(Map<String, Object> parameter);

    List<SlotLineStateVO> selectLineStateForGame(Map<String, Object> parameter);
}
