/*
 * Declares one query that returns server records, filtered by a parameter map, as AxisjGridData.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.axisj.AxisjGridData;

import java.util.Map;

public interface ServerService {

    /*Ajax 통신 위해, axisjGridData로 변환*/
    AxisjGridData getListToAxisjGrid(Map<String, Object> parameter);

}
