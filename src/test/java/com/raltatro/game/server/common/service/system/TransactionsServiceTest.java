/*
 * Inserts transaction rows for one operator idx and checks TransactionsService's search, paging,
 * lookup by description, wallet-state updates and revenue sums. Every row gets the same user,
 * room, round and currency, and a wallet state of -1. opIdx comes from nanoTime, so each query
 * scoped to it sees only the rows of the running test. JUnit makes a new instance, and thus a new
 * opIdx, for each test method.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.PagingData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.GamesRevenueStatistics;
import com.raltatro.game.server.common.model.system.TransactionsVO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class TransactionsServiceTest {

    @Autowired
    TransactionsService transactionsService;

    /**
     * Remainders of 1,000,000,000 are below Integer.MAX_VALUE, so the cast keeps the value
     * unchanged.
     */
    final int opIdx = (int) (System.nanoTime() % 1_000_000_000);

    TransactionsVO row(String type, String trnId, String desc, String point) {
        TransactionsVO vo = new TransactionsVO();
        vo.setOpIdx(opIdx);
        vo.setUserIdx(3);
        vo.setRoomIdx(5);
        vo.setRoundId(9);
        vo.setConnectionId("c");
        vo.setTrnId(trnId);
        vo.setTrnType(type);
        vo.setTrnDesc(desc);
        vo.setTrnPoint(new BigDecimal(point));
        vo.setTrnWalletState(-1);
        vo.setCurrency("KRW");
        assertTrue(transactionsService.insert(vo));
        return vo;
    }

    @Test
    void searchesPagesFindsByDescriptionAndUpdatesWalletStates() {
        TransactionsVO bet = row("BET", "1", "", "-100");
        TransactionsVO win = row("WIN", "1", "", "250");
        TransactionsVO transfer = row("TR_ADD", "", "detail-1", "30");

        Map<String, Object> search = new HashMap<>();
        search.put("opIdx", opIdx);
        search.put("roomIdx", 5);
        search.put("roundId", 9);
        // trnId 1 matches bet and win; transfer has an empty trnId and is left out.
        search.put("trnId", 1);
        assertEquals(2, transactionsService.selectBySearch(search).size());

        Map<String, Object> page = new HashMap<>();
        page.put("opIdx", opIdx);
        // Page 2 of size 2 over 3 rows holds just the third, and finding transfer there means rows
        // are listed in insert order.
        page.put("pageNo", "2");
        page.put("pageSize", "2");
        PagingData paging = transactionsService.selectPagingBySearch(page);
        assertEquals(3, paging.getTotalRecord());
        assertEquals(transfer.getIdx(), ((List<TransactionsVO>) paging.getObject()).get(0).getIdx());
        assertTrue(transactionsService.selectAll().stream().anyMatch(all -> transfer.getIdx().equals(all.getIdx())));

        assertEquals(transfer.getIdx(), transactionsService.selectByOpIdxUserIdxTrnDesc(opIdx, 3, "detail-1").getIdx());
        assertNull(transactionsService.selectByOpIdxUserIdxTrnDesc(opIdx, 4, "detail-1"));

        assertTrue(transactionsService.updateWalletApiResponseByTransactionIdx(transfer.getIdx(), 0));
        assertEquals(0, transactionsService.select(transfer.getIdx()).getTrnWalletState());
        // The call matches on operator, user, room, round and trnId, so the bet row and the win
        // row both take state 22.
        assertTrue(transactionsService.updateWalletApiResponse(opIdx, 3, 5, 9, 1, 22));
        assertEquals(22, transactionsService.select(bet.getIdx()).getTrnWalletState());
        assertEquals(22, transactionsService.select(win.getIdx()).getTrnWalletState());
        // No row has idx -1, so nothing is updated and false comes back.
        assertFalse(transactionsService.updateWalletApiResponseByTransactionIdx(-1, 0));
    }

    @Test
    void revenueStatisticsSumBetsWinsAndProceedsPerDayAndHour() {
        // The bets of -100 and -50 with the +50 cancel give a bet total of 100, and wins give 250,
        // so proceeds are 100 - 250 = -150; the TR_ADD 1000 is not counted.
        row("BET", "1", "", "-100");
        row("WIN", "1", "", "250");
        row("BET", "2", "", "-50");
        row("CANCEL_BET", "2", "", "50");
        row("TR_ADD", "", "t", "1000");

        Map<String, Object> params = new HashMap<>();
        params.put("opIdx", opIdx);
        for (List<GamesRevenueStatistics> stats : List.of(transactionsService.selectRevenueStatistics(params),
                transactionsService.selectRevenueStatisticsPerHour(params))) {
            assertEquals(1, stats.size());
            assertEquals(0, new BigDecimal("100").compareTo(stats.get(0).getBet()));
            assertEquals(0, new BigDecimal("250").compareTo(stats.get(0).getResult()));
            assertEquals(0, new BigDecimal("-150").compareTo(stats.get(0).getProceeds()));
        }
        // Day groups carry a 10-character date, and hour groups a 16-character one.
        assertEquals(10, transactionsService.selectRevenueStatistics(params).get(0).getDate().length());
        assertEquals(16, transactionsService.selectRevenueStatisticsPerHour(params).get(0).getDate().length());
    }
}
