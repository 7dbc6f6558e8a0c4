/*
 * Holds one balance query: string and int identifiers for op and user plus a wallet flag. It
 * implements GenericRequest, but both of its interface methods return null, so it neither builds a
 * parameter string nor checks any field.
 */
package com.raltatro.game.server.common.model.request.wallet.fromclient;

import com.raltatro.game.server.common.model.GenericRequest;

public class PlayerGetBalanceVO implements GenericRequest{

	private String op_id;
	/**
	 * op_idx and user_idx are 0 until set.
	 */
	private int op_idx;
	private String user_id;
	private int user_idx;
	
	/**
	 * JavaBeans naming exposes this as a property called externalWallet, through
	 * setExternalWallet() and isExternalWallet(). It is false until set.
	 */
	private boolean isExternalWallet;
	
	public void setExternalWallet(boolean isExternalWallet) {
		this.isExternalWallet = isExternalWallet;
	}
	public String getOp_id() {
		return op_id;
	}
	public void setOp_id(String op_id) {
		this.op_id = op_id;
	}
	public int getOp_idx() {
		return op_idx;
	}
	public void setOp_idx(int op_idx) {
		this.op_idx = op_idx;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getUser_idx() {
		return user_idx;
	}
	public void setUser_idx(int user_idx) {
		this.user_idx = user_idx;
	}
	public boolean isExternalWallet() {
		return isExternalWallet;
	}
	
	@Override
	public String toString() {
		return "PlayerGetBalanceVO "
				+ "[op_id=" + op_id + ", op_idx=" + op_idx + ", user_id=" + user_id
				+ ", user_idx=" + user_idx + ", isExternalWallet=" + isExternalWallet + "]";
	}
	@Override
	public String toParameterString() {
		// Null whatever the fields hold.
		return null;
	}
	
	@Override
	public String getMissingRequiredFieldName() {
		// Null, the same as ReqStartGameURL.getMissingRequiredFieldName when nothing is missing.
		return null;
	}
}
