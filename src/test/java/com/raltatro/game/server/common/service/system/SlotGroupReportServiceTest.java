/*
 * Covers SlotGroupService's work beyond plain CRUD: moving an operator's linked games into a
 * group, looking a group up by id, adding up bet and jackpot counters, and zeroing the RTP
 * counters. Groups are inserted with a nanoTime-based id and a unique operator idx, so their rows
 * and links stay apart from other tests.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.OperatorGamesVO;
import com.raltatro.game.server.common.model.system.SlotGroupVO;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/** The slot jobs of a group: its games, bet counters and jackpots (CRUD: SlotGroupServiceTest). */
@SpringJUnitConfig(CommonServerConfig.class)
class SlotGroupReportServiceTest {

    @Autowired
    SlotGroupService slotGroupService;

    @Autowired
    OperatorGamesService operatorGamesService;

    /**
     * Only the id and operator idx are set; the service must fill the rest on insert.
     */
    private SlotGroupVO newGroup(int opIdx) {
        SlotGroupVO group = new SlotGroupVO();
        group.setGroupId("SG" + System.nanoTime());
        group.setGroupOpIdx(opIdx);
        assertTrue(slotGroupService.insert(group));
        return group;
    }

    /**
     * The result lies between 1,000,000,000 and 1,999,999,999, which stays below Integer.MAX_VALUE
     * (2,147,483,647) and away from small operator idxs.
     */
    private static int uniqueOpIdx() {
        return 1_000_000_000 + (int) (System.nanoTime() % 1_000_000_000);
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " <> " + actual);
    }

    @Test
    void movesAnOperatorsGamesIntoAGroupAndFindsItById() {
        int opIdx = uniqueOpIdx();
        // The game idxs 1 and 2 are plain numbers with no game rows behind them; only the links
        // matter here.
        for (int gameIdx : new int[]{1, 2}) {
            OperatorGamesVO link = new OperatorGamesVO();
            link.setOpIdx(opIdx);
            link.setGameIdx(gameIdx);
            assertTrue(operatorGamesService.insert(link));
        }
        SlotGroupVO group = newGroup(opIdx);

        // Game 3 has no link for this operator, so it alone fails with "3 Insert Fail" and the
        // result turns false, while games 1 and 2 still move into the group.
        AjaxResultMessage result = slotGroupService.registersToAjaxResult(opIdx, Arrays.asList(1, 2, 3), group.getIdx());
        assertFalse(result.getResult());
        assertEquals("3 Insert Fail", result.getMessage());
        assertEquals(2, operatorGamesService.selectByOpGroup(opIdx, group.getIdx()).size());

        assertEquals(group.getIdx(), slotGroupService.selectByGroupId(group.getGroupId()).getIdx());
    }

    @Test
    void countsBetsAndJackpotsAndResetsTheRtpCounter() {
        int idx = newGroup(uniqueOpIdx()).getIdx();

        // The counters add up as follows. Bet 10 + 5 = 15, and returned is 4 because the losing
        // bet returns nothing. Jackpot 1 is 0.1 + 0.1 = 0.2. Jackpot 2 is 0.2 + 0.1, plus 1 from
        // updateDebitPointJackpot("2", ...), giving 1.3. Jackpot 3 is 0.3 + 0.1 = 0.4.
        assertTrue(slotGroupService.reportBet(idx, new BigDecimal("10"), new BigDecimal("4"), new BigDecimal("0.1"), new BigDecimal("0.2"), new BigDecimal("0.3")));
        assertTrue(slotGroupService.reportLoseBet(idx, new BigDecimal("5"), new BigDecimal("0.1"), new BigDecimal("0.1"), new BigDecimal("0.1")));
        assertTrue(slotGroupService.updateDebitPointJackpot("2", idx, new BigDecimal("1")));
        // The "4" call returns false, and the jackpot values below show that it changed none of
        // them.
        assertFalse(slotGroupService.updateDebitPointJackpot("4", idx, new BigDecimal("100")));

        SlotGroupVO counted = slotGroupService.select(idx);
        assertAmount("15", counted.getGroupTotalBet());
        assertAmount("4", counted.getGroupTotalReturned());
        assertAmount("15", counted.getGroupRtpBet());
        assertAmount("4", counted.getGroupRtpReturned());
        assertAmount("0.2", counted.getGroupJackpot1());
        assertAmount("1.3", counted.getGroupJackpot2());
        assertAmount("0.4", counted.getGroupJackpot3());

        // The reset zeroes only the RTP bet and returned counters; the totals keep 15.
        assertTrue(slotGroupService.resetRtpCounter(idx));
        SlotGroupVO reset = slotGroupService.select(idx);
        assertAmount("0", reset.getGroupRtpBet());
        assertAmount("0", reset.getGroupRtpReturned());
        assertAmount("15", reset.getGroupTotalBet());
    }
}
