/*
 * Holds a debit entry with the same fields as the credit entry beside it: identifiers for op, user
 * and game, round and sequence numbers, a BigDecimal point, a detail text and a wallet flag. Both
 * GenericRequest methods return null, so no parameter string is built and no required field is
 * checked.
 */
package com.raltatro.game.server.common.model.request.wallet.fromclient;

import com.raltatro.game.server.common.model.GenericRequest;

import java.math.BigDecimal;

public class DebitVO implements GenericRequest{

	private String op_id;
	/**
	 * The int fields are 0 until set, so nothing separates an unset op_idx, user_idx, game_idx,
	 * round_id or sequence from an explicit 0.
	 */
	private int op_idx;
	private String user_id;
	private int user_idx;
	private String game_id;
	private int game_idx;
	private int round_id;
	private int sequence;
	/**
	 * Stored as given. Nothing here rejects null, zero or a negative amount.
	 */
	private BigDecimal point;
	private String detail;
	
	/**
	 * JavaBeans reads isExternalWallet() and setExternalWallet() as a property named
	 * externalWallet. Its default is false.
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
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public BigDecimal getPoint() {
		return point;
	}
	public void setPoint(BigDecimal point) {
		this.point = point;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public boolean isExternalWallet() {
		return isExternalWallet;
	}
	public void setExternalWallet(boolean isExternalWallet) {
		this.isExternalWallet = isExternalWallet;
	}
	
	@Override
	public String toString() {
		// BigDecimal.toString prints point, so an amount such as new BigDecimal("1E+3") appears as
		// 1E+3, not 1000.
		return "DebitVO [op_id=" + op_id + ", op_idx=" + op_idx + ", user_id=" + user_id + ", user_idx=" + user_idx
				+ ", game_id=" + game_id + ", game_idx=" + game_idx + ", round_id=" + round_id + ", sequence=" + sequence
				+ ", point=" + point + ", detail=" + detail + ", isExternalWallet=" + isExternalWallet + "]";
	}
	
	@Override
	public String toParameterString() {
		// Null regardless of field values.
		return null;
	}
	
	@Override
	public String getMissingRequiredFieldName() {
		// Null, the same value ReqStartGameURL.getMissingRequiredFieldName returns when nothing is
		// missing.
		return null;
	}

}
