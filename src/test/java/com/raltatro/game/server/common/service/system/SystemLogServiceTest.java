/*
 * Writes log entries through SystemLogService and reads them back, filtered by source, level,
 * keyword and creating server, and then through the paged grid. The server field is unique to each
 * test instance, and JUnit builds a new instance for every test method. Each test therefore sees
 * only its own rows when it filters by that tag.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.SystemLogVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class SystemLogServiceTest {

    @Autowired
    SystemLogService systemLogService;

    /** a server tag no other run's rows carry */
    private final String server = "LOG" + System.nanoTime();

    @Test
    void writesEntriesAndReadsThemBackFiltered() {
        assertTrue(systemLogService.insertError(server, "logTest", "boom"));
        assertTrue(systemLogService.insertInfo(server, "logTest", SystemLogService.KEYWORD_SIGNIFICANT, "started"));

        // The filters are, in order: the source name given at insert, the level, the keyword and
        // the creating server; null leaves a filter out.
        List<SystemLogVO> errors = systemLogService.selectBy("logTest", "E", null, server);
        assertEquals(1, errors.size());
        assertEquals("boom", errors.get(0).getLogContents());
        assertNull(errors.get(0).getLogKeyword());

        List<SystemLogVO> significant = systemLogService.selectBy(null, null, SystemLogService.KEYWORD_SIGNIFICANT, server);
        assertEquals("I", significant.get(0).getLogLevel());
        assertTrue(systemLogService.getDistinctKeyword().contains(SystemLogService.KEYWORD_SIGNIFICANT));
        assertEquals(2, systemLogService.selectAll().stream().filter(log -> server.equals(log.getCreateServer())).count());

        // an empty filter applies none
        assertTrue(systemLogService.selectBy(null, "", null, "").size() >= 2);
    }

    @Test
    void gridListsNewestFirst() {
        for (int i = 0; i < 3; i++) {
            systemLogService.insertWarning(server, "gridTest", "w" + i);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("createServer", server);
        params.put("pageNo", "1");
        params.put("pageSize", "2");
        AxisjGridData grid = systemLogService.getListToAxisjGrid(params);
        assertEquals(2, grid.getList().size());
        // Newest first: of w0, w1 and w2 the last written heads page 1, while listCount still
        // counts all 3 matches.
        assertEquals("w2", ((SystemLogVO) grid.getList().get(0)).getLogContents());
        assertEquals(3, grid.getPage().get("listCount"));
    }

    @Test
    void gridRefusesAPageNumberThatIsNotNumericText() {
        Map<String, Object> params = new HashMap<>();
        // A pageNo given as an Integer instead of text is refused with CommonServiceException.
        params.put("pageNo", 1);
        params.put("pageSize", "2");
        assertThrows(CommonServiceException.class, () -> systemLogService.getListToAxisjGrid(params));
    }
}
