/*
 * Operator status with three constants, each holding a one-letter value and a message; a static
 * lookup turns a stored value back into its constant.
 */
package com.raltatro.game.server.common.model;

public enum OperatorState {
	
	U("U","Use"),
	B("B","Block"),
	T("T","Test");
	
	private String value;
	private String message;
	
	private OperatorState(String value, String message){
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
 * A null or unmatched value yields null.
 */
public static OperatorState getOperatorStateByValue(String value) {
		
		OperatorState result = null;
		
		if("U".equals(value)) {
			result = U;
		}else if("B".equals(value)) {
			result = B;
		}else if("T".equals(value)) {
			result = T;
		}
		
		return result;
	}
}
