/*
 * Defines how wallet API calls are recorded, how their state changes, and how calls left in state
 * E for a server tag are sent again.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.game.server.common.model.system.ApiQueueVO;
import com.raltatro.game.server.common.model.type.ApiQueueStateType;

import java.util.List;

public interface ApiQueueService {
    ApiQueueVO selectBy(String serverTag,Integer opIdx, Integer roomIdx, Integer transactionIdx, String apiName,String apiParam);
    List<ApiQueueVO> selectTroubledList(String serverTag);
    boolean insertApiQueue(ApiQueueVO apiQueueVO);
    boolean updateApiQueue(ApiQueueVO apiQueueVO);
    boolean updateApiQueueState(Integer idx, ApiQueueStateType apiQueueStateType);
    /**
     * Runs one retry pass over this server's failed rows.
     */
    void checkTroubledApi();
}
