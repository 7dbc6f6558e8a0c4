/*
 * Holds the point paid out as jackpot. It starts at BigDecimal.ZERO, so an unset result reads as
 * zero, not null.
 */
package com.raltatro.game.server.common.model.slot;

import java.math.BigDecimal;

public class MoCaSlotJackpotResult {

	private BigDecimal returnedPoint = BigDecimal.ZERO; // 전체 금액에서 JP 당첨금으로 나간 값

	public BigDecimal getReturnedPoint() {
		return returnedPoint;
	}

	public void setReturnedPoint(BigDecimal returnedPoint) {
		this.returnedPoint = returnedPoint;
	}

}
