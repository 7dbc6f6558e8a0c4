/*
 * Runs GameDetailService against the Spring context of CommonServerConfig and a real database, so
 * each test builds its own rows. The helpers insert a detail or a transaction, assert that the
 * insert succeeded and return the row or its generated idx. One test covers insert, select, update
 * and the paged grid. The other writes a round's result from a transaction onto that round's
 * details and reads it back by round range.
 */
package com.raltatro.game.server.common.service.game;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.game.GameDetailVO;
import com.raltatro.game.server.common.model.system.TransactionsVO;
import com.raltatro.game.server.common.service.system.TransactionsService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class GameDetailServiceTest {

    @Autowired
    GameDetailService gameDetailService;
    @Autowired
    TransactionsService transactionsService;

    /**
     * Gives a value from 1 to 1,999,999,999, which stays inside int even after adding 1. For
     * example, nanoTime 12,345,678,901,234 leaves 678,901,234 and gives 1,678,901,234. Rooms and
     * rounds built from it rarely meet rows left by earlier runs.
     */
    static int unique() {
        return (int) (System.nanoTime() % 1_000_000_000L) + 1_000_000_000;
    }

    GameDetailVO detail(int roomIdx, int roundId, String type) {
        GameDetailVO vo = new GameDetailVO();
        vo.setDetailRoomIdx(roomIdx);
        vo.setDetailRoundId(roundId);
        vo.setDetailType(type);
        vo.setDetailContent("{\"bet\":10}");
        // The tests read getIdx() afterwards, so insert is expected to fill the generated key into
        // this same object.
        assertTrue(gameDetailService.insert(vo));
        return vo;
    }

    /**
     * Returns the generated idx of the stored transaction, which updateDetailResult then links to
     * the round's details.
     */
    Integer transaction(String type, int roomIdx, int roundId) {
        TransactionsVO trn = new TransactionsVO();
        trn.setOpIdx(1);
        trn.setUserIdx(1);
        trn.setRoomIdx(roomIdx);
        trn.setRoundId(roundId);
        trn.setTrnType(type);
        trn.setTrnPoint(BigDecimal.TEN);
        assertTrue(transactionsService.insert(trn));
        return trn.getIdx();
    }

    @Test
    void createsEditsFindsAndListsDetails() {
        int room = unique();
        GameDetailVO first = detail(room, 1, "BET");
        GameDetailVO second = detail(room, 2, "BET");

        GameDetailVO read = gameDetailService.select(first.getIdx());
        assertEquals("{\"bet\":10}", read.getDetailContent());
        read.setDetailResult(1);
        assertTrue(gameDetailService.update(read));
        assertEquals(1, gameDetailService.select(first.getIdx()).getDetailResult());

        // With a page size of 1 out of two rows, listCount must still report both while the page
        // holds only the row inserted last, so the grid is expected newest first.
        Map<String, Object> params = new HashMap<>();
        params.put("detailRoomIdx", room);
        params.put("pageNo", "1");
        params.put("pageSize", "1");
        AxisjGridData grid = gameDetailService.getGameDetailListToAxisjGrid(params);
        assertEquals(2, grid.getPage().get("listCount"));
        assertEquals(second.getIdx(), ((GameDetailVO) grid.getList().get(0)).getIdx());
    }

    @Test
    void aRoundResultIsWrittenToItsDetailsAndFoundByRoundRange() {
        int room = unique();
        int round = unique();
        GameDetailVO won = detail(room, round, "BET");
        GameDetailVO otherRound = detail(room, round + 1, "BET");
        Integer win = transaction("WIN", room, round);

        // Only the details of this room and round take the type and the transaction idx; the
        // detail of the next round keeps BET.
        assertTrue(gameDetailService.updateDetailResult(room, round, "WIN", win));
        GameDetailVO read = gameDetailService.select(won.getIdx());
        assertEquals("WIN", read.getDetailType());
        assertEquals(win, read.getDetailTrnIdx());
        assertEquals("BET", gameDetailService.select(otherRound.getIdx()).getDetailType());

        // The range covers both rounds, yet only the detail linked to the WIN transaction comes
        // back.
        List<GameDetailVO> results = gameDetailService.selectGameResultSearch(round, round + 1);
        assertEquals(1, results.size());
        assertEquals(won.getIdx(), results.get(0).getIdx());

        // a round linked to a transaction of another type is no result
        assertTrue(gameDetailService.updateDetailResult(room, round + 1, "LOSE", transaction("BET", room, round + 1)));
        assertEquals(1, gameDetailService.selectGameResultSearch(round, round + 1).size());
        // A room with no details for the round leaves nothing to update, so the three-argument
        // form reports false.
        assertFalse(gameDetailService.updateDetailResult(room + 1, round, "WIN"));
    }
}
