/*
 * Holds the data of a round cancellation: string and int identifiers for op and game, a round
 * number, two user lists and a wallet flag. It implements GenericRequest but builds no parameter
 * string and runs no required-field check, since both of those methods return null.
 */
package com.raltatro.game.server.common.model.request.wallet.fromclient;

import com.raltatro.game.server.common.model.GenericRequest;

import java.util.List;

public class CancelRoundVO implements GenericRequest{

	private String op_id;
	/**
	 * The int fields start at 0 until set, so an unset op_idx, game_idx or round_id can't be told
	 * apart from a real 0.
	 */
	private int op_idx;
	private String game_id;
	private int game_idx;
	private int round_id;

	/**
	 * The setters store the caller's list objects themselves, so later changes to those lists show
	 * through. Nothing here compares the sizes of userIdArray and userIdxArray or pairs their
	 * entries.
	 */
	private List<String> userIdArray;
	private List<Integer> userIdxArray;
	
	/**
	 * Under JavaBeans naming, isExternalWallet() and setExternalWallet() expose this as a property
	 * named externalWallet. It is false until set.
	 */
	private boolean isExternalWallet;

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

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public int getGame_idx() {
		return game_idx;
	}

	public void setGame_idx(int game_idx) {
		this.game_idx = game_idx;
	}

	public int getRound_id() {
		return round_id;
	}

	public void setRound_id(int round_id) {
		this.round_id = round_id;
	}

	public List<String> getUserIdArray() {
		return userIdArray;
	}

	public void setUserIdArray(List<String> userIdArray) {
		this.userIdArray = userIdArray;
	}

	public List<Integer> getUserIdxArray() {
		return userIdxArray;
	}

	public void setUserIdxArray(List<Integer> userIdxArray) {
		this.userIdxArray = userIdxArray;
	}

	public boolean isExternalWallet() {
		return isExternalWallet;
	}

	public void setExternalWallet(boolean isExternalWallet) {
		this.isExternalWallet = isExternalWallet;
	}

	@Override
	public String toString() {
		return "CancelRoundVO [op_id=" + op_id + ", op_idx=" + op_idx + ", game_id=" + game_id + ", game_idx="
				+ game_idx + ", round_id=" + round_id + ", userIdArray=" + userIdArray + ", userIdxArray=" + userIdxArray
				+ ", isExternalWallet=" + isExternalWallet + "]";
	}

	@Override
	public String toParameterString() {
		// Null is returned whatever the fields hold. No parameter string is built from them.
		return null;
	}

	@Override
	public String getMissingRequiredFieldName() {
		// Null is also what ReqStartGameURL.getMissingRequiredFieldName returns when it finds no
		// field missing.
		return null;
	}

}
