/*
 * Requests render themselves as a parameter string and name any missing required field.
 */
package com.raltatro.game.server.common.model;

public interface GenericRequest {

	public String toParameterString();
	
	public String getMissingRequiredFieldName();
}
