/*
 * Adds to the generic service over SystemMonitorVO one insert that takes the newer
 * SystemMonitorVO_v2 snapshot shape.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.SystemMonitorVO;
import com.raltatro.game.server.common.model.system.SystemMonitorVO_v2;

public interface SystemMonitorServiceV2 extends GenericService<SystemMonitorVO> {
	
	// 모니터링 정보 DB에 저장
	public boolean insertMonitorData(SystemMonitorVO_v2 monitor);
}
