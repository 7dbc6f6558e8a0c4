/*
 * Stores monitor records through SystemMonitorService and reads them back by server tag. The first
 * test runs a plain record through insert, search, select, update, list and delete. The second
 * stores a SystemMonitorVO_v2 whose nested SystemMonitorDataRoot is written as JSON text, which
 * SystemMonitorVO returns from getData.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.SystemMonitorDataRoot;
import com.raltatro.game.server.common.model.system.SystemMonitorDataSystemStatus;
import com.raltatro.game.server.common.model.system.SystemMonitorVO;
import com.raltatro.game.server.common.model.system.SystemMonitorVO_v2;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class SystemMonitorServiceTest {

    @Autowired
    SystemMonitorService systemMonitorService;

    @Test
    void storesFindsEditsAndDeletesARecord() {
        // The tag keeps the last 8 digits of nanoTime: 123456789012 gives MON56789012.
        String tag = "MON" + System.nanoTime() % 100000000;
        SystemMonitorVO record = new SystemMonitorVO();
        record.setServerTag(tag);
        record.setCpu("12%");
        record.setUserCount(3);
        assertTrue(systemMonitorService.insert(record));

        List<SystemMonitorVO> found = systemMonitorService.selectBySearch(Map.of("serverTag", tag));
        assertEquals(1, found.size());
        // The idx is taken from the search result, since the test reads no idx off the object
        // passed to insert.
        SystemMonitorVO stored = systemMonitorService.select(found.get(0).getIdx());
        assertEquals("12%", stored.getCpu());

        stored.setUserCount(7);
        assertTrue(systemMonitorService.update(stored));
        // Re-selecting shows that update wrote the changed user count, 3 to 7.
        assertEquals(7, systemMonitorService.select(stored.getIdx()).getUserCount());

        assertTrue(systemMonitorService.selectAll().stream().anyMatch(r -> tag.equals(r.getServerTag())));
        assertTrue(systemMonitorService.delete(stored.getIdx()));
        assertNull(systemMonitorService.select(stored.getIdx()));
    }

    @Test
    void storesASnapshotWithItsPayloadAsJson() {
        String tag = "SNAP" + System.nanoTime() % 100000000;
        SystemMonitorDataSystemStatus status = new SystemMonitorDataSystemStatus();
        status.setCpu("40%");
        SystemMonitorDataRoot root = new SystemMonitorDataRoot();
        root.setSystem(status);
        SystemMonitorVO_v2 snapshot = new SystemMonitorVO_v2();
        snapshot.setServerTag(tag);
        snapshot.setCpu("40%");
        snapshot.setUserCount(5);
        snapshot.setData(root);

        assertTrue(systemMonitorService.insertMonitorData(snapshot));
        SystemMonitorVO stored = systemMonitorService.selectBySearch(Map.of("serverTag", tag)).get(0);
        assertEquals(5, stored.getUserCount());
        // The cpu set on the nested status object shows up as a JSON field, so the payload is
        // stored serialized.
        assertTrue(stored.getData().contains("\"cpu\":\"40%\""));
    }
}
