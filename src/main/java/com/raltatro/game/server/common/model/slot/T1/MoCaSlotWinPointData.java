package com.raltatro.game.server.common.model.slot.T1;

import java.math.BigDecimal;

/**
 * One amount won in a slot round; MoCaSlotResult adds these up into its win.
 */
public class MoCaSlotWinPointData {

	private BigDecimal point;

	public BigDecimal getPoint() {
		return point;
	}
	public void setPoint(BigDecimal point) {
		this.point = point;
	}

	@Override
	public String toString() {
		return "MoCaSlotWinPointData{point=" + point + '}';
	}
}
