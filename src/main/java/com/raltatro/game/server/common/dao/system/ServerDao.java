package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.ServerVO;

/**
 * Mapper interface for server rows; generic operations only.
 */
public interface ServerDao extends GenericDao<ServerVO> {
}
