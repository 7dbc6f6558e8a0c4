/*
 * Drives the wallet from getWalletService(true) against an external wallet reached over HTTP,
 * together with ExternalWalletService and the retry of queued calls by ApiQueueService. Before
 * each test, setUp inserts a new operator pointed at that wallet with the shared key, plus one
 * player and an open game room. Every test therefore starts from a fresh player at the starting
 * balance. The tests check balances after bets, wins and cancels, the refusal codes the wallet
 * returns, the wallet state stored on each transaction row, and which queued calls a retry pass
 * confirms or leaves queued.
 */
package com.raltatro.game.server.common.service.wallet;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.component.ExternalWalletApiComponentUtil;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.dao.game.GameRoomDao;
import com.raltatro.game.server.common.model.GameServerInfo;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.response.wallet.ResCancelRound;
import com.raltatro.game.server.common.model.response.wallet.ResDebit;
import com.raltatro.game.server.common.model.response.wallet.ResGetBalance;
import com.raltatro.game.server.common.model.response.wallet.ResGetBulkBalance;
import com.raltatro.game.server.common.model.system.ApiQueueVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ApiQueueStateType;
import com.raltatro.game.server.common.model.type.GameRoomStateType;
import com.raltatro.game.server.common.service.system.ApiQueueService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.TransactionsService;
import com.raltatro.game.server.common.service.system.UserService;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * The external wallet and the retry of failed wallet calls, against the wallet stand-in
 * (stubs/wallet) that scripts/start-services.sh starts; every new player there starts with 1000.
 */
@SpringJUnitConfig(CommonServerConfig.class)
class ExternalWalletServiceTest {
    /**
     * Port and key can be set from the environment; the key must be the one the wallet checks
     * signatures with, and setUp gives it to every operator.
     */
    static final String WALLET_URL = "http://127.0.0.1:" + System.getenv().getOrDefault("RALTATRO_WALLET_PORT", "18480") + "/wallet";
    static final String WALLET_KEY = System.getenv().getOrDefault("RALTATRO_WALLET_KEY", "wallet-stand-in-key");
    /**
     * The balance the wallet gives each new player, so a fresh user's first reading is START.
     */
    static final BigDecimal START = new BigDecimal("1000");

    @Autowired WalletManagerService walletManagerService;
    @Autowired ExternalWalletService externalWalletService;
    @Autowired ExternalWalletApiComponentUtil externalWalletApiComponentUtil;
    @Autowired OperatorService operatorService;
    @Autowired UserService userService;
    @Autowired GameRoomDao gameRoomDao;
    @Autowired TransactionsService transactionsService;
    @Autowired ApiQueueService apiQueueService;
    @Autowired GameServerInfo gameServerInfo;

    WalletManagerInterface wallet;
    OperatorVO operator;
    UserVO user;
    int roomIdx;

    @BeforeEach
    void setUp() {
        wallet = walletManagerService.getWalletService(true);
        // A new id for each test means the wallet sees new players, each at START.
        String id = "h8" + System.nanoTime();
        operator = new OperatorVO();
        operator.setOpId(id);
        operator.setOpName(id);
        operator.setOpSecretKey(WALLET_KEY);
        operator.setOpCurrency("KRW");
        operator.setOpExternalWalletUrl(WALLET_URL);
        assertTrue(operatorService.insert(operator));
        user = newUser(id + "a");
        GameRoomVO room = new GameRoomVO();
        room.setGameIdx(1);
        room.setOpIdx(operator.getIdx());
        room.setUserIdx(user.getIdx());
        room.setRoomCurrentRoundNumber(0);
        // An open room for the player; its idx goes into every wallet call and queue row.
        room.setRoomState(GameRoomStateType.O);
        assertTrue(gameRoomDao.insert(room));
        roomIdx = room.getIdx();
    }

    UserVO newUser(String userId) {
        UserVO u = new UserVO();
        u.setUserOpIdx(operator.getIdx());
        u.setUserId(userId);
        u.setUserState(UserState.AVAILABLE);
        u.setUserOperator(operator);
        assertTrue(userService.insert(u));
        return u;
    }

    /**
     * Fails with the wallet's message unless the balance read succeeds with state 0.
     */
    BigDecimal balance(UserVO u) {
        ResGetBalance res = wallet.getBalance(1, operator, u);
        assertEquals(0, res.getStateCode(), res.getMessage());
        return res.getPoint();
    }

    /**
     * 0 marks a confirmed call and -1 one still unconfirmed, while a refusal keeps the wallet's
     * code.
     */
    int walletState(int trnIdx) {
        return transactionsService.select(trnIdx).getTrnWalletState();
    }

