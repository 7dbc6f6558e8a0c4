/*
 * Declares the links between channels and operators: lookups, the three insert forms, edits of
 * the state (by the link's idx or by channel and operator), paged grid data, and linking or
 * enabling many at once.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;

import java.util.List;
import java.util.Map;

public interface ChannelOperatorsService {

    List<ChannelOperatorsVO> selectAll();
    List<ChannelOperatorsVO> selectByOperator(Integer opIdx);
    List<ChannelOperatorsVO> selectByChannel(Integer channelIdx);
    ChannelOperatorsVO selectByChannelOperator(Integer channelIdx, Integer opIdx);

    boolean insertChannelOperator(ChannelOperatorsVO channelOperatorsVO);
    boolean insertChannelOperator(Integer channelIdx, Integer opIdx, ChannelOperatorStateType type);
    boolean insertChannelOperator(String serverTag, String channelName, String opId, ChannelOperatorStateType type);

    boolean updateChannelOperator(ChannelOperatorsVO channelOperatorsVO);
    boolean updateChannelOperatorState(Integer idx, ChannelOperatorStateType type);
    boolean updateChannelOperatorState(Integer channelIdx, Integer opIdx, ChannelOperatorStateType type);

    /*Ajax 통신 위해, axisjGridData로 변환*/
    AxisjGridData getListToAxisjGrid(Map<String, Object> params);
    PagingData selectPagingBySearch(Map<String, Object> parameter);

    AjaxResultMessage registersToAjaxResult(Integer channelIdx, List<Integer> opIdxList);
    AjaxResultMessage enablesToAjaxResult(List<Integer> idxs, ChannelOperatorStateType state);
}
