package com.raltatro.game.server.common.model.slot;

/**
 * Outcome of checking a slot game config: state 0 with "success", or 500 with the error text.
 */
public class MoCaSlotGameConfigValidationResponse {

	private Integer stateCode;
	private String message;

	public Integer getStateCode() {
		return stateCode;
	}
	public void setStateCode(Integer stateCode) {
		this.stateCode = stateCode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
