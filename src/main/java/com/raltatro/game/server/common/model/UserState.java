/*
 * User status whose three constants each carry a one-letter value and a message.
 */
package com.raltatro.game.server.common.model;

public enum UserState {

	AVAILABLE("U","Use"),
	BLOCKED("B","Block"),
	TESTER("T","Tester");
	
	private String value;
	private String message;
	
	private UserState(String value, String message) {
		this.value = value;
		this.message = message;
	}

	public String getValue() {
		return value;
	}

	public String getMessage() {
		return message;
	}
	
	/**
	 * Matches on the value, not the constant name, so "T" gives TESTER, while null or unknown
	 * input gives null.
	 */
	public static UserState getUserStateByValue(String value) {
		
		UserState result = null;
		
		if("U".equals(value)) {
			result = AVAILABLE;
		}else if("B".equals(value)) {
			result = BLOCKED;
		}else if("T".equals(value)) {
			result = TESTER;
		}
		return result;
	}
}
