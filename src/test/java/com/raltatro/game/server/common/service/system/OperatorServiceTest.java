/*
 * Tests OperatorService with real rows. Inserting an operator also creates its default slot group
 * and bumps a new-insert counter. The service can find and change the operator's state, list it in
 * a grid, and refuse a duplicate id or name with a CommonServiceException. Operators get
 * nanoTime-based ids, and names and secret keys are derived from the id, so each call builds a
 * distinct operator unless a test copies a field on purpose.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.SlotGroupVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class OperatorServiceTest {

    @Autowired OperatorService operatorService;
    @Autowired SlotGroupService slotGroupService;

    /**
     * Static so that both tests can build operators; the returned object is not stored yet.
     */
    static OperatorVO newOperator(String currency) {
        OperatorVO operator = new OperatorVO();
        operator.setOpId("op" + System.nanoTime());
        operator.setOpName("name-" + operator.getOpId());
        operator.setOpSecretKey("secret-" + operator.getOpId());
        operator.setOpCurrency(currency);
        operator.setOpState(OperatorState.U);
        return operator;
    }

    @Test
    void createsAnOperatorWithItsDefaultSlotGroupAndChangesItsState() {
        // The modulo keeps at most eight digits after "C", and the unique currency lets the
        // distinct-currency check find this operator alone.
        String currency = "C" + System.nanoTime() % 100000000;
        // The counter is read before and after so that the test asserts a rise of exactly one for
        // its single insert.
        int newBefore = operatorService.getNewInsertCount();
        OperatorVO operator = newOperator(currency);
        assertTrue(operatorService.insert(operator));
        assertNotNull(operator.getIdx());
        assertEquals(newBefore + 1, operatorService.getNewInsertCount());

        // The group made by insert copies the operator's opId as its group id and the operator's
        // currency, and starts in state "U".
        List<SlotGroupVO> groups = slotGroupService.selectByOperator(operator.getIdx());
        assertEquals(1, groups.size());
        assertEquals(operator.getOpId(), groups.get(0).getGroupId());
        assertEquals(currency, groups.get(0).getGroupCurrency());
        assertEquals("U", groups.get(0).getGroupState());

        OperatorVO found = operatorService.selectByOpId(operator.getOpId());
        assertEquals(operator.getIdx(), found.getIdx());
        // toString shows opId as opId='...' and must not include the secret key.
        assertTrue(found.toString().contains("opId='" + operator.getOpId() + "'"));
        assertFalse(found.toString().contains(operator.getOpSecretKey()));
        assertEquals(OperatorState.U, found.getOpState());
        assertTrue(operatorService.changeOperatorState(operator.getOpId(), OperatorState.B));
        assertEquals(OperatorState.B, operatorService.select(operator.getIdx()).getOpState());
        // An opId that matches no row gives false rather than an exception.
        assertFalse(operatorService.changeOperatorState(operator.getOpId() + "-none", OperatorState.B));

        Map<String, Object> params = new HashMap<>();
        params.put("opId", operator.getOpId());
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        AxisjGridData grid = operatorService.getOperatorListToAxisjGrid(params);
        assertEquals(1, grid.getList().size());
        assertEquals(1, grid.getPage().get("listCount"));

        // selectDistinctCurrency returns operator rows that carry the currencies.
        assertTrue(operatorService.selectDistinctCurrency().stream().anyMatch(op -> currency.equals(op.getOpCurrency())));
        assertTrue(operatorService.selectAll().stream().anyMatch(op -> operator.getOpId().equals(op.getOpId())));
        assertTrue(operatorService.delete(operator.getIdx()));
        assertNull(operatorService.select(operator.getIdx()));
    }

    @Test
    void aDuplicateIdOrNameIsRefusedWithItsMessage() {
        OperatorVO operator = newOperator("KRW");
        assertTrue(operatorService.insert(operator));

        // sameId keeps the original opId but gets a fresh name from newOperator, so only the id
        // clashes.
        OperatorVO sameId = newOperator("KRW");
        sameId.setOpId(operator.getOpId());
        CommonServiceException e = assertThrows(CommonServiceException.class, () -> operatorService.insert(sameId));
        assertTrue(e.getMessage().startsWith("Operator Name or ID is duplicate"));

        // sameName gets a fresh opId but copies the name, so only the name clashes, and the
        // message names it as "operatorName: ...".
        OperatorVO sameName = newOperator("KRW");
        sameName.setOpName(operator.getOpName());
        e = assertThrows(CommonServiceException.class, () -> operatorService.insert(sameName));
        assertTrue(e.getMessage().contains("operatorName: " + operator.getOpName()));
        // Neither refused insert created another group for the original operator.
        assertEquals(1, slotGroupService.selectByOperator(operator.getIdx()).size());
    }
}
