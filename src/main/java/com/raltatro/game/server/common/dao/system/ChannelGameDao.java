/*
 * Binds the generic DAO contract to ChannelGameVO records, adding no members of its own.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.ChannelGameVO;

public interface ChannelGameDao extends GenericDao<ChannelGameVO>{

}
