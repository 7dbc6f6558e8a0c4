/*
 * Unchecked exception for service-layer failures, optionally wrapping the underlying exception as
 * its cause.
 */
package com.raltatro.game.server.common;

public class CommonServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public CommonServiceException(String message) {
		super(message);
	}

	public CommonServiceException(String message, Exception ex) {
		super(message, ex);
	}
}
