/*
 * Holds a wallet credit reply: a state code, a message, a transaction index and a wallet state.
 */
package com.raltatro.game.server.common.model.response.wallet;

public class ResCredit {
	/**
	 * A primitive, so it reads 0 when never set.
	 */
	private int stateCode;
	private String message;
	/**
	 * Boxed, so the getter returns null until set. The setter takes an int, so it cannot put null
	 * back.
	 */
	private Integer trn_idx;
	private Integer trnWalletState;
	
	public int getStateCode() {
		return stateCode;
	}
	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public Integer getTrn_idx() {
		return trn_idx;
	}
	public void setTrn_idx(int trn_idx) {
		this.trn_idx = trn_idx;
	}
	
	public Integer getTrnWalletState() {
		return trnWalletState;
	}
	public void setTrnWalletState(int trnWalletState) {
		this.trnWalletState = trnWalletState;
	}
	
	@Override
	public String toString() {
		return "ResCredit [stateCode=" + stateCode + ", message=" + message + ", trn_idx=" + trn_idx
				+ ", trnWalletState=" + trnWalletState + "]";
	}
	
	
}