    @Test
    void readsOneAndSeveralBalancesAndKeepsAWalletErrorOffTheSharedCode() {
        // A second new player, so the bulk read covers two.
        UserVO other = newUser(user.getUserId() + "b");
        assertEquals(0, START.compareTo(balance(user)));
        ResGetBulkBalance bulk = wallet.getBulkBalance(1, operator, Arrays.asList(user, other));
        assertEquals(0, bulk.getStateCode());
        assertEquals(2, bulk.getData().size());
        // Results come back in the order the players were passed, so index 1 is other.
        assertEquals(other.getUserId(), bulk.getData().get(1).getUserId());
        assertEquals(0, START.compareTo(bulk.getData().get(1).getPoint()));

        // a wrong signature is refused by the wallet (12); its code reaches the caller, not the enum
        operator.setOpSecretKey("wrong");
        assertEquals(ResponseStateCode.AUTHENTICATION_FAILED.getValue(), wallet.getBalance(1, operator, user).getStateCode());
        assertEquals(ResponseStateCode.AUTHENTICATION_FAILED.getValue(), wallet.getBulkBalance(1, operator, Arrays.asList(user)).getStateCode());
        // 500 is the code a failed call carries in the retry test below.
        assertEquals(500, ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
    }

    @Test
    void debitsCreditsAndCancelsOnTheWallet() {
        // The arguments after the room are round 1, trnId 1, a description, the amount and the
        // game; 1000 - 300 leaves 700.
        ResDebit bet = wallet.debit(1, operator, user, null, roomIdx, 1, 1, "bet", new BigDecimal("300"), "baccarat");
        assertEquals(0, bet.getStateCode(), bet.getMessage());
        assertEquals(0, walletState(bet.getTrn_idx()));
        assertEquals(0, new BigDecimal("700").compareTo(balance(user)));

        // A 500 win on round 1 brings 700 to 1200.
        assertEquals(0, wallet.credit(1, operator, user, null, roomIdx, 1, 1, "win", new BigDecimal("500"), "baccarat").getStateCode());
        assertEquals(0, new BigDecimal("1200").compareTo(balance(user)));

        assertEquals(0, wallet.debit(1, operator, user, null, roomIdx, 1, 2, "bet", new BigDecimal("200"), "baccarat").getStateCode());
        // The 200 bet under trnId 2 is cancelled, so the balance is back at 1200.
        assertEquals(0, wallet.cancelTransaction(1, operator, user, null, roomIdx, 1, 2, "cancel", "baccarat").getStateCode());
        assertEquals(0, new BigDecimal("1200").compareTo(balance(user)));

        // the round's bet and win are undone on the wallet; a CANCEL_WIN row holds what moved back
        ResCancelRound round = wallet.cancelRound(1, operator, user, null, roomIdx, 1, "cancel", "baccarat");
        assertEquals(0, round.getStateCode());
        // Undoing the 300 bet and the 500 win nets 300 - 500 = -200, and 1200 - 200 returns the
        // balance to 1000; the cancelled 200 bet is not counted again.
        assertEquals(0, new BigDecimal("-200").compareTo(transactionsService.select(round.getTrn_idx()).getTrnPoint()));
        assertEquals(0, walletState(round.getTrn_idx()));
        assertEquals(0, START.compareTo(balance(user)));

        // the next round's bet with the same trnId is a new bet, charged on the wallet
        assertEquals(0, wallet.debit(1, operator, user, null, roomIdx, 2, 1, "bet", new BigDecimal("100"), "baccarat").getStateCode());
        // 1000 - 100 = 900, so the bet was charged even though round 1 already used trnId 1.
        assertEquals(0, new BigDecimal("900").compareTo(balance(user)));
    }

    @Test
    void refusesADebitBeyondTheBalanceAndStoresAWalletDuplicateAsSuccess() {
        ResDebit refused = wallet.debit(1, operator, user, null, roomIdx, 1, 1, "bet", new BigDecimal("2000"), "baccarat");
        assertEquals(ResponseStateCode.OUT_OF_BALANCE.getValue(), refused.getStateCode());
        // 2000 is above 1000, so the wallet refuses; the row keeps the refusal code and the
        // balance is unchanged.
        assertEquals(ResponseStateCode.OUT_OF_BALANCE.getValue(), walletState(refused.getTrn_idx()));
        assertEquals(0, START.compareTo(balance(user)));

        // the wallet already took this debit but its answer was lost: sent again, it is a duplicate
        BigDecimal point = new BigDecimal("100");
        externalWalletService.debitProcess(operator, user, null, roomIdx, 1, 2, "bet", point);
        assertDoesNotThrow(() -> externalWalletApiComponentUtil.requestServer(WALLET_URL, "debit",
                externalWalletService.generateDebitRequestParameter(1, operator.getOpId(), user.getUserId(), null, "baccarat", roomIdx, 1, 2, "bet", point), WALLET_KEY));
        ResDebit again = wallet.debit(1, operator, user, null, roomIdx, 1, 2, "bet", point, "baccarat");
        assertEquals(ResponseStateCode.DUPLICATED_REQUEST.getValue(), again.getStateCode());
        assertEquals(0, walletState(again.getTrn_idx()));
        // The balance fell by 100 only once, and the duplicate answer is stored as a success,
        // state 0.
        assertEquals(0, new BigDecimal("900").compareTo(balance(user)));

        // cancelling a bet that was never made is refused, not thrown
        assertEquals(ResponseStateCode.INVALID_REQUEST.getValue(), wallet.cancelTransaction(1, operator, user, null, roomIdx, 1, 99, "", "baccarat").getStateCode());
    }

    @Test
    void retriesFailedCallsUntilTheWalletAnswers() throws Exception {
        // an operator whose wallet is still down, queued first: its call fails again and stays
        // queued, and the rows after it are still retried
        OperatorVO down = new OperatorVO();
        down.setOpId(operator.getOpId() + "d");
        down.setOpName(down.getOpId());
        down.setOpSecretKey(WALLET_KEY);
        down.setOpExternalWalletUrl("http://127.0.0.1:1/wallet");
        assertTrue(operatorService.insert(down));
        // The whole 1000 is debited for trnId 3 through a URL that nothing answers, so the call
        // fails and its row is queued first.
        ResDebit unsent = wallet.debit(1, down, user, null, roomIdx, 1, 3, "bet", START, "baccarat");
        ApiQueueVO stuck = queue(down, unsent.getTrn_idx(), externalWalletService.generateDebitRequestParameter(1, down.getOpId(), user.getUserId(), null, "baccarat", roomIdx, 1, 3, "bet", START));

        // the wallet cannot be reached: the bet row stays unconfirmed and the call is queued
        OperatorVO unreachable = operatorService.select(operator.getIdx());
        unreachable.setOpExternalWalletUrl("http://127.0.0.1:1/wallet");
        BigDecimal point = new BigDecimal("300");
        ResDebit failed = wallet.debit(1, unreachable, user, null, roomIdx, 1, 1, "bet", point, "baccarat");
        assertEquals(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue(), failed.getStateCode());
        assertEquals(-1, walletState(failed.getTrn_idx()));
        ApiQueueVO lost = queue(operator, failed.getTrn_idx(), externalWalletService.generateDebitRequestParameter(1, operator.getOpId(), user.getUserId(), null, "baccarat", roomIdx, 1, 1, "bet", point));

        // a call the wallet took though its answer was lost: the retry gets a duplicate
        point = new BigDecimal("100");
        ResDebit taken = externalWalletService.debitProcess(operator, user, null, roomIdx, 1, 2, "bet", point);
        String param = externalWalletService.generateDebitRequestParameter(1, operator.getOpId(), user.getUserId(), null, "baccarat", roomIdx, 1, 2, "bet", point);
        // This direct send is what puts trnId 2 on the wallet before the retry runs.
        externalWalletApiComponentUtil.requestServer(WALLET_URL, "debit", param, WALLET_KEY);
        ApiQueueVO duplicate = queue(operator, taken.getTrn_idx(), param);

        // One retry pass over the queued calls.
        apiQueueService.checkTroubledApi();

        for (ApiQueueVO item : Arrays.asList(lost, duplicate)) {
            assertEquals(0, walletState(item.getTransactionIdx()));
            // Both retried calls end confirmed and leave this server's troubled list.
            assertFalse(apiQueueService.selectTroubledList(gameServerInfo.getServerTag()).stream().anyMatch(q -> q.getIdx().equals(item.getIdx())));
        }
        // The queue row of the lost call is now in state S.
        assertEquals(ApiQueueStateType.S, apiQueueService.selectBy(gameServerInfo.getServerTag(), operator.getIdx(), roomIdx, lost.getTransactionIdx(), "debit", lost.getApiParam()).getApiState());
        // 1000 less the retried 300 and the 100 taken once leaves 600; the stuck 1000 never
        // reached the wallet.
        assertEquals(0, new BigDecimal("600").compareTo(balance(user)));
        // Its row still reads -1, as before the retry pass.
        assertEquals(-1, walletState(stuck.getTransactionIdx()));
        assertTrue(apiQueueService.selectTroubledList(gameServerInfo.getServerTag()).stream().anyMatch(q -> q.getIdx().equals(stuck.getIdx())));
    }

    /**
     * Queues a debit call in state E under this server's tag, which is the tag selectTroubledList
     * and selectBy are asked with.
     */
    ApiQueueVO queue(OperatorVO op, int trnIdx, String apiParam) {
        ApiQueueVO item = new ApiQueueVO();
        item.setServerTag(gameServerInfo.getServerTag());
        item.setOpIdx(op.getIdx());
        item.setRoomIdx(roomIdx);
        item.setTransactionIdx(trnIdx);
        item.setApiState(ApiQueueStateType.E);
        item.setApiName("debit");
        item.setApiParam(apiParam);
        assertTrue(apiQueueService.insertApiQueue(item));
        return item;
    }
}
