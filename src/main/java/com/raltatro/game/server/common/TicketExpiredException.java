/*
 * Unchecked exception for an expired ticket, optionally carrying the triggering exception as its
 * cause.
 */
package com.raltatro.game.server.common;

public class TicketExpiredException extends RuntimeException {
	public TicketExpiredException(String message) {
		super(message);
	}

	public TicketExpiredException(String message, Exception ex) {
		super(message, ex);
	}
}
