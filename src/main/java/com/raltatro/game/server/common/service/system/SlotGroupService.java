/*
 * Declares slot group operations on top of GenericService. These cover grid listing, moving an
 * operator's games into a group, and lookups by group id or by operator. They also record bet and
 * losing-bet outcomes, adjust the debit point jackpot, reset a group's RTP counter, and insert
 * defaults for an operator.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.SlotGroupVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface SlotGroupService extends GenericService<SlotGroupVO> {

    AxisjGridData getListToAxisjGrid(Map<String, Object> parameter);

    AjaxResultMessage registersToAjaxResult(Integer opIdx, List<Integer> gameIdxs, Integer groupIdx);

    SlotGroupVO selectByGroupId(String slotGroupId);
    List<SlotGroupVO> selectByOperator(Integer operatorIdx);

    /**
     * All point amounts are BigDecimal, so values stay exact, and the boolean reports the outcome.
     */
    boolean reportBet(Integer groupIdx, BigDecimal bet, BigDecimal returned, BigDecimal jpJackpot1, BigDecimal jpJackpot2, BigDecimal jpJackpot3);
    boolean reportLoseBet(Integer groupIdx, BigDecimal bet, BigDecimal jpJackpot1, BigDecimal jpJackpot2, BigDecimal jpJackpot3);
    /**
     * Adds to jackpot "1", "2" or "3" of the group idx; another type is refused with false.
     */
    boolean updateDebitPointJackpot(String jackpotType, int idx, BigDecimal jpPoint);
    boolean resetRtpCounter(int idx);

    boolean insertDefaultByOperator(OperatorVO operatorVO);
}
