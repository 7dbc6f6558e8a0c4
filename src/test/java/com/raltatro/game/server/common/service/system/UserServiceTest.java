/*
 * Checks UserService's player lookups, state changes, grid paging, deletion and point changes,
 * using operators inserted straight through OperatorDao with unique ids. The same user id is
 * registered under two operators, so each lookup must keep to the operator it is given. Each
 * looked-up player carries its operator, whose currency tells the two apart. Balance checks start
 * from the 100 points every helper-made player gets.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.dao.system.OperatorDao;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class UserServiceTest {

    @Autowired
    UserService userService;
    @Autowired
    OperatorDao operatorDao;

    /**
     * opId comes from nanoTime, so each call makes a new operator; the name is copied from it.
     */
    OperatorVO operator(String currency) {
        OperatorVO op = new OperatorVO();
        op.setOpId("uop" + System.nanoTime());
        op.setOpName(op.getOpId());
        op.setOpCurrency(currency);
        assertTrue(operatorDao.insert(op));
        return op;
    }

    UserVO user(OperatorVO op, String userId) {
        UserVO user = new UserVO();
        user.setUserOpIdx(op.getIdx());
        user.setUserId(userId);
        user.setUserName(userId);
        user.setUserPoint(new BigDecimal("100"));
        user.setUserState(UserState.AVAILABLE);
        assertTrue(userService.insert(user));
        return user;
    }

    @Test
    void looksPlayersUpByIdxUserIdAndOperator() {
        OperatorVO op = operator("KRW");
        OperatorVO other = operator("USD");
        UserVO user = user(op, "player1");
        // A second player1 under the USD operator, which lookups scoped to op must not return.
        user(other, "player1");

        UserVO byId = userService.selectByUserIdOpId("player1", op.getOpId());
        assertEquals(user.getIdx(), byId.getIdx());
        // The operator is joined in, and KRW shows the row came from op rather than from the USD
        // operator.
        assertEquals("KRW", byId.getUserOperator().getOpCurrency());
        assertEquals(UserState.AVAILABLE, byId.getUserState());
        assertEquals(0, new BigDecimal("100").compareTo(byId.getUserPoint()));

        assertEquals("player1", userService.selectByUserIdx(user.getIdx()).getUserId());
        assertEquals(user.getIdx(), userService.selectByUserIdxOpIdx(user.getIdx(), op.getIdx()).getIdx());
        // another operator's player is not found
        assertNull(userService.selectByUserIdxOpIdx(user.getIdx(), other.getIdx()));
        assertNull(userService.selectByUserIdOpId("player1", "no-such-op"));
        // The locking select returns the idx of the row it locked, here the player's own.
        assertEquals(user.getIdx(), userService.selectWithExclusiveLockByIdx(user.getIdx()));
        // An unknown idx such as -1 is skipped, and an empty id list gives an empty result rather
        // than an error.
        assertEquals(1, userService.getUserListByIdxList(Arrays.asList(user.getIdx(), -1)).size());
        assertTrue(userService.getUserListByIdxList(Arrays.asList()).isEmpty());
        assertTrue(userService.selectAll().stream().anyMatch(all -> user.getIdx().equals(all.getIdx())
                && "KRW".equals(all.getUserOperator().getOpCurrency())));
    }

    @Test
    void changesStateCountsNewPlayersAndPagesTheGrid() {
        OperatorVO op = operator("KRW");
        UserVO a = user(op, "a");
        UserVO b = user(op, "b");
        UserVO c = user(op, "c");

        assertTrue(userService.changeUserStateByUserIdx(b.getIdx(), UserState.BLOCKED));
        assertEquals(UserState.BLOCKED, userService.select(b.getIdx()).getUserState());
        // No row has idx -1, so the state change reports false.
        assertFalse(userService.changeUserStateByUserIdx(-1, UserState.BLOCKED));
        // Other tests and runs add players too, so only a lower bound holds.
        assertTrue(userService.getNewInsertCount() >= 3);

        Map<String, Object> params = new HashMap<>();
        params.put("userOpIdx", op.getIdx());
        params.put("pageNo", "1");
        params.put("pageSize", "2");
        AxisjGridData grid = userService.getOperatorListToAxisjGrid(params);
        assertEquals(2, grid.getList().size());
        // The grid lists newest first, so c heads page 1 of size 2, while listCount covers all 3
        // players of op.
        assertEquals(c.getIdx(), ((UserVO) grid.getList().get(0)).getIdx());
        assertEquals(3, grid.getPage().get("listCount"));

        assertTrue(userService.deletes(Arrays.asList(a.getIdx(), b.getIdx())).getResult());
        assertNull(userService.select(a.getIdx()));
        assertNotNull(userService.select(c.getIdx()));
        assertTrue(userService.delete(c.getIdx()));
        assertNull(userService.select(c.getIdx()));
    }

    @Test
    void debitIsRefusedBeyondTheBalanceAndCreditAdds() {
        UserVO user = user(operator("KRW"), "p");
        // Starting from 100, a 100.01 debit is refused, a 40 debit leaves 60 and a 15.5 credit
        // gives 75.5.
        assertFalse(userService.updateDebitPointWithValidation(user.getIdx(), new BigDecimal("100.01")));
        assertTrue(userService.updateDebitPointWithValidation(user.getIdx(), new BigDecimal("40")));
        assertTrue(userService.updateCreditPointWithValidation(user.getIdx(), new BigDecimal("15.5")));
        assertEquals(0, new BigDecimal("75.5").compareTo(userService.select(user.getIdx()).getUserPoint()));
    }
}
