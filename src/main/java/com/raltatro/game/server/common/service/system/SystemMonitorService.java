/*
 * Declares monitor data storage; the generic methods are typed to SystemMonitorVO, while
 * insertMonitorData takes SystemMonitorVO_v2.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.SystemMonitorVO;
import com.raltatro.game.server.common.model.system.SystemMonitorVO_v2;

public interface SystemMonitorService extends GenericService<SystemMonitorVO> {
    boolean insertMonitorData(SystemMonitorVO_v2 entity);
}
