/*
 * Declares only the generic methods of GenericService, typed to SystemMonitorVO, and adds nothing.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.SystemMonitorVO;

public interface SystemMonitorService_v1 extends GenericService<SystemMonitorVO> {
}
