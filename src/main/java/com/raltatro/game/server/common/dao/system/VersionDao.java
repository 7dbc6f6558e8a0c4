package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.VersionVO;

/**
 * Version entries; generic operations only.
 */
public interface VersionDao extends GenericDao<VersionVO>{

}
