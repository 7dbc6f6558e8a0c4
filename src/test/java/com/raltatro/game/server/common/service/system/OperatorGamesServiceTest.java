/*
 * Tests OperatorGamesService, which links operators to games in an operator-games table and can
 * place slot games into slot groups. The helpers insert an operator straight through OperatorDao
 * and games through GameInfoService, each with nanoTime-based ids. The first test links and
 * unlinks a single game by operator id and game name, and checks the idx-based lookups, grid and
 * update along the way. The second test registers several games by idx. It checks that a
 * configured slot game gets a newly made default group, that a slot game whose config id matches
 * no row is skipped with a message, that a non-slot game is linked with no group, and that a
 * repeat link is reported as a duplicate.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.dao.system.OperatorDao;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.GameConfigVO;
import com.raltatro.game.server.common.model.system.OperatorGamesVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.SlotGroupVO;
import com.raltatro.game.server.common.service.game.GameInfoService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class OperatorGamesServiceTest {

    @Autowired
    OperatorGamesService operatorGamesService;
    @Autowired
    GameInfoService gameInfoService;
    @Autowired
    GameConfigService gameConfigService;
    @Autowired
    SlotGroupService slotGroupService;
    @Autowired
    OperatorDao operatorDao;

    /** an operator row made without the default slot group that OperatorService adds */
    OperatorVO operator() {
        OperatorVO vo = new OperatorVO();
        vo.setOpId("og" + System.nanoTime());
        vo.setOpName(vo.getOpId());
        vo.setOpCurrency("USD");
        // Going through OperatorDao means no slot group exists for this operator until the service
        // under test makes one.
        assertTrue(operatorDao.insert(vo));
        return vo;
    }

    /**
     * configId may be null for a non-slot game, or it may name a config row that does not exist.
     */
    GameInfoVO game(String type, String configId) {
        GameInfoVO vo = new GameInfoVO();
        vo.setInfoName("og" + System.nanoTime());
        vo.setInfoType(type);
        vo.setInfoState(GameInfoState.U);
        vo.setInfoConfigId(configId);
        assertTrue(gameInfoService.insert(vo));
        return vo;
    }

    @Test
    void linksAndUnlinksAGameByOperatorIdAndGameName() {
        OperatorVO op = operator();
        GameInfoVO game = game("BACCARAT", null);
        assertTrue(operatorGamesService.insertOperatorGame(op.getOpId(), game.getInfoName()));
        // An unknown game name gives false rather than an exception.
        assertFalse(operatorGamesService.insertOperatorGame(op.getOpId(), game.getInfoName() + "x"));

        OperatorGamesVO link = operatorGamesService.getOperatorGame(op.getOpId(), game.getInfoName());
        assertEquals(game.getIdx(), link.getGameIdx());
        // selectByOpGame finds the same link by numeric operator and game idx instead of by names.
        assertEquals(link.getIdx(), operatorGamesService.selectByOpGame(op.getIdx(), game.getIdx()).getIdx());
        List<GameInfoVO> games = operatorGamesService.getOperatorGameList(op.getOpId());
        assertEquals(1, games.size());
        assertEquals(game.getInfoName(), games.get(0).getInfoName());

        Map<String, Object> params = new HashMap<>();
        params.put("opIdx", op.getIdx());
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        AxisjGridData grid = operatorGamesService.getOperatorGameListToAxisjGrid(params);
        assertEquals(1, grid.getList().size());
        assertTrue(operatorGamesService.selectAll().stream().anyMatch(all -> link.getIdx().equals(all.getIdx())));
        // The group idx -3 matches no group and is only a marker; update stores it, as the read
        // below shows.
        link.setGroupIdx(-3);
        assertTrue(operatorGamesService.update(link));
        assertEquals(-3, operatorGamesService.select(link.getIdx()).getGroupIdx());

        assertTrue(operatorGamesService.deleteOperatorGame(op.getOpId(), game.getInfoName()));
        assertNull(operatorGamesService.getOperatorGame(op.getOpId(), game.getInfoName()));
        assertTrue(operatorGamesService.getOperatorGameList(op.getOpId()).isEmpty());
    }

    @Test
    void linkingManyGivesADefaultGroupSkipsSlotsWithoutConfigAndReportsDuplicates() {
        OperatorVO op = operator();
        // The operator starts with no groups, so the single group found later must have been made
        // by registersToAjaxResult.
        assertTrue(slotGroupService.selectByOperator(op.getIdx()).isEmpty());
        GameConfigVO config = new GameConfigVO();
        config.setConfigId("ogc" + System.nanoTime());
        config.setConfigGameType("SLOT");
        gameConfigService.insert(config);
        // The type is lowercase "slot", yet this game is grouped below, so the slot check in the
        // service accepts this spelling.
        GameInfoVO slot = game("slot", config.getConfigId());
        // This config id points at no row, so the game counts as an unconfigured slot.
        GameInfoVO unconfigured = game("SLOT", "none" + System.nanoTime());
        GameInfoVO table = game("BACCARAT", null);

        AjaxResultMessage result = operatorGamesService.registersToAjaxResult(op.getIdx(),
                Arrays.asList(slot.getIdx(), unconfigured.getIdx(), table.getIdx()));
        assertTrue(result.getResult());
        // Skipping a game does not make the result false. The message is the game idx followed by
        // " Config is not registered. ".
        assertEquals(unconfigured.getIdx() + " Config is not registered. ", result.getMessage());

        List<SlotGroupVO> groups = slotGroupService.selectByOperator(op.getIdx());
        assertEquals(1, groups.size());
        // The default group takes the operator's opId as its group id.
        assertEquals(op.getOpId(), groups.get(0).getGroupId());
        assertEquals(groups.get(0).getIdx(), operatorGamesService.selectByOpGame(op.getIdx(), slot.getIdx()).getGroupIdx());
        // A non-slot game is linked with a null group idx.
        assertNull(operatorGamesService.selectByOpGame(op.getIdx(), table.getIdx()).getGroupIdx());
        assertNull(operatorGamesService.selectByOpGame(op.getIdx(), unconfigured.getIdx()));
        // Only two links exist, for the slot and the table game, because the unconfigured game was
        // never linked.
        assertEquals(2, operatorGamesService.selectByOp(op.getIdx()).size());

        result = operatorGamesService.registersToAjaxResult(op.getIdx(), Arrays.asList(table.getIdx()));
        // Registering an already linked game gives a message starting with its idx and
        // "Duplicate", and creates no second default group.
        assertTrue(result.getMessage().startsWith(table.getIdx() + " Duplicate"));
        assertEquals(1, slotGroupService.selectByOperator(op.getIdx()).size());

        // moving a game to another group, then unlinking many
        assertTrue(operatorGamesService.updateGroupIdxByOpChannelGame(op.getIdx(), table.getIdx(), -7));
        List<OperatorGamesVO> moved = operatorGamesService.selectByOpGroup(op.getIdx(), -7);
        assertEquals(1, moved.size());
        assertEquals(table.getIdx(), moved.get(0).getGameIdx());

        // -1 names no link, so that delete fails, the message lists only the failed idx, and the
        // result turns false. The real link is still deleted, which leaves one link out of two.
        result = operatorGamesService.deletesToAjaxResult(Arrays.asList(moved.get(0).getIdx(), -1));
        assertFalse(result.getResult());
        assertEquals("-1 Delete Fail", result.getMessage());
        assertEquals(1, operatorGamesService.selectByOp(op.getIdx()).size());
    }
}
