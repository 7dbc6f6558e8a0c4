/*
 * Two-state status: each constant pairs a one-letter code with display text, and a lookup maps a
 * code back to its constant.
 */
package com.raltatro.game.server.common.model;

public enum GameInfoState {

	U("U","Use"),
	B("B","Disable");
	
	private String code;
	private String displayText;
	
	GameInfoState(String code,String displayText){
		this.code = code;
		this.displayText = displayText;
	}
	
	public String getCode() {
		return this.code;
	}
	
	public String getDisplayText() {
		return this.displayText;
	}
	
	/**
	 * Matching is case-sensitive; a null or unknown code returns null.
	 */
	public static GameInfoState getGameInfoStateByCode(String code) {
		GameInfoState result = null;
		
		if ("U".equals(code)) {
			result = U;
		}else if ("B".equals(code)){
			result = B;
		}
		
		return result;
	}
}
