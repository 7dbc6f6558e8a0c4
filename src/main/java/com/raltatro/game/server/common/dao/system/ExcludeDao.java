package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.ExcludeVO;

/**
 * Mapper interface for exclusion rows; generic operations only.
 */
public interface ExcludeDao extends GenericDao<ExcludeVO> {
}
