/*
 * Checks that ReportService aggregates what the wallet wrote. The test builds an operator, a user
 * holding 1000 points, a game and an open room, then posts debits, a credit and a cancel through
 * the local wallet service. It also posts one external debit whose stored response is then set to
 * OUT_OF_BALANCE. The daily, total, per-game and per-room reports are all read back with the same
 * search map filtered by opIdx. A second test shows that a search matching nothing yields zero
 * totals and an empty grid, and that a search without paging parameters gives a false result.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.dao.game.GameRoomDao;
import com.raltatro.game.server.common.dao.system.OperatorDao;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.SalesReportByGameVO;
import com.raltatro.game.server.common.model.system.SalesReportByRoomVO;
import com.raltatro.game.server.common.model.system.SalesReportVO;
import com.raltatro.game.server.common.model.system.TotalSalesReportVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.GameRoomStateType;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.wallet.ExternalWalletService;
import com.raltatro.game.server.common.service.wallet.WalletManagerInterface;
import com.raltatro.game.server.common.service.wallet.WalletManagerService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class ReportServiceTest {

    @Autowired
    ReportService reportService;
    @Autowired
    WalletManagerService walletManagerService;
    @Autowired
    UserService userService;
    @Autowired
    OperatorDao operatorDao;
    @Autowired
    GameInfoService gameInfoService;
    @Autowired
    GameRoomDao gameRoomDao;
    @Autowired
    ExternalWalletService externalWalletService;
    @Autowired
    TransactionsService transactionsService;

    /**
     * compareTo ignores scale, so "250" equals a stored value such as 250.00, which equals() would
     * reject.
     */
    static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " <> " + actual);
    }

    @Test
    void reportsTheSalesThatTheWalletWrote() {
        // The operator is inserted directly through OperatorDao, so OperatorService is not
        // involved.
        OperatorVO op = new OperatorVO();
        op.setOpId("rop" + System.nanoTime());
        op.setOpName(op.getOpId());
        assertTrue(operatorDao.insert(op));
        UserVO user = new UserVO();
        user.setUserOpIdx(op.getIdx());
        user.setUserId("reporter");
        user.setUserPoint(new BigDecimal("1000"));
        user.setUserState(UserState.AVAILABLE);
        assertTrue(userService.insert(user));
        // The user is reloaded so that the wallet calls receive the row as it was stored.
        user = userService.select(user.getIdx());
        GameInfoVO game = new GameInfoVO();
        game.setInfoName("rgame" + System.nanoTime());
        game.setInfoDisplayName("Report game");
        game.setInfoType("BACCARAT");
        game.setInfoState(GameInfoState.U);
        assertTrue(gameInfoService.insert(game));
        GameRoomVO room = new GameRoomVO();
        room.setGameIdx(game.getIdx());
        room.setOpIdx(op.getIdx());
        // The room is open (state O) and its round counter starts at 0.
        room.setRoomState(GameRoomStateType.O);
        room.setRoomCurrentRoundNumber(0);
        assertTrue(gameRoomDao.insert(room));
        int roomIdx = room.getIdx();

        // round 1: two bet entries (100 + 50), won 400; round 2: bet 100, lost; round 3: bet 80, cancelled
        WalletManagerInterface wallet = walletManagerService.getWalletService(false);
        wallet.debit(1, op, user, "c", roomIdx, 1, 1, "", new BigDecimal("100"), "g");
        wallet.debit(1, op, user, "c", roomIdx, 1, 2, "", new BigDecimal("50"), "g");
        wallet.credit(1, op, user, "c", roomIdx, 1, 2, "", new BigDecimal("400"), "g");
        wallet.debit(1, op, user, "c", roomIdx, 2, 1, "", new BigDecimal("100"), "g");
        wallet.debit(1, op, user, "c", roomIdx, 3, 1, "", new BigDecimal("80"), "g");
        wallet.cancelTransaction(1, op, user, "c", roomIdx, 3, 1, "", "g");
        // round 4: a bet the operator's wallet refused (51 stored on its row, as the external debit does) is no sale
        int refused = externalWalletService.debitProcess(op, user, "c", roomIdx, 4, 1, "", new BigDecimal("70")).getTrn_idx();
        // Setting OUT_OF_BALANCE on the stored row is what takes this debit out of the sales
        // figures below.
        assertTrue(transactionsService.updateWalletApiResponseByTransactionIdx(refused, ResponseStateCode.OUT_OF_BALANCE.getValue()));

        Map<String, Object> search = new HashMap<>();
        search.put("opIdx", op.getIdx());
        search.put("pageNo", "1");
        search.put("pageSize", "10");
        // All of the operator's activity lands in a single grid row.
        AxisjGridData grid = reportService.selectSalesReportBySearch(search);
        assertEquals(1, grid.getList().size());
        SalesReportVO day = (SalesReportVO) grid.getList().get(0);
        assertEquals(op.getOpId(), day.getOpId());
        // Bet amount 100 + 50 + 100 = 250 comes from three bet entries and leaves out the
        // cancelled 80 and the refused 70. Round 1 counts as the one win and round 2 as the one
        // loss.
        assertEquals(4, day.getTotalPlayCount());
        assertEquals(3, day.getTotalBetCount());
        assertEquals(1, day.getPlayerWinCount());
        assertEquals(1, day.getPlayerLoseCount());
        assertAmount("250", day.getTotalBetAmount());
        assertAmount("400", day.getReturnedAmount());
        // Profit is bet minus returned: 250 - 400 = -150.
        assertAmount("-150", day.getProfitAmount());

        // The totals repeat the daily row's figures because there is only one row.
        TotalSalesReportVO total = reportService.selectTotalSalesReportBySearch(search);
        assertEquals(3, total.getTotalBetCount());
        assertAmount("-150", total.getTotalProfitAmount());
        assertAmount("400", total.getTotalReturnedAmount());

        // The per-game report carries the game's display name, not its infoName.
        List<?> byGame = reportService.selectSaleReportByGame(search).getList();
        assertEquals(1, byGame.size());
        assertEquals("Report game", ((SalesReportByGameVO) byGame.get(0)).getInfoDisplayName());

        // The per-room report is split by user, and this one user bet 250.
        List<SalesReportByRoomVO> byRoom = reportService.selectSaleReportByRoom(search);
        assertEquals(1, byRoom.size());
        assertEquals(user.getIdx(), byRoom.get(0).getUserIdx());
        assertAmount("250", byRoom.get(0).getTotalBetAmount());

        // a page beyond the last one shows the last page
        search.put("pageNo", "5");
        // Asking for page 5 when there is only one page still returns that page's single row.
        assertEquals(1, reportService.selectSalesReportBySearch(search).getList().size());
    }

    @Test
    void aSearchWithNoRowsGivesEmptyTotalsAndAnEmptyGrid() {
        Map<String, Object> search = new HashMap<>();
        // opIdx -1 matches no operator, so no rows qualify.
        search.put("opIdx", -1);
        search.put("pageNo", "1");
        search.put("pageSize", "10");
        // With no rows the totals come back as zeros, not null, so the getters can be compared
        // directly.
        TotalSalesReportVO total = reportService.selectTotalSalesReportBySearch(search);
        assertEquals(0, total.getTotalPlayCount());
        assertEquals(0, total.getTotalBetCount());
        assertAmount("0", total.getTotalProfitAmount());
        assertTrue(reportService.selectSalesReportBySearch(search).getList().isEmpty());
        // A search map with no paging keys makes the grid's result the string "false".
        assertEquals("false", reportService.selectSalesReportBySearch(new HashMap<>()).getResult());
    }
}
