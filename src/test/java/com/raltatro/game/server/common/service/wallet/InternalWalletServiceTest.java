/*
 * Exercises the wallet that WalletManagerService.getWalletService(false) returns, inside the
 * Spring context built from CommonServerConfig. Before each test, setUp inserts a new operator, a
 * player with 1000 points and a game room for that operator. The tests then drive balance queries,
 * transfers keyed by a detail string, and debit, credit and cancel calls for rounds. They check
 * each result in two ways: the balance the wallet itself reports, and the transaction rows that
 * TransactionsService finds for a given round and type. Beyond plain arithmetic, they cover
 * repeated requests, overdrafts, missing bets and amounts too large for the database.
 */
package com.raltatro.game.server.common.service.wallet;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.dao.game.GameRoomDao;
import com.raltatro.game.server.common.dao.system.OperatorDao;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.request.wallet.ReqAddPointByTransfer;
import com.raltatro.game.server.common.model.request.wallet.ReqSubPointByTransfer;
import com.raltatro.game.server.common.model.response.wallet.ResGetBulkBalance;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.TransactionsVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.GameRoomStateType;
import com.raltatro.game.server.common.service.system.TransactionsService;
import com.raltatro.game.server.common.service.system.UserService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class InternalWalletServiceTest {

    /**
     * Kept as an int because debit, credit, cancel and getBalance responses give an int state
     * code, while the transfer responses compare against the ResponseStateCode enum itself.
     */
    static final int SUCCESS = ResponseStateCode.SUCCESS.getValue();

    @Autowired
    WalletManagerService walletManagerService;
    @Autowired
    UserService userService;
    @Autowired
    TransactionsService transactionsService;
    @Autowired
    OperatorDao operatorDao;
    @Autowired
    GameRoomDao gameRoomDao;

    /**
     * Per-test fixture: setUp reassigns all four fields before every test, so no test sees
     * another's operator, user or room.
     */
    WalletManagerInterface wallet;
    OperatorVO op;
    UserVO user;
    int room;

    @BeforeEach
    void setUp() {
        wallet = walletManagerService.getWalletService(false);
        op = new OperatorVO();
        // The nanoTime suffix gives each test its own operator id, so the user ids "player" and
        // "other" can be created again under a new operator each time.
        op.setOpId("wop" + System.nanoTime());
        op.setOpName(op.getOpId());
        op.setOpCurrency("KRW");
        // The code after this relies on insert filling in the operator index, because the room and
        // every user refer to op.getIdx().
        assertTrue(operatorDao.insert(op));
        user = user("player");
        GameRoomVO roomVO = new GameRoomVO();
        roomVO.setGameIdx(1);
        roomVO.setOpIdx(op.getIdx());
        roomVO.setRoomState(GameRoomStateType.O);
        roomVO.setRoomCurrentRoundNumber(0);
        assertTrue(gameRoomDao.insert(roomVO));
        // The room index is passed to every debit, credit and cancel call in the tests.
        room = roomVO.getIdx();
    }

    UserVO user(String userId) {
        return user(op.getIdx(), userId);
    }

    UserVO user(int opIdx, String userId) {
        UserVO vo = new UserVO();
        vo.setUserOpIdx(opIdx);
        vo.setUserId(userId);
        vo.setUserPoint(new BigDecimal("1000"));
        vo.setUserState(UserState.AVAILABLE);
        assertTrue(userService.insert(vo));
        // Returns the row read back by index rather than the object just built, so the tests work
        // with the user as stored.
        return userService.select(vo.getIdx());
    }

    BigDecimal balance() {
        // Reads the balance through the wallet rather than from the user row, so assertions see
        // what the wallet has applied.
        return wallet.getBalance(1, op, user).getPoint();
    }

    void assertBalance(String expected) {
        // compareTo ignores scale, so "900" matches a stored 900.00, which assertEquals on two
        // BigDecimals would reject.
        assertEquals(0, new BigDecimal(expected).compareTo(balance()), "balance");
    }

    /**
     * Lists the ledger rows of one round and type for this operator and user, so a test can count
     * how many rows an operation wrote.
     */
    List<TransactionsVO> rows(int roundId, String type) {
        Map<String, Object> search = new HashMap<>();
        search.put("opIdx", op.getIdx());
        search.put("userIdx", user.getIdx());
        search.put("roundId", roundId);
        search.put("trnType", type);
        return transactionsService.selectBySearch(search);
    }

    @Test
    void getsBalancesAndTransfersOncePerDetail() {
        UserVO other = user("other");
        assertBalance("1000");
        assertEquals(SUCCESS, wallet.getBalance(1, op, user).getStateCode());
        ResGetBulkBalance bulk = wallet.getBulkBalance(1, op, Arrays.asList(user, other));
        assertEquals(SUCCESS, bulk.getStateCode());
        assertEquals(2, bulk.getData().size());
        // a user index of another operator is not among this operator's balances
        OperatorVO otherOp = new OperatorVO();
        otherOp.setOpId(op.getOpId() + "x");
        otherOp.setOpName(otherOp.getOpId());
        assertTrue(operatorDao.insert(otherOp));
        // Three users are asked for, but the one belonging to otherOp is left out, so the size
        // stays 2.
        bulk = wallet.getBulkBalance(1, op, Arrays.asList(user, other, user(otherOp.getIdx(), "stranger")));
        assertEquals(2, bulk.getData().size());

        ReqAddPointByTransfer add = new ReqAddPointByTransfer();
        add.setOperatorId(op.getOpId());
        add.setUserId("player");
        add.setPoint(new BigDecimal("25"));
        add.setDetail("in-1");
        assertEquals(ResponseStateCode.SUCCESS, wallet.addPointByTransferType(1, add).getStateCode());
        // The same detail "in-1" sent again is refused as a duplicate and adds nothing, so the
        // balance stays 1000 + 25 = 1025.
        assertEquals(ResponseStateCode.DUPLICATED_REQUEST, wallet.addPointByTransferType(1, add).getStateCode());
        assertBalance("1025");
        TransactionsVO row = wallet.getTransaction(1, op, user, "in-1");
        assertEquals("TR_ADD", row.getTrnType());
        // totalPoint holds the balance after the transfer (1025), not the 25 that was moved.
        assertEquals(0, new BigDecimal("1025").compareTo(row.getTotalPoint()));

        ReqSubPointByTransfer sub = new ReqSubPointByTransfer();
        sub.setOperatorId(op.getOpId());
        sub.setUserId("player");
        sub.setPoint(new BigDecimal("5000"));
        sub.setDetail("out-1");
        // 5000 is more than the 1025 on hand; the refusal does not use up the detail "out-1",
        // because the next call with 125 under the same detail succeeds.
        assertEquals(ResponseStateCode.OUT_OF_BALANCE, wallet.subPointByTransferType(1, sub).getStateCode());
        sub.setPoint(new BigDecimal("125"));
        assertEquals(ResponseStateCode.SUCCESS, wallet.subPointByTransferType(1, sub).getStateCode());
        assertEquals(ResponseStateCode.DUPLICATED_REQUEST, wallet.subPointByTransferType(1, sub).getStateCode());
        assertBalance("900");
        // Subtractions are stored with a negative trnPoint: 1025 - 125 leaves 900, and the row
        // holds -125.
        assertEquals(0, new BigDecimal("-125").compareTo(wallet.getTransaction(1, op, user, "out-1").getTrnPoint()));
    }

    @Test
    void debitsOnceRefusesOverdraftAndCreditsOnlyAfterABet() {
        assertEquals(SUCCESS, wallet.debit(1, op, user, "conn", room, 1, 1, "", new BigDecimal("100"), "game").getStateCode());
        assertBalance("900");
        // the same transaction again is not charged twice
        assertNotEquals(SUCCESS, wallet.debit(1, op, user, "conn", room, 1, 1, "", new BigDecimal("100"), "game").getStateCode());
        assertBalance("900");
        List<TransactionsVO> bets = rows(1, "BET");
        assertEquals(1, bets.size());
        assertEquals(0, bets.get(0).getTrnWalletState());

        assertEquals(ResponseStateCode.OUT_OF_BALANCE.getValue(),
                wallet.debit(1, op, user, "conn", room, 2, 1, "", new BigDecimal("5000"), "game").getStateCode());
        assertBalance("900");
        assertTrue(rows(2, "BET").isEmpty());

        // The win is paid on the round and transaction of the earlier bet: 900 + 250 = 1150.
        assertEquals(SUCCESS, wallet.credit(1, op, user, "conn", room, 1, 1, "", new BigDecimal("250"), "game").getStateCode());
        assertBalance("1150");
        assertNotEquals(SUCCESS, wallet.credit(1, op, user, "conn", room, 1, 1, "", new BigDecimal("250"), "game").getStateCode());
        assertBalance("1150");
        // no bet for this transaction: refused, balance untouched
        assertEquals(ResponseStateCode.INVALID_REQUEST.getValue(),
                wallet.credit(1, op, user, "conn", room, 3, 7, "", new BigDecimal("250"), "game").getStateCode());
        assertBalance("1150");
        assertTrue(rows(3, "WIN").isEmpty());
    }

    @Test
    void cancelledBetAndCancelledRoundRestoreTheBalance() {
        wallet.debit(1, op, user, "conn", room, 1, 1, "", new BigDecimal("100"), "game");
        assertEquals(SUCCESS, wallet.cancelTransaction(1, op, user, "conn", room, 1, 1, "", "game").getStateCode());
        assertBalance("1000");
        // Unlike a repeated debit, a repeated cancel still reports success; it refunds nothing
        // more and leaves a single CANCEL_BET row.
        assertEquals(SUCCESS, wallet.cancelTransaction(1, op, user, "conn", room, 1, 1, "", "game").getStateCode());
        assertBalance("1000");
        assertEquals(1, rows(1, "CANCEL_BET").size());
        // Round 9 never had a bet, so both the transaction cancel and the round cancel are
        // refused.
        assertNotEquals(SUCCESS, wallet.cancelTransaction(1, op, user, "conn", room, 9, 9, "", "game").getStateCode());
        assertNotEquals(SUCCESS, wallet.cancelRound(1, op, user, "conn", room, 9, "", "game").getStateCode());

        wallet.debit(1, op, user, "conn", room, 2, 1, "", new BigDecimal("100"), "game");
        wallet.credit(1, op, user, "conn", room, 2, 1, "", new BigDecimal("250"), "game");
        assertBalance("1150");
        // Cancelling round 2 gives back the 100 bet and takes back the 250 win: 1150 + 100 - 250 =
        // 1000.
        assertEquals(SUCCESS, wallet.cancelRound(1, op, user, "conn", room, 2, "", "game").getStateCode());
        assertBalance("1000");
        assertEquals(SUCCESS, wallet.cancelRound(1, op, user, "conn", room, 2, "", "game").getStateCode());
        assertBalance("1000");
        // The CANCEL_WIN row carries the round's net -150 (-250 + 100), not only the reversed win.
        assertEquals(0, new BigDecimal("-150").compareTo(rows(2, "CANCEL_WIN").get(0).getTrnPoint()));
    }

    @Test
    void aWinTheBalanceCannotHoldIsRolledBackAndReportedAsAnError() {
        // the balance is topped up to what its column holds, so the database refuses the win's update
        ReqAddPointByTransfer add = new ReqAddPointByTransfer();
        add.setOperatorId(op.getOpId());
        add.setUserId("player");
        add.setPoint(new BigDecimal("999999999999998999.99"));
        add.setDetail("top-up");
        // 1000 + 999999999999998999.99 brings the balance to 999999999999999999.99.
        assertEquals(ResponseStateCode.SUCCESS, wallet.addPointByTransferType(1, add).getStateCode());
        assertEquals(SUCCESS, wallet.debit(1, op, user, "conn", room, 1, 1, "", new BigDecimal("100"), "game").getStateCode());
        // The debit leaves 999999999999999899.99, and the 250 win would take it to
        // 1000000000000000149.99; the call must answer INTERNAL_SERVER_ERROR instead of throwing.
        assertEquals(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue(),
                wallet.credit(1, op, user, "conn", room, 1, 1, "", new BigDecimal("250"), "game").getStateCode());
        // The failed credit leaves neither a balance change nor a WIN row behind.
        assertBalance("999999999999999899.99");
        assertTrue(rows(1, "WIN").isEmpty());
        // nor can the transaction row hold this bet: refused with an error, not thrown
        assertEquals(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue(),
                wallet.debit(1, op, user, "conn", room, 2, 1, "", new BigDecimal("1E18"), "game").getStateCode());
        assertTrue(rows(2, "BET").isEmpty());
    }
}
