/*
 * Returns one of two injected dealer implementations according to a flag: true gives the external
 * one, false gives the internal one.
 */
package com.raltatro.game.server.common.service.dealer.impl;

import com.raltatro.game.server.common.service.dealer.DealerService;
import com.raltatro.game.server.common.service.dealer.DealerServiceInterface;
import com.raltatro.game.server.common.service.dealer.ExternalDealerService;
import com.raltatro.game.server.common.service.dealer.InternalDealerService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DealerServiceImpl implements DealerService{
	
	/**
	 * Filled by Spring field injection; until then the matching branch of getDealerService returns
	 * null.
	 */
	@Autowired
	InternalDealerService internalDealerService; 
	
	@Autowired
	ExternalDealerService externalDealerService;
	
	@Override
	public DealerServiceInterface getDealerService(boolean isExternal) {
		if ( isExternal ) {
			return externalDealerService;
		} else {
			return internalDealerService;
		}
	}
}
