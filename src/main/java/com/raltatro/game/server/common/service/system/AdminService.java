/*
 * Declares the admin operations added to the generic AdminVO service: lookup by ID, an operator
 * list as grid data, and per-admin login-failure and password updates.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.AdminVO;

import java.util.Map;

public interface AdminService extends GenericService<AdminVO> {
    AdminVO selectById(String adminID);

    AxisjGridData getOperatorListToAxisjGrid(Map<String, Object> params);

    /**
     * Takes only the admin ID, as clearLoginFailureCount does.
     */
    boolean updateLoginFailureEvent(String adminID);

    boolean clearLoginFailureCount(String adminID);

    boolean resetAdminPassword(String adminID, String password);
}
