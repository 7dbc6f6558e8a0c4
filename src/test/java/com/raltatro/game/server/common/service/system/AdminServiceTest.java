/*
 * Exercises the admin service in a Spring context built from the common server configuration, and
 * reads stored passwords back through the same BCrypt encoder bean. Each test makes its own admin
 * with newAdmin. The first test follows one admin through insert, edit, lookup, paging, listing
 * and delete. The second raises the login failure counter to nine and then to ten. It checks that
 * nine failures change nothing else, while the tenth replaces the password hash and writes a
 * system log entry, after which a password reset is accepted.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.AdminType;
import com.raltatro.game.server.common.model.GameServerInfo;
import com.raltatro.game.server.common.model.system.AdminVO;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class AdminServiceTest {

    @Autowired AdminService adminService;
    @Autowired SystemLogService systemLogService;
    @Autowired GameServerInfo gameServerInfo;
    @Autowired BCryptPasswordEncoder passwordEncoder;

    /**
     * Inserts an ADMIN with the given plain password and returns its string id. The test fails
     * here if insert reports false, and the nanoTime suffix keeps ids apart across tests and runs.
     */
    private String newAdmin(String password) {
        AdminVO admin = new AdminVO();
        admin.setAdminId("adm" + System.nanoTime());
        admin.setAdminPassword(password);
        admin.setAdminName("tester");
        admin.setAdminType(AdminType.ADMIN);
        assertTrue(adminService.insert(admin));
        return admin.getAdminId();
    }

    @Test
    void createsEditsFindsAndListsAnAdmin() {
        String id = newAdmin("first-pw");
        AdminVO stored = adminService.selectById(id);
        // Compared with matches rather than equality, because the stored value is the encoder's
        // hash of "first-pw".
        assertTrue(passwordEncoder.matches("first-pw", stored.getAdminPassword()));
        assertEquals(AdminType.ADMIN, stored.getAdminType());
        assertEquals(0, stored.getLoginFailureCount());

        // an empty password leaves the stored one as it is
        stored.setAdminPassword("");
        stored.setAdminName("renamed");
        assertTrue(adminService.update(stored));
        AdminVO edited = adminService.selectById(id);
        assertEquals("renamed", edited.getAdminName());
        assertTrue(passwordEncoder.matches("first-pw", edited.getAdminPassword()));

        edited.setAdminPassword("second-pw");
        assertTrue(adminService.update(edited));
        assertTrue(passwordEncoder.matches("second-pw", adminService.selectById(id).getAdminPassword()));

        Map<String, Object> params = new HashMap<>();
        params.put("adminId", id);
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        AxisjGridData grid = adminService.getOperatorListToAxisjGrid(params);
        // The adminId filter narrows the first page of up to ten rows to this one admin.
        assertEquals(1, grid.getList().size());
        assertEquals(id, ((AdminVO) grid.getList().get(0)).getAdminId());
        // An unknown id yields null rather than an exception.
        assertNull(adminService.selectById(id + "-none"));

        // select and delete take the numeric idx, while selectById takes the string id.
        assertEquals(id, adminService.select(stored.getIdx()).getAdminId());
        assertTrue(adminService.selectAll().stream().anyMatch(admin -> id.equals(admin.getAdminId())));
        assertTrue(adminService.delete(stored.getIdx()));
        assertNull(adminService.select(stored.getIdx()));
    }

    @Test
    void locksAtTheTenthFailureAndOnlyThenResets() {
        String id = newAdmin("pw");
        for (int i = 0; i < 9; i++) assertTrue(adminService.updateLoginFailureEvent(id));
        AdminVO nine = adminService.selectById(id);
        assertEquals(9, nine.getLoginFailureCount());
        assertTrue(passwordEncoder.matches("pw", nine.getAdminPassword()));
        // At nine failures the account is not yet locked, so the reset is refused.
        assertFalse(adminService.resetAdminPassword(id, "new-pw"));

        // Without this clear the loop below would count on from 9 to 19 instead of stopping at
        // exactly 10.
        assertTrue(adminService.clearLoginFailureCount(id));
        assertEquals(0, adminService.selectById(id).getLoginFailureCount());

        for (int i = 0; i < 10; i++) assertTrue(adminService.updateLoginFailureEvent(id));
        AdminVO locked = adminService.selectById(id);
        assertEquals(10, locked.getLoginFailureCount());
        // At ten failures the stored hash no longer matches "pw", so the old password stops
        // working.
        assertFalse(passwordEncoder.matches("pw", locked.getAdminPassword()));
        // The lock leaves a log entry, selected by "COMMON", "E" and this server's tag, whose
        // contents end with "id:" and the admin id.
        assertTrue(systemLogService.selectBy("COMMON", "E", null, gameServerInfo.getServerTag()).stream()
                .anyMatch(log -> log.getLogContents().endsWith("id:" + id)));

        // Once locked, the reset succeeds, sets the counter back to 0 and stores a hash of the new
        // password.
        assertTrue(adminService.resetAdminPassword(id, "new-pw"));
        AdminVO reset = adminService.selectById(id);
        assertEquals(0, reset.getLoginFailureCount());
        assertTrue(passwordEncoder.matches("new-pw", reset.getAdminPassword()));
        // A failure event for an id that does not exist reports false.
        assertFalse(adminService.updateLoginFailureEvent(id + "-none"));
    }
}
