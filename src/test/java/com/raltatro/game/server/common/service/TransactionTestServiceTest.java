/*
 * Checks that testTransaction stores two fixed test users in one transaction. When neither user
 * exists, both are stored. When one user is already stored, the run fails and leaves only that
 * user.
 */
package com.raltatro.game.server.common.service;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.config.CommonServerConfig;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class TransactionTestServiceTest {

    @Autowired TransactionTestService transactionTestService;
    @Autowired DataSource dataSource;

    @Test
    void bothTestUsersAreStoredOrNeither() {
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        // A shared tail for the delete and count queries, limited to the two test users of
        // operator 1.
        String users = "user WHERE user_op_idx = 1 AND user_id IN ('test123', 'test124')";
        // The rows are cleared first so that rows from an earlier run cannot make the first insert
        // fail.
        jdbc.update("DELETE FROM " + users);
        try {
            assertTrue(transactionTestService.testTransaction());
            assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM " + users, Integer.class));

            // the second insert fails on the stored test124, and the first is rolled back with it
            jdbc.update("DELETE FROM user WHERE user_op_idx = 1 AND user_id = 'test123'");
            assertFalse(transactionTestService.testTransaction());
            assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM " + users, Integer.class));
        } finally {
            // The rows are removed again whatever the outcome, so the next run starts from the
            // same state.
            jdbc.update("DELETE FROM " + users);
        }
    }
}
