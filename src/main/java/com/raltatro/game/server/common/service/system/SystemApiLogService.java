/*
 * Declares storage of API call log entries; insertApiLog returns a boolean for the outcome.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.SystemApiLogVO;

public interface SystemApiLogService extends GenericService<SystemApiLogVO> {
    boolean insertApiLog(SystemApiLogVO entity);
}
