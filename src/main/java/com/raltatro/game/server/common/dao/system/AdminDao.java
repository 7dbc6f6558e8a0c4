/*
 * Data access interface for AdminVO records, adding nothing to GenericDao.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.AdminVO;

public interface AdminDao extends GenericDao<AdminVO>{
	
}
