/*
 * Describes one winning line: the line, combo and rate as Integers, plus the card and the combo
 * without wild cards. Every field starts null, and with no toString the object logs in Object's
 * default form.
 */
package com.raltatro.game.server.common.model.slot.T1;

public class MoCaSlotWinLineData {
	private Integer line;
	private Integer combo;
	private Integer rate;
	
	private Integer card; // 당첨된 카드
	private Integer pureCombo; // 와일드 카드를 제거한 카드 개수

	public Integer getLine() {
		return line;
	}

	public void setLine(Integer line) {
		this.line = line;
	}

	public Integer getRate() {
		return rate;
	}

	public void setRate(Integer rate) {
		this.rate = rate;
	}

	public Integer getCombo() {
		return combo;
	}

	public void setCombo(Integer combo) {
		this.combo = combo;
	}

	public Integer getCard() {
		return card;
	}

	public void setCard(Integer card) {
		this.card = card;
	}

	public Integer getPureCombo() {
		return pureCombo;
	}

	public void setPureCombo(Integer pureCombo) {
		this.pureCombo = pureCombo;
	}

	
	
	
}
