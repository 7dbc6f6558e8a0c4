/*
 * Declares operator operations beyond the generic ones from GenericService. These cover lookup by
 * string id, state changes, grid listing from a parameter map, a count of new operators, and a
 * query of distinct currencies.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.system.OperatorVO;

import java.util.List;
import java.util.Map;

public interface OperatorService extends GenericService<OperatorVO> {
    OperatorVO selectByOpId(String opId);
    boolean changeOperatorState(String opId, OperatorState state);

    AxisjGridData getOperatorListToAxisjGrid(Map<String, Object> parameter);

    /**
     * 신규입점한 총판
     */
    Integer getNewInsertCount();

    List<OperatorVO> selectDistinctCurrency();


}
