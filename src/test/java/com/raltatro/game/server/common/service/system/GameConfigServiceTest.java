/*
 * Runs GameConfigService against the Spring context from CommonServerConfig, so every call writes
 * or reads real config rows. Each test builds its game type from System.nanoTime, which keeps its
 * rows apart from rows left by earlier runs and lets type filters match only what the test made.
 * The first test carries one row through insert, lookups, update, listing and delete, with each
 * step depending on the one before it. The second test checks the paged grid.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.GameConfigVO;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class GameConfigServiceTest {

    @Autowired
    GameConfigService gameConfigService;

    @Test
    void createsEditsAndFindsConfigsByIdAndByType() {
        // The nanoTime suffix makes the type unique per run, so selectBy(type, ...) cannot hit
        // rows left by earlier runs.
        String type = "CT" + System.nanoTime();
        GameConfigVO vo = new GameConfigVO();
        vo.setConfigId(type + "-reel");
        vo.setConfigGameType(type);
        vo.setConfigSubType("1");
        vo.setConfigData("{\"maxLineCount\":5}");
        // insert must fill the generated idx on vo, because every later assertion compares against
        // vo.getIdx().
        assertTrue(gameConfigService.insert(vo));

        GameConfigVO byId = gameConfigService.selectByConfigId(type + "-reel");
        assertEquals(vo.getIdx(), byId.getIdx());
        assertEquals("{\"maxLineCount\":5}", byId.getConfigData());
        assertEquals(vo.getIdx(), gameConfigService.selectBy(type, "1").getIdx());
        // A type and subtype pair with no row gives null, not an exception.
        assertNull(gameConfigService.selectBy(type, "2"));

        // The copy read back is edited here, not vo, so the update is shown to work on a fetched
        // row.
        byId.setConfigSubType("2");
        assertTrue(gameConfigService.update(byId));
        assertEquals(vo.getIdx(), gameConfigService.selectBy(type, "2").getIdx());
        assertNull(gameConfigService.selectByConfigId(type + "-none"));

        assertEquals("2", gameConfigService.select(vo.getIdx()).getConfigSubType());
        // anyMatch is used instead of a count because selectAll returns every config row in the
        // table, including rows from other tests.
        assertTrue(gameConfigService.selectAll().stream().anyMatch(all -> vo.getIdx().equals(all.getIdx())));
        assertTrue(gameConfigService.delete(vo.getIdx()));
        assertNull(gameConfigService.select(vo.getIdx()));
    }

    @Test
    void gridListsNewestFirst() {
        String type = "CG" + System.nanoTime();
        // The rows go in as -0, -1, -2, so -2 is the newest.
        for (int i = 0; i < 3; i++) {
            GameConfigVO vo = new GameConfigVO();
            vo.setConfigId(type + "-" + i);
            vo.setConfigGameType(type);
            vo.setConfigSubType(String.valueOf(i));
            gameConfigService.insert(vo);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("configGameType", type);
        params.put("pageNo", "2");
        params.put("pageSize", "2");
        // Three rows at two per page leave one row on page 2. Expecting type + "-0" there means
        // the grid orders newest first: -2 and -1 fill page 1. listCount is the total across all
        // pages, so it is 3, not the size of the page.
        AxisjGridData grid = gameConfigService.getListToAxisjGrid(params);
        assertEquals(1, grid.getList().size());
        assertEquals(type + "-0", ((GameConfigVO) grid.getList().get(0)).getConfigId());
        assertEquals(3, grid.getPage().get("listCount"));
    }
}
