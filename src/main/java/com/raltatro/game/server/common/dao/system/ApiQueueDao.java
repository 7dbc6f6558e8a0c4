/*
 * Declares data access for queued wallet API calls, adding a lookup matching all identifying
 * columns.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.ApiQueueVO;

public interface ApiQueueDao extends GenericDao<ApiQueueVO> {
    ApiQueueVO selectBy(String serverTag,Integer opIdx, Integer roomIdx, Integer transactionIdx, String apiName,String apiParam);
}
