/*
 * Chooses the wallet implementation that serves a request: the external wallet service when the
 * flag is true, otherwise the internal one, both injected by Spring and returned as
 * WalletManagerInterface.
 */
package com.raltatro.game.server.common.service.wallet.impl;

import com.raltatro.game.server.common.service.wallet.ExternalWalletService;
import com.raltatro.game.server.common.service.wallet.InternalWalletService;
import com.raltatro.game.server.common.service.wallet.WalletManagerInterface;
import com.raltatro.game.server.common.service.wallet.WalletManagerService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WalletManagerServiceImpl implements WalletManagerService{
	@Autowired
	InternalWalletService internalWalletService;

	@Autowired
	ExternalWalletService externalWalletService;
	
	@Override
	public WalletManagerInterface getWalletService(boolean isExternalWallet) {
		// Nothing is created here; each call returns one of the two injected fields, so every
		// caller gets the same instance this service holds.
		if(isExternalWallet)
			return this.externalWalletService;
		else
			return this.internalWalletService;
	}

}//--class
