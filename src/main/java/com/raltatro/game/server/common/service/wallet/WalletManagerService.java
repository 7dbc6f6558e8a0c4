/*
 * Supplies a wallet manager chosen by a single external-or-internal flag.
 */
package com.raltatro.game.server.common.service.wallet;

public interface WalletManagerService {
    WalletManagerInterface getWalletService(boolean isExternalWallet);
}
