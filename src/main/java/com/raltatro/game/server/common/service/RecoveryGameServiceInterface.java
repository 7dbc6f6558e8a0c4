/*
 * Declares a single recovery operation, runRecovery, which reports its outcome as a boolean.
 */
package com.raltatro.game.server.common.service;

public interface RecoveryGameServiceInterface {
	boolean runRecovery();
}
