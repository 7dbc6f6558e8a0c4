/*
 * Mapper interface for dealer rows with only the operations GenericDao declares.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.DealerVO;

public interface DealerDao extends GenericDao<DealerVO> {
}
