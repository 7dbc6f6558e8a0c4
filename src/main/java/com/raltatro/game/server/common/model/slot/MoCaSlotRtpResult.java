/*
 * Holds slot rtp totals: total bet, return and jackpot, the rtp value, one bet and win, and three
 * counters. No value is computed here. Every field, counters included, is null until a setter
 * fills it, so readers must handle null. toString prints all nine fields in declaration order.
 */
package com.raltatro.game.server.common.model.slot;

import java.math.BigDecimal;

public class MoCaSlotRtpResult {

	private BigDecimal totalBet;
	private BigDecimal totalReturn;
	private BigDecimal totalJackpot; // JP 금액 별도 저장
	private BigDecimal rtp;
	private BigDecimal bet;
	private BigDecimal win;
	/**
	 * The three counters are boxed Integers, so an unset count is null rather than 0.
	 */
	private Integer count0;
	private Integer count1;
	private Integer count2;



	public BigDecimal getTotalBet() {
		return totalBet;
	}
	public void setTotalBet(BigDecimal totalBet) {
		this.totalBet = totalBet;
	}
	public BigDecimal getTotalReturn() {
		return totalReturn;
	}
	public void setTotalReturn(BigDecimal totalReturn) {
		this.totalReturn = totalReturn;
	}
	public BigDecimal getRtp() {
		return rtp;
	}
	public void setRtp(BigDecimal rtp) {
		this.rtp = rtp;
	}
	public BigDecimal getWin() {
		return win;
	}
	public void setWin(BigDecimal win) {
		this.win = win;
	}
	public BigDecimal getBet() {
		return bet;
	}
	public void setBet(BigDecimal bet) {
		this.bet = bet;
	}
	public Integer getCount0() {
		return count0;
	}
	public void setCount0(Integer count0) {
		this.count0 = count0;
	}
	public Integer getCount1() {
		return count1;
	}
	public void setCount1(Integer count1) {
		this.count1 = count1;
	}
	public Integer getCount2() {
		return count2;
	}
	public void setCount2(Integer count2) {
		this.count2 = count2;
	}

	public BigDecimal getTotalJackpot() {
		return totalJackpot;
	}

	public void setTotalJackpot(BigDecimal totalJackpot) {
		this.totalJackpot = totalJackpot;
	}

	/**
	 * Builds the text by concatenation, so unset fields show as null.
	 */
	@Override
	public String toString() {
		return "MoCaSlotRtpResult{" +
				"totalBet=" + totalBet +
				", totalReturn=" + totalReturn +
				", totalJackpot=" + totalJackpot +
				", rtp=" + rtp +
				", bet=" + bet +
				", win=" + win +
				", count0=" + count0 +
				", count1=" + count1 +
				", count2=" + count2 +
				'}';
	}

}
