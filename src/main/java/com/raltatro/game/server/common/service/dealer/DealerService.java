/*
 * Chooses a dealer implementation by whether the external one is wanted.
 */
package com.raltatro.game.server.common.service.dealer;

public interface DealerService {

	public DealerServiceInterface getDealerService(boolean isExternal);	
}
