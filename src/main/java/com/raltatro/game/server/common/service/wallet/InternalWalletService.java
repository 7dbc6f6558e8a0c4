/*
 * Declares the internal wallet type, which inherits every WalletManagerInterface member and adds
 * none.
 */
package com.raltatro.game.server.common.service.wallet;

public interface InternalWalletService extends WalletManagerInterface {
}
