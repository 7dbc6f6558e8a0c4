/*
 * Runs one slot group through SlotGroupService: insert with the default state, update to a
 * restricted state, listing in a grid and by operator, then delete. The operator idx comes from
 * nanoTime, so the grid filter and the operator lookup match only this group.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.SlotGroupVO;
import com.raltatro.game.server.common.model.type.SlotGroupStateType;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class SlotGroupServiceTest {

    @Autowired SlotGroupService slotGroupService;

    @Test
    void createsEditsListsAndFindsAGroup() {
        // The modulo keeps the value within int range and below 1,000,000,000.
        int opIdx = (int) (System.nanoTime() % 1000000000);
        SlotGroupVO group = new SlotGroupVO();
        group.setGroupId("grp" + opIdx);
        group.setGroupOpIdx(opIdx);
        group.setGroupCurrency("KRW");
        assertTrue(slotGroupService.insert(group));
        // No state was set before the insert, so the stored state is the code of
        // SlotGroupStateType.USE.
        assertEquals(SlotGroupStateType.USE.getCode(), slotGroupService.select(group.getIdx()).getGroupState());

        group.setGroupState(SlotGroupStateType.RESTRICTED.getCode());
        assertTrue(slotGroupService.update(group));

        Map<String, Object> params = new HashMap<>();
        params.put("groupOpIdx", opIdx);
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        AxisjGridData grid = slotGroupService.getListToAxisjGrid(params);
        assertEquals(1, grid.getList().size());
        // The grid returns the code stored for RESTRICTED, the string "R".
        assertEquals("R", ((SlotGroupVO) grid.getList().get(0)).getGroupState());
        assertEquals(group.getIdx(), slotGroupService.selectByOperator(opIdx).get(0).getIdx());

        // anyMatch because selectAll returns every group in the table.
        assertTrue(slotGroupService.selectAll().stream().anyMatch(all -> group.getIdx().equals(all.getIdx())));
        assertTrue(slotGroupService.delete(group.getIdx()));
        assertNull(slotGroupService.select(group.getIdx()));
    }
}
