/*
 * Declares recording suspensions (B) and their lifts (U) for admin accounts, channels, operators,
 * games, users, rooms, a channel's game, an operator's game and a room's user, and reading the
 * exclusion history back by search or as grid data.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.ExcludeVO;

import java.util.Map;

public interface ExcludeService extends GenericService<ExcludeVO> {

    boolean excludeAdmin(Boolean isExclude, Integer targetAdminIdx, Integer requestAdminIdx, String targetName, String desc);
    boolean excludeChannel(Boolean isExclude, Integer channelIdx, Integer requestAdminIdx, String targetName, String desc);
    boolean excludeOperator(Boolean isExclude, Integer opIdx, Integer adminIdx, String targetName, String desc);
    boolean excludeGame(Boolean isExclude, Integer gameIdx, Integer adminIdx, String targetName, String desc);
    boolean excludeUser(Boolean isExclude, Integer userIdx, Integer adminIdx, String targetName, String desc);
    boolean excludeRoom(Boolean isExclude, Integer roomIdx, Integer adminIdx, String targetName, String desc);

    boolean excludeChannelGame(Boolean isExclude, Integer channelIdx, Integer gameIdx, Integer requestAdminIdx, String targetName, String desc);
    boolean excludeOperatorGame(Boolean isExclude, Integer opIdx, Integer gameIdx, Integer requestAdminIdx, String targetName, String desc);
    boolean excludeRoomUser(Boolean isExclude, Integer roomIdx, Integer userIdx, Integer requestAdminIdx, String targetName, String desc);

    /*Ajax 통신 위해, axisjGridData로 변환*/
    AxisjGridData getListToAxisjGrid(Map<String, Object> parameter);
}
