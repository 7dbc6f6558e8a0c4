/*
 * Declares operations on operator-to-game records on top of the generic OperatorGamesVO service.
 * Records are addressed either by string IDs and names or by numeric indexes. Results come back as
 * lists, grid data, AJAX result messages or booleans.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.OperatorGamesVO;

import java.util.List;
import java.util.Map;

public interface OperatorGamesService extends GenericService<OperatorGamesVO> {
    List<GameInfoVO> getOperatorGameList(String operatorID);

    /**
     * Identifies the record by string operator ID and game name, unlike the index-based methods
     * further down.
     */
    boolean insertOperatorGame(String op_id, String game_name);

    boolean deleteOperatorGame(String op_id, String game_name);

    AxisjGridData getOperatorGameListToAxisjGrid(Map<String, Object> params);

    /**
     * Batch form: takes a list of indexes and reports the outcome as an AjaxResultMessage instead
     * of a boolean.
     */
    AjaxResultMessage registersToAjaxResult(Integer operatorIdx, List<Integer> idxList);

    AjaxResultMessage deletesToAjaxResult(List<Integer> idxList);

    OperatorGamesVO selectByOpGame(Integer opIdx, Integer gameIdx);

    List<OperatorGamesVO> selectByOp(Integer opIdx);

    List<OperatorGamesVO> selectByOpGroup(Integer opIdx, Integer groupIdx);

    boolean updateGroupIdxByOpChannelGame(Integer opIdx, Integer idx, Integer groupIdx);

    OperatorGamesVO getOperatorGame(String opId, String infoName);
}
