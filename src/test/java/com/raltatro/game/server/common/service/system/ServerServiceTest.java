/*
 * Checks that ServerService's grid filters servers by tag, pages them, and lists the newest first.
 * Rows are written with a plain JdbcTemplate insert that sets only server_tag and server_desc.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.ServerVO;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class ServerServiceTest {

    @Autowired ServerService serverService;
    @Autowired DataSource dataSource;

    @Test
    void gridPagesTheServersOfATagNewestFirst() {
        // The nanoTime tag makes the filter match only the three rows inserted here.
        String tag = "sv" + System.nanoTime();
        for (int i = 0; i < 3; i++) {
            new JdbcTemplate(dataSource).update("INSERT INTO server (server_tag, server_desc) VALUES (?, ?)", tag, "s" + i);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("serverTag", tag);
        params.put("pageNo", "2");
        params.put("pageSize", "2");
        // Three rows at two per page leave s0 alone on page 2, so s2 and s1 came first. listCount
        // is still the total of 3.
        AxisjGridData grid = serverService.getListToAxisjGrid(params);
        assertEquals(1, grid.getList().size());
        assertEquals("s0", ((ServerVO) grid.getList().get(0)).getServerDesc());
        assertEquals(3, grid.getPage().get("listCount"));
    }
}
