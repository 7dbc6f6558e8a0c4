/*
 * Declares the links between channels and games: lookups, the three insert forms, edits of the
 * state, room limit and connections per room (by channel and game or by the link's idx), paged
 * grid data, and linking or enabling many at once.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;
import com.raltatro.game.server.common.model.type.ChannelGamesStateType;

import java.util.List;
import java.util.Map;

public interface ChannelGamesService {

    List<ChannelGamesVO> selectAll();
    List<ChannelGamesVO> selectByGame(Integer gameIdx);
    List<ChannelGamesVO> selectByChannel(Integer channelIdx);
    ChannelGamesVO selectByChannelGame(Integer channelIdx, Integer gameIdx);

    boolean insertChannelGame(ChannelGamesVO channelGamesVO);
    boolean insertChannelGame(Integer channelIdx, Integer gameIdx, Integer roomLimit, Integer connectionPerRoom);
    boolean insertChannelGame(String serverTag, String channelName, String gameName, Integer roomLimit, Integer connectionPerRoom);

    boolean updateChannelGame(ChannelGamesVO channelGamesVO);
    boolean updateChannelGameState(Integer channelIdx, Integer gameIdx, ChannelGamesStateType type);
    boolean updateRoomLimit(Integer channelIdx, Integer gameIdx, Integer roomLimit);
    boolean updateConnectionPerRoom(Integer channelIdx, Integer gameIdx, Integer connectionPerRoom);

    boolean updateChannelGameState(Integer idx, ChannelGamesStateType type);
    boolean updateRoomLimit(Integer idx, Integer roomLimit);
    boolean updateConnectionPerRoom(Integer idx, Integer connectionPerRoom);

    /*Ajax 통신 위해, axisjGridData로 변환*/
    AxisjGridData getListToAxisjGrid(Map<String, Object> params);
    PagingData selectPagingBySearch(Map<String, Object> parameter);

    AjaxResultMessage registersToAjaxResult(Integer channelIdx, List<Integer> gameIdxs, Integer roomLimit, Integer connectionPerRoom);
    AjaxResultMessage enablesToAjaxResult(List<Integer> idxs, ChannelGamesStateType state);
}
