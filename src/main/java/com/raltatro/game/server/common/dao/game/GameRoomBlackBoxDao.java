/*
 * Mapper contract for room black-box records, adding one lookup keyed by room index and round
 * number to the generic CRUD set.
 */
package com.raltatro.game.server.common.dao.game;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;

import org.apache.ibatis.annotations.Param;

public interface GameRoomBlackBoxDao extends GenericDao<GameRoomBlackBoxVO> {
    public GameRoomBlackBoxVO getLastBlackBoxData(@Param("roomIdx") Integer roomIdx, @Param("blackBoxRoundNumber") Integer blackBoxRoundNumber);
}
