/*
 * Declares the data-access contract for ChannelGamesVO records, inheriting every operation from
 * GenericDao.
 */
package com.raltatro.game.server.common.dao.game;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;

public interface ChannelGamesDao extends GenericDao< ChannelGamesVO >
{
}
