/*
 * Declares slot group operations on top of GenericService. These cover grid listing, registering a
 * list of groups for an operator, and lookups by group id or by operator. They also record bet and
 * losing-bet outcomes, adjust the debit point jackpot, reset RTP counters per operator, and insert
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

    AjaxResultMessage registersToAjaxResult(Integer adminIdx, List<Integer> groupIdxList, Integer operatorIdx);

    SlotGroupVO selectByGroupId(String slotGroupId);
    List<SlotGroupVO> selectByOperator(Integer operatorIdx);

    /**
     * All point amounts are BigDecimal, so values stay exact, and the boolean reports the outcome.
     */
    boolean reportBet(Integer slotGroupIdx, BigDecimal BetPointAmount, BigDecimal WinPointAmount, BigDecimal jackpotPointAmount, BigDecimal userTotalRewritePointAmount, BigDecimal userTotalWinPointAmount);
    boolean reportLoseBet(Integer slotGroupIdx, BigDecimal betAmount, BigDecimal loseResultAmount, BigDecimal debitPointJackpot, BigDecimal userTotalRewritePointAmount);
    boolean updateDebitPointJackpot(String groupId, int opIdx, BigDecimal incrementPointAmount);
    /**
     * Keyed by operator index rather than by slot group, so the reset applies to one operator as a
     * whole.
     */
    boolean resetRtpCounter(int operatorIdx);

    boolean insertDefaultByOperator(OperatorVO operatorVO);
}
