/*
 * Checks that each kind of exclusion both writes a history row and changes the state of its
 * target, and that the player's room flag follows the call. The flag reads 1 after a block and 0
 * after a restore, set by the most recent call. setUp builds, under one nanoTime tag, an acting
 * admin, a channel, a game linked to it, an operator linked open to the channel, an available
 * player of that operator, an unused ticket and a single-user room opened with that ticket.
 * roomFlag, rows and assertRow read the flag, search the history and check the fields that every
 * row carries. The last test expects a call that throws to leave no row behind.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.AdminType;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.AdminVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.ExcludeVO;
import com.raltatro.game.server.common.model.system.GameTicketVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;
import com.raltatro.game.server.common.model.type.ChannelStateType;
import com.raltatro.game.server.common.model.type.ExcludeStateType;
import com.raltatro.game.server.common.model.type.ExcludeTargetType;
import com.raltatro.game.server.common.model.type.GameTicketUsedType;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class ExcludeServiceTest {

    @Autowired ExcludeService excludeService;
    @Autowired AdminService adminService;
    @Autowired ChannelService channelService;
    @Autowired ChannelGamesService channelGamesService;
    @Autowired ChannelOperatorsService channelOperatorsService;
    @Autowired GameInfoService gameInfoService;
    @Autowired OperatorService operatorService;
    @Autowired UserService userService;
    @Autowired GameTicketService gameTicketService;
    @Autowired GameRoomService gameRoomService;

    String tag;
    /**
     * The admin recorded as the excluder on every row, which assertRow checks.
     */
    Integer adminIdx;
    ChannelVO channel;
    GameInfoVO game;
    OperatorVO op;
    UserVO user;
    GameRoomVO room;

    /**
     * Inserts an ADMIN with a unique id and returns the idx read back from the VO after insert.
     */
    Integer admin() {
        AdminVO admin = new AdminVO();
        admin.setAdminId("ex" + System.nanoTime());
        admin.setAdminPassword("pw");
        admin.setAdminName("excluder");
        admin.setAdminType(AdminType.ADMIN);
        assertTrue(adminService.insert(admin));
        return admin.getIdx();
    }

    /** an admin, and a player's room in a channel of its own that offers a game to the player's operator */
    @BeforeEach
    void setUp() {
        tag = "ex" + System.nanoTime();
        adminIdx = admin();
        channel = channelService.createChannel(tag, "main", "exclusions", 10);
        game = new GameInfoVO();
        game.setInfoName(tag);
        game.setInfoType(tag);
        game.setInfoState(GameInfoState.U);
        assertTrue(gameInfoService.insert(game));
        op = new OperatorVO();
        op.setOpId(tag);
        op.setOpName(tag);
        op.setOpState(OperatorState.U);
        assertTrue(operatorService.insert(op));
        user = new UserVO();
        user.setUserOpIdx(op.getIdx());
        user.setUserId(tag);
        user.setUserState(UserState.AVAILABLE);
        assertTrue(userService.insert(user));
        assertTrue(channelGamesService.insertChannelGame(channel.getIdx(), game.getIdx(), 5, 1));
        assertTrue(channelOperatorsService.insertChannelOperator(channel.getIdx(), op.getIdx(), ChannelOperatorStateType.O));
        GameTicketVO ticket = new GameTicketVO();
        ticket.setOpIdx(op.getIdx());
        ticket.setGameIdx(game.getIdx());
        ticket.setUserIdx(user.getIdx());
        ticket.setTicketKey("tk" + tag);
        ticket.setTicketUsed(GameTicketUsedType.N);
        assertTrue(gameTicketService.insert(ticket));
        // Opens the player's room with "c" + tag and the ticket key inserted above; this is the
        // room whose flag the tests read.
        room = gameRoomService.createRoomForSingleUser(channel.getIdx(), game.getIdx(), op.getIdx(), user.getIdx(), "c" + tag, "tk" + tag);
    }

    /**
     * Reads the room row from the database each time, so it sees what the service wrote rather
     * than the VO held in room.
     */
    int roomFlag() {
        return gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getExcludeState();
    }

    /**
     * Searches by the type's value and the target idx. The rows come back oldest first, which is
     * why get(0) is the first exclusion made.
     */
    List<ExcludeVO> rows(ExcludeTargetType type, Integer targetIdx) {
        Map<String, Object> search = new HashMap<>();
        search.put("excludeType", type.getValue());
        search.put("excludeTargetIdx", targetIdx);
        return excludeService.selectBySearch(search);
    }

    /**
     * Each row must carry its type, target, sub-target, the setUp admin, its state, the tag passed
     * as the target name and a creation date.
     */
    void assertRow(ExcludeVO row, ExcludeTargetType type, Integer target, Integer sub, ExcludeStateType state) {
        assertEquals(type, row.getExcludeType());
        assertEquals(target, row.getExcludeTargetIdx());
        assertEquals(sub, row.getExcludeSubIdx());
        assertEquals(adminIdx, row.getExcludeAdminIdx());
        assertEquals(state, row.getExcludeState());
        assertEquals(tag, row.getExcludeTargetName());
        assertNotNull(row.getCreateDate());
    }

    @Test
    void excludingAGameBlocksItAndFlagsItsRoomsAndRestoringUndoesBoth() {
        assertTrue(excludeService.excludeGame(true, game.getIdx(), adminIdx, tag, "cheating"));
        // Blocking a game moves it to state B and flags the room, and the restore below returns
        // both to U and 0.
        assertEquals(GameInfoState.B, gameInfoService.select(game.getIdx()).getInfoState());
        assertEquals(1, roomFlag());

        assertTrue(excludeService.excludeGame(false, game.getIdx(), adminIdx, tag, "cleared"));
        assertEquals(GameInfoState.U, gameInfoService.select(game.getIdx()).getInfoState());
        assertEquals(0, roomFlag());

        List<ExcludeVO> rows = rows(ExcludeTargetType.G, game.getIdx());
        // Each call adds a row, so the block and the restore leave two.
        assertEquals(2, rows.size());
        assertRow(rows.get(0), ExcludeTargetType.G, game.getIdx(), null, ExcludeStateType.B);
        assertEquals("cheating", rows.get(0).getExcludeDesc());
        assertRow(rows.get(1), ExcludeTargetType.G, game.getIdx(), null, ExcludeStateType.U);
        assertEquals(rows.get(1).getIdx(), excludeService.select(rows.get(1).getIdx()).getIdx());

        // the grid pages the same search, newest first
        Map<String, Object> params = new HashMap<>();
        params.put("excludeTargetIdx", game.getIdx());
        params.put("excludeType", "G");
        params.put("pageNo", "1");
        params.put("pageSize", "1");
        // A page size of 1 keeps only the newest row, which is the restore at rows.get(1).
        AxisjGridData grid = excludeService.getListToAxisjGrid(params);
        assertEquals(1, grid.getList().size());
        assertEquals(rows.get(1).getIdx(), ((ExcludeVO) grid.getList().get(0)).getIdx());

        assertTrue(excludeService.selectAll().stream().anyMatch(all -> rows.get(0).getIdx().equals(all.getIdx())));
        assertTrue(excludeService.delete(rows.get(0).getIdx()));
        assertNull(excludeService.select(rows.get(0).getIdx()));
    }

    @Test
    void excludingAChannelClosesItInTheCacheAndTheDatabase() {
        assertTrue(excludeService.excludeChannel(true, channel.getIdx(), adminIdx, tag, "closed"));
        assertEquals(ChannelStateType.C, channelService.selectFromManagerByChannelIdx(channel.getIdx()).getChannelState());
        // Closing the channel reaches both the cache and the database, and reopening does the
        // same.
        assertEquals(ChannelStateType.C, channelService.selectFromDatabaseByChannelIdx(channel.getIdx()).getChannelState());
        assertEquals(1, roomFlag());

        assertTrue(excludeService.excludeChannel(false, channel.getIdx(), adminIdx, tag, "open"));
        assertEquals(ChannelStateType.O, channelService.selectFromManagerByChannelIdx(channel.getIdx()).getChannelState());
        assertEquals(ChannelStateType.O, channelService.selectFromDatabaseByChannelIdx(channel.getIdx()).getChannelState());
        assertEquals(0, roomFlag());
        // Index 1 is the later row, the reopening.
        assertRow(rows(ExcludeTargetType.C, channel.getIdx()).get(1), ExcludeTargetType.C, channel.getIdx(), null, ExcludeStateType.U);
    }

    @Test
    void excludingAnOperatorAPlayerARoomOrAnAdminBlocksEachAndFlagsTheRoom() {
        assertTrue(excludeService.excludeOperator(true, op.getIdx(), adminIdx, tag, "op"));
        assertEquals(OperatorState.B, operatorService.select(op.getIdx()).getOpState());
        assertEquals(1, roomFlag());
        // A restore for the user clears the flag even though the operator is still blocked, so the
        // flag tracks the latest call, not the combined state.
        assertTrue(excludeService.excludeUser(false, user.getIdx(), adminIdx, tag, "user"));
        assertEquals(0, roomFlag());
        assertTrue(excludeService.excludeUser(true, user.getIdx(), adminIdx, tag, "user"));
        // A blocked user moves to UserState.BLOCKED.
        assertEquals(UserState.BLOCKED, userService.select(user.getIdx()).getUserState());
        assertEquals(1, roomFlag());
        assertTrue(excludeService.excludeRoom(false, room.getIdx(), adminIdx, tag, "room"));
        assertEquals(0, roomFlag());

        Integer otherAdmin = admin();
        // The target is a second admin, while the acting admin recorded on the row is still
        // adminIdx.
        assertTrue(excludeService.excludeAdmin(true, otherAdmin, adminIdx, tag, "admin"));

        assertRow(rows(ExcludeTargetType.O, op.getIdx()).get(0), ExcludeTargetType.O, op.getIdx(), null, ExcludeStateType.B);
        // The restore and the block for the user each left a row.
        assertEquals(2, rows(ExcludeTargetType.U, user.getIdx()).size());
        assertRow(rows(ExcludeTargetType.R, room.getIdx()).get(0), ExcludeTargetType.R, room.getIdx(), null, ExcludeStateType.U);
        assertRow(rows(ExcludeTargetType.A, otherAdmin).get(0), ExcludeTargetType.A, otherAdmin, null, ExcludeStateType.B);
    }

    @Test
    void pairedExclusionsNameTheTargetTheSubTargetAndTheAdmin() {
        // Paired exclusions store the channel, operator or room as the target and the game or user
        // as the sub idx, as the rows checked below show.
        assertTrue(excludeService.excludeChannelGame(true, channel.getIdx(), game.getIdx(), adminIdx, tag, "cg"));
        assertEquals(1, roomFlag());
        assertTrue(excludeService.excludeOperatorGame(false, op.getIdx(), game.getIdx(), adminIdx, tag, "og"));
        assertEquals(0, roomFlag());
        assertTrue(excludeService.excludeRoomUser(true, room.getIdx(), user.getIdx(), adminIdx, tag, "ru"));
        assertEquals(1, roomFlag());

        assertRow(rows(ExcludeTargetType.CG, channel.getIdx()).get(0), ExcludeTargetType.CG, channel.getIdx(), game.getIdx(), ExcludeStateType.B);
        assertRow(rows(ExcludeTargetType.OG, op.getIdx()).get(0), ExcludeTargetType.OG, op.getIdx(), game.getIdx(), ExcludeStateType.U);
        assertRow(rows(ExcludeTargetType.RU, room.getIdx()).get(0), ExcludeTargetType.RU, room.getIdx(), user.getIdx(), ExcludeStateType.B);
    }

    @Test
    void aFailingStepRollsBackTheExclusionRow() {
        // An idx far past this test's operator is expected to match no operator, so the call
        // throws NullPointerException. The search afterwards finds no O row for that idx, so the
        // exclusion row does not outlive the failure.
        Integer missing = op.getIdx() + 1000000;
        assertThrows(NullPointerException.class, () -> excludeService.excludeOperator(true, missing, adminIdx, tag, "none"));
        assertTrue(rows(ExcludeTargetType.O, missing).isEmpty());
    }
}
