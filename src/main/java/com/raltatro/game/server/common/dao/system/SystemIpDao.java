package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.SystemIpVO;

/**
 * Mapper interface for the IP whitelist rows; generic operations only.
 */
public interface SystemIpDao extends GenericDao<SystemIpVO> {

}
