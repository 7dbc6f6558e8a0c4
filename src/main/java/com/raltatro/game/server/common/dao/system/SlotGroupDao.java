/*
 * MyBatis mapper for slot groups; each @Param name is the placeholder its mapped statement refers
 * to, so renaming one means changing the mapper XML as well.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.SlotGroupVO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper interface for slot groups: lookups by group id and by operator, bet and jackpot counters.
 */
public interface SlotGroupDao extends GenericDao<SlotGroupVO> {

	SlotGroupVO selectByGroupId(@Param("groupId") String groupId);

	/**
	 * MyBatis returns true for an update only when at least one row changed, so false means no row
	 * was updated.
	 */
	boolean reportBet(@Param("idx") Integer idx, @Param("bet") BigDecimal bet, @Param("returned") BigDecimal returned, @Param("jpPoint1") BigDecimal jpPoint1, @Param("jpPoint2") BigDecimal jpPoint2, @Param("jpPoint3") BigDecimal jpPoint3);

	/**
	 * Moves the same counters as reportBet, but without a returned amount.
	 */
	boolean reportLoseBet(@Param("idx") Integer idx, @Param("bet") BigDecimal bet, @Param("jpPoint1") BigDecimal jpPoint1, @Param("jpPoint2") BigDecimal jpPoint2, @Param("jpPoint3") BigDecimal jpPoint3);

	/**
	 * Takes a primitive int idx, unlike the report methods' Integer, so a null idx cannot reach
	 * this query.
	 */
	boolean updateDebitPointJackpot1(@Param("idx") int idx, @Param("jpPoint1") BigDecimal jpPoint1);

	boolean updateDebitPointJackpot2(@Param("idx") int idx, @Param("jpPoint2") BigDecimal jpPoint2);

	boolean updateDebitPointJackpot3(@Param("idx") int idx, @Param("jpPoint3") BigDecimal jpPoint3);

	boolean resetRtpCounter(@Param("idx") int idx);

	List<SlotGroupVO> selectByOperator(@Param("groupOpIdx") Integer groupOpIdx);
}
