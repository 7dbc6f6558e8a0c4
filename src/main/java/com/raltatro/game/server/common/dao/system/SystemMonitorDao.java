package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.SystemMonitorVO;

/**
 * Mapper interface for system monitor rows; generic operations only.
 */
public interface SystemMonitorDao extends GenericDao<SystemMonitorVO>{
	
}
