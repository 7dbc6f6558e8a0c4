/*
 * Declares lookups that choose a slot line for a game. There are three forms: by slot group,
 * return rate and win-point bounds; by the same bounds without group and rate; and a top-one pick.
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
    SlotLineVO selectByLineCountReturnable(int slotGroupIdx, int returnRate, String usedGameId, BigDecimal minWinPointAmountOfReturnRate, BigDecimal userTotalWinPointAmount, String gameType, String userID, String slotLineType);
    SlotLineVO selectByReturnable(String usedGameId, BigDecimal minWinPointAmountOfReturnRate, BigDecimal userTotalWinPointAmount, String gameType, String userID, String slotLineType);
    /**
     * Unlike the two lookups above, this one takes no userTotalWinPointAmount.
     */
    SlotLineVO selectTop1(String usedGameId, BigDecimal minWinPointAmountOfReturnRate, String gameType, String userID, String slotLineType);
    List<SlotLineStateVO> selectLineStateForGame(String gameCode);
}
