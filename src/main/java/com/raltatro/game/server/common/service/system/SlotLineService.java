/*
 * Declares lookups that choose a slot line for a game. There are three forms: by line count and
 * returnable bounds; by the same bounds on all lines; and a top-one pick.
 * The interface also lists the lines of a slot game and the line states of a game.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.SlotLineStateVO;
import com.raltatro.game.server.common.model.system.SlotLineVO;

import java.math.BigDecimal;
import java.util.List;

public interface SlotLineService extends GenericService<SlotLineVO> {
    List<SlotLineVO> selectBySlotId(String slotGameId);
    SlotLineVO selectByLineCountReturnable(int lineCount, int maxLineCount, String slotId, BigDecimal min, BigDecimal max, String type, String feature, String bonus);
    SlotLineVO selectByReturnable(String slotId, BigDecimal min, BigDecimal max, String type, String feature, String bonus);
    /**
     * Unlike the two lookups above, this one takes only an upper bound.
     */
    SlotLineVO selectTop1(String slotId, BigDecimal max, String type, String feature, String bonus);
    List<SlotLineStateVO> selectLineStateForGame(String slotId);
}
