/*
 * Exercises GameInfoService through the Spring context of CommonServerConfig, with names made
 * unique by nanoTime. One test walks a game through insert, select by idx and by name, update,
 * search, listing and delete. The other checks the new-game counter and that the paged grid lists
 * the later of two same-named games first.
 */
package com.raltatro.game.server.common.service.game;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.game.GameInfoVO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class GameInfoServiceTest {

    @Autowired
    GameInfoService gameInfoService;

    /**
     * Builds an unsaved game in state U with bets from 1.00 to 100.00, so the tests only vary name
     * and type.
     */
    static GameInfoVO game(String name, String type) {
        GameInfoVO vo = new GameInfoVO();
        vo.setInfoName(name);
        vo.setInfoType(type);
        vo.setInfoState(GameInfoState.U);
        vo.setInfoBetMin(new BigDecimal("1.00"));
        vo.setInfoBetMax(new BigDecimal("100.00"));
        return vo;
    }

    @Test
    void createsEditsAndFindsAGameByIdxAndName() {
        String name = "gi" + System.nanoTime();
        GameInfoVO vo = game(name, "BACCARAT");
        assertTrue(gameInfoService.insert(vo));
        assertNotNull(vo.getIdx());

        GameInfoVO read = gameInfoService.select(vo.getIdx());
        assertEquals(name, read.getInfoName());
        assertEquals(GameInfoState.U, read.getInfoState());
        // compareTo ignores scale, so 100 matches a stored 100.00 here, whereas BigDecimal.equals
        // would not.
        assertEquals(0, new BigDecimal("100").compareTo(read.getInfoBetMax()));

        read.setInfoState(GameInfoState.B);
        read.setInfoDisplayName("renamed");
        assertTrue(gameInfoService.update(read));
        // The lookup by name must see the state and display name written by update, not the values
        // from insert.
        GameInfoVO byName = gameInfoService.selectByGameName(name);
        assertEquals(vo.getIdx(), byName.getIdx());
        assertEquals(GameInfoState.B, byName.getInfoState());
        assertEquals("renamed", byName.getInfoDisplayName());

        // An unknown name yields null rather than an exception.
        assertNull(gameInfoService.selectByGameName(name + "x"));
        Map<String, Object> search = new HashMap<>();
        search.put("infoName", name);
        assertEquals(1, gameInfoService.selectBySearch(search).size());
        assertTrue(gameInfoService.selectAll().stream().anyMatch(g -> vo.getIdx().equals(g.getIdx())));
        assertTrue(gameInfoService.delete(vo.getIdx()));
        assertNull(gameInfoService.select(vo.getIdx()));
    }

    @Test
    void gridListsNewestFirstAndNewGamesAreCounted() {
        // The counter is read before and after, so the test expects it to rise by exactly the two
        // inserts made here.
        Integer before = gameInfoService.getNewInsertGameCount();
        String name = "grid" + System.nanoTime();
        // Both games get the same name so the infoName filter matches exactly these two rows. A
        // page of one then shows the second insert, with listCount 2.
        GameInfoVO first = game(name, "SLOT");
        GameInfoVO second = game(name, "SLOT");
        gameInfoService.insert(first);
        gameInfoService.insert(second);
        assertEquals(before + 2, gameInfoService.getNewInsertGameCount());

        Map<String, Object> params = new HashMap<>();
        params.put("infoName", name);
        params.put("pageNo", "1");
        params.put("pageSize", "1");
        AxisjGridData grid = gameInfoService.getListToAxisjGrid(params);
        assertEquals(1, grid.getList().size());
        assertEquals(second.getIdx(), ((GameInfoVO) grid.getList().get(0)).getIdx());
        assertEquals(2, grid.getPage().get("listCount"));
    }
}
