/*
 * Declares IP checks for admin access and for operator access, plus grid listing and bulk deletion
 * of stored IP entries.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.SystemIpVO;

import java.util.List;
import java.util.Map;

public interface SystemIpService extends GenericService<SystemIpVO> {
    boolean checkAdminIP(String ip);
    boolean checkAccessIP(String ip, String operatorId);
    /**
     * The argument order is reversed from the String overload: operator index first, then the IP.
     */
    boolean checkAccessIP(Integer operatorIdx, String ip);

    AxisjGridData getListToAxisjGrid(Map<String, Object> parameter);
    AjaxResultMessage deletesToAjaxResult(List<Integer> delIdx);
}
