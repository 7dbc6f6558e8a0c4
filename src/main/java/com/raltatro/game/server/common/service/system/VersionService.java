/*
 * Declares an empty interface with no methods of its own.
 */
package com.raltatro.game.server.common.service.system;

public interface VersionService {
}
