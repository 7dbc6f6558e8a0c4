/*
 * Checks SystemIpService's allow-list of addresses. Addresses registered for an operator admit
 * only exact matches, whether looked up by operator id or by operator idx, and stop doing so once
 * deleted. Admin addresses are those registered with operator idx 0, and the second test expects
 * them to pass only when listed, or any address to pass when none is listed. Each address is built
 * from nanoTime so runs rarely clash, and every address row the tests create is deleted again.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.SystemIpVO;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class SystemIpServiceTest {

    @Autowired SystemIpService systemIpService;
    @Autowired OperatorService operatorService;

    /**
     * Each octet is a remainder of 250, so it stays in 0..249; for n = 1,000,000 the parts are 0,
     * 4000 % 250 = 0 and 16, giving 10.0.0.16.
     */
    static String uniqueIp() {
        long n = System.nanoTime();
        return "10." + (n % 250) + "." + (n / 250 % 250) + "." + (n / 62500 % 250);
    }

    private SystemIpVO register(Integer opIdx, String ip) {
        SystemIpVO systemIp = new SystemIpVO();
        systemIp.setIpOpIdx(opIdx);
        systemIp.setIpAddr(ip);
        systemIp.setIpInfo("test");
        assertTrue(systemIpService.insert(systemIp));
        return systemIp;
    }

    @Test
    void checksAnOperatorsAddressesByIdAndByIdxThenDeletesThem() {
        OperatorVO operator = OperatorServiceTest.newOperator("KRW");
        operatorService.insert(operator);
        String inside = uniqueIp();
        // Appending a digit keeps inside as a prefix, so the false results below show that
        // matching is not by prefix.
        String outside = inside + "9";
        SystemIpVO first = register(operator.getIdx(), inside);
        SystemIpVO second = register(operator.getIdx(), uniqueIp());

        // The two checkAccessIP overloads take their arguments in opposite order: address then
        // operator id, or operator idx then address.
        assertTrue(systemIpService.checkAccessIP(inside, operator.getOpId()));
        assertFalse(systemIpService.checkAccessIP(outside, operator.getOpId()));
        assertTrue(systemIpService.checkAccessIP(operator.getIdx(), inside));
        assertFalse(systemIpService.checkAccessIP(operator.getIdx(), outside));

        // Page number and size are passed as text; the grid holds both rows and joins each to its
        // operator.
        Map<String, Object> params = new HashMap<>();
        params.put("ipOpIdx", operator.getIdx());
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        AxisjGridData grid = systemIpService.getListToAxisjGrid(params);
        assertEquals(2, grid.getList().size());
        assertEquals(operator.getOpId(), ((SystemIpVO) grid.getList().get(0)).getOperatorVO().getOpId());

        second.setIpInfo("edited");
        assertTrue(systemIpService.update(second));
        SystemIpVO edited = systemIpService.select(second.getIdx());
        assertEquals("edited", edited.getIpInfo());
        assertEquals(operator.getOpId(), edited.getOperatorVO().getOpId());
        assertTrue(systemIpService.selectAll().stream().anyMatch(ip -> inside.equals(ip.getIpAddr())));

        assertTrue(systemIpService.deletesToAjaxResult(Arrays.asList(first.getIdx(), second.getIdx())).getResult());
        assertFalse(systemIpService.checkAccessIP(operator.getIdx(), inside));
        // Deleting an id that is already gone reports failure with the message "<idx> Delete Fail"
        // rather than throwing.
        AjaxResultMessage again = systemIpService.deletesToAjaxResult(Collections.singletonList(first.getIdx()));
        assertFalse(again.getResult());
        assertEquals(first.getIdx() + " Delete Fail", again.getMessage());
    }

    @Test
    void adminAddressesPassOnlyWhenRegisteredOrWhenNoneAre() {
        String inside = uniqueIp();
        SystemIpVO admin = register(0, inside);
        assertTrue(systemIpService.checkAdminIP(inside));
        assertFalse(systemIpService.checkAdminIP(inside + "9"));

        assertTrue(systemIpService.deletesToAjaxResult(Collections.singletonList(admin.getIdx())).getResult());
        Map<String, Object> adminOnly = new HashMap<>();
        adminOnly.put("ipOpIdx", 0);
        // Admin rows from other runs keep the list non-empty, so the open-when-empty case is
        // asserted only when no admin row remains.
        if (systemIpService.selectBySearch(adminOnly).isEmpty()) {
            assertTrue(systemIpService.checkAdminIP(inside + "9"));
        }
    }
}
