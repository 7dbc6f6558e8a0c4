/*
 * Game info DAO that adds a usage-count increment and a per-date record count to the generic
 * operations.
 */
package com.raltatro.game.server.common.dao.game;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;

public interface GameInfoDao extends GenericDao<GameInfoVO> {

    boolean increaseUseGameCount(Integer gameIdx);

    Integer countGameDataByCreateDate(String date);
}
