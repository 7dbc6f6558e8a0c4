/*
 * Wraps a list of single balance queries so they can travel as one GenericRequest. Its interface
 * methods return null.
 */
package com.raltatro.game.server.common.model.request.wallet.fromclient;

import com.raltatro.game.server.common.model.GenericRequest;

import java.util.List;

public class PlayerGetBulkBalanceVO implements GenericRequest{

	/**
	 * The setter stores the caller's list itself, and the list is never checked for null or empty.
	 */
	private List<PlayerGetBalanceVO> list;

	public List<PlayerGetBalanceVO> getList() {
		return list;
	}
	public void setList(List<PlayerGetBalanceVO> list) {
		this.list = list;
	}
	
	
	@Override
	public String toString() {
		// The list's own toString prints each PlayerGetBalanceVO in turn. A null list prints as
		// list=null.
		return "PlayerGetBulkBalanceVO "
				+ "[list=" + list + "]";
	}
	
	@Override
	public String toParameterString() {
		return null;
	}
	
	@Override
	public String getMissingRequiredFieldName() {
		return null;
	}
}
