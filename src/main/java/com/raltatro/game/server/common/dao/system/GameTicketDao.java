/*
 * MyBatis mapper for game tickets that marks a ticket used by its key and fetches the last ticket
 * for a game and user.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.GameTicketVO;

import org.apache.ibatis.annotations.Param;

public interface GameTicketDao extends GenericDao<GameTicketVO>{
	public boolean updateGameTicketUse(@Param(value="ticketKey") String ticketKey, @Param(value="usedType") String usedType);
	public GameTicketVO selectLastByGameIdxUserIdx(@Param(value="gameIdx") Integer gameIdx, @Param(value="userIdx") Integer userIdx);
}
