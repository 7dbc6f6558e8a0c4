/*
 * Inserts slot lines for one game under a slot id unique to the run and checks how SlotLineService
 * picks among them. It selects by a returnable range with an optional type, by the largest
 * returnable under a ceiling, and by which returnable column the share of played lines selects.
 * Each insert goes through the line helper, which asserts success and hands back the object whose
 * idx the later lookups compare against. The first test then edits, lists and deletes the same
 * rows.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.SlotLineStateVO;
import com.raltatro.game.server.common.model.system.SlotLineVO;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class SlotLineServiceTest {

    @Autowired
    SlotLineService slotLineService;

    /**
     * The returned object is later compared by idx, so the assertions expect insert to fill idx on
     * it; all holds the full-line returnable and line3 the three-line one.
     */
    private SlotLineVO line(String slotId, String state, String all, String line3, String type) {
        SlotLineVO vo = new SlotLineVO();
        vo.setSlotId(slotId);
        vo.setLineState(state);
        vo.setReturnable(new BigDecimal(all));
        vo.setReturnableLine3(new BigDecimal(line3));
        vo.setType(type);
        assertTrue(slotLineService.insert(vo));
        return vo;
    }

    private static BigDecimal bd(String v) {
        return new BigDecimal(v);
    }

    @Test
    void choosesLinesOfAGameByReturnable() {
        // The nanoTime suffix keeps rows from earlier runs out of this slot, so selectBySlotId can
        // expect exactly 2.
        String slotId = "SL" + System.nanoTime();
        SlotLineVO low = line(slotId, "low", "2", "0", "N");
        SlotLineVO high = line(slotId, "high", "40", "0", "B");

        assertEquals(2, slotLineService.selectBySlotId(slotId).size());
        // With 9 of 9 lines the full returnable counts: low's 2 lies in 1..3, high's 40 does not.
        assertEquals("low", slotLineService.selectByLineCountReturnable(9, 9, slotId, bd("1"), bd("3"), null, null, null).getLineState());
        assertEquals("high", slotLineService.selectByReturnable(slotId, bd("0"), bd("100"), "B", null, null).getLineState());
        assertNull(slotLineService.selectByReturnable(slotId, bd("3"), bd("39"), null, null, null));
        // The expected pick is the largest returnable not above the limit: 50 admits 2 and 40 and
        // yields high, while 39 admits only low.
        assertEquals(high.getIdx(), slotLineService.selectTop1(slotId, bd("50"), null, null, null).getIdx());
        assertEquals(low.getIdx(), slotLineService.selectTop1(slotId, bd("39"), null, null, null).getIdx());

        List<SlotLineStateVO> states = slotLineService.selectLineStateForGame(slotId);
        assertEquals(2, states.size());
        assertEquals("low", states.get(0).getLineState());
        // BigDecimal.equals also compares scale, so amounts are checked with compareTo.
        assertEquals(0, bd("40").compareTo(states.get(1).getReturnable()));

        high.setReturnable(bd("3"));
        assertTrue(slotLineService.update(high));
        assertEquals(0, bd("3").compareTo(slotLineService.select(high.getIdx()).getReturnable()));
        assertTrue(slotLineService.selectAll().stream().anyMatch(all -> low.getIdx().equals(all.getIdx())));
        assertTrue(slotLineService.delete(low.getIdx()));
        assertNull(slotLineService.select(low.getIdx()));
    }

    @Test
    void aShortLineCountChoosesByItsTier() {
        String slotId = "ST" + System.nanoTime();
        line(slotId, "allLines", "7", "0", null);
        line(slotId, "threeLines", "0", "7", null);

        // 5 of 20 lines is 25 %: the 3-line tier
        assertEquals("threeLines", slotLineService.selectByLineCountReturnable(5, 20, slotId, bd("6"), bd("8"), null, null, null).getLineState());
        // 20 of 20 lines use the full returnable, where only allLines' 7 lies in 6..8.
        assertEquals("allLines", slotLineService.selectByLineCountReturnable(20, 20, slotId, bd("6"), bd("8"), null, null, null).getLineState());
        // 2 of 20 is the 1-line tier, where neither line returns 6 to 8
        assertNull(slotLineService.selectByLineCountReturnable(2, 20, slotId, bd("6"), bd("8"), null, null, null));
    }
}
