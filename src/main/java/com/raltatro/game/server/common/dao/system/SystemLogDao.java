package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.SystemLogVO;

import java.util.List;

/**
 * Mapper interface for system log rows; generic operations only.
 */
public interface SystemLogDao extends GenericDao<SystemLogVO>{

	List<String> getDistinctKeyword();
}
