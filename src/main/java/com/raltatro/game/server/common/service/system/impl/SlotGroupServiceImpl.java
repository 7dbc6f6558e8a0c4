/*
 * Manages slot groups. It builds a paged AxisJ grid listing, assigns several of an operator's
 * games to a group through OperatorGamesService, records per-group bet and jackpot amounts, and
 * runs plain CRUD. Everything except the listing, the bulk assignment and the default-group
 * builder delegates directly to SlotGroupDao. registersToAjaxResult gathers per-game failures into
 * one AjaxResultMessage instead of stopping at the first one. insertDefaultByOperator builds a new
 * group from an operator record.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.SlotGroupDao;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.SlotGroupVO;
import com.raltatro.game.server.common.model.type.SlotGroupStateType;
import com.raltatro.game.server.common.service.system.OperatorGamesService;
import com.raltatro.game.server.common.service.system.SlotGroupService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SlotGroupServiceImpl implements SlotGroupService {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private SlotGroupDao slotGroupDao;

    @Autowired
    private OperatorGamesService operatorGamesService;

    // common method
    @Override
    public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
        try {
            params.put("orderColumn", "idx");
            params.put("order", "desc");

            PagingData pagingData = this.selectPagingBySearch(params);
            AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);

            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    /**
     * Every game in gameIdxs is tried, even after a failure, and result stays true only if each
     * update returned true. An exception from the update is swallowed and leaves isInsert false,
     * so both texts are appended: if game 7 throws, the message becomes "7 Error7 Insert Fail". A
     * null gameIdxs makes the loop throw, and the outer catch rethrows that as
     * CommonServiceException.
     */
    @Override
    public AjaxResultMessage registersToAjaxResult(Integer opIdx, List<Integer> gameIdxs, Integer groupIdx) {
        AjaxResultMessage result = new AjaxResultMessage();
        String errorMessage = "";
        try {
            result.setResult(true);
            for(Integer idx : gameIdxs){
                boolean isInsert = false;
                try{
                    isInsert = operatorGamesService.updateGroupIdxByOpChannelGame(opIdx, idx, groupIdx);
                }catch(Exception e){
                    errorMessage += idx + " " + "Error";
                }
                if(!isInsert){
                    errorMessage += idx + " " + "Insert Fail";
                    result.setResult(false);
                }
            }
            result.setMessage(errorMessage);

            return result;
        } catch (Exception e) {
            result.setResult(false);
            result.setMessage(e.getMessage());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    // override methods
    @Override
    public SlotGroupVO selectByGroupId(String groupId) {
        return slotGroupDao.selectByGroupId(groupId);
    }

    @Override
    public List<SlotGroupVO> selectByOperator(Integer groupOpIdx) {
        return slotGroupDao.selectByOperator(groupOpIdx);
    }

    /**
     * bet, returned and the three jackpot amounts go to the DAO in one call; reportLoseBet below
     * takes the same values without returned.
     */
    @Override
    public boolean reportBet(Integer groupIdx, BigDecimal bet, BigDecimal returned, BigDecimal jpJackpot1, BigDecimal jpJackpot2, BigDecimal jpJackpot3) {
        return slotGroupDao.reportBet(groupIdx, bet, returned, jpJackpot1, jpJackpot2, jpJackpot3);
    }

    @Override
    public boolean reportLoseBet(Integer groupIdx, BigDecimal bet, BigDecimal jpJackpot1, BigDecimal jpJackpot2, BigDecimal jpJackpot3) {
        return slotGroupDao.reportLoseBet(groupIdx, bet, jpJackpot1, jpJackpot2, jpJackpot3);
    }

    @Override
    public boolean updateDebitPointJackpot(String jackpotType, int idx, BigDecimal jpPoint) {
        // jackpotType chooses which of the three jackpot debit updates runs. Any value other than
        // "1", "2" or "3" is logged and returns false without touching the DAO. A null jackpotType
        // makes the String switch throw NullPointerException.
        switch (jackpotType) {
            case "1" : return slotGroupDao.updateDebitPointJackpot1(idx, jpPoint);
            case "2" : return slotGroupDao.updateDebitPointJackpot2(idx, jpPoint);
            case "3" : return slotGroupDao.updateDebitPointJackpot3(idx, jpPoint);
        }
        logger.error("invalid type: " + jackpotType);
        return false;
    }

    @Override
    public boolean resetRtpCounter(int idx) {
        return slotGroupDao.resetRtpCounter(idx);
    }


    @Override
    public boolean insert(SlotGroupVO slotGroupVO) {
        return slotGroupDao.insert(slotGroupVO);
    }

    @Override
    public boolean insertDefaultByOperator(OperatorVO operatorVO) {
        // The new group takes the operator's opId as its groupId and the operator's currency,
        // links back through groupOpIdx and starts in the USE state. setDefaultIfNull runs after
        // these explicit fields are set and also receives the operator currency.
        SlotGroupVO slotGroupVO = new SlotGroupVO();
        slotGroupVO.setGroupId(operatorVO.getOpId());
        slotGroupVO.setGroupOpIdx(operatorVO.getIdx());
        slotGroupVO.setGroupCurrency(operatorVO.getOpCurrency());
        slotGroupVO.setGroupState(SlotGroupStateType.USE.getCode());
        slotGroupVO.setDefaultIfNull(operatorVO.getOpCurrency());
        return slotGroupDao.insert(slotGroupVO);
    }

    @Override
    public SlotGroupVO select(Integer index) {
        return slotGroupDao.selectByIndex(index);
    }

    public List<SlotGroupVO> selectAll() {
        return slotGroupDao.selectAll();
    }

    @Override
    public List<SlotGroupVO> selectBySearch(Map<String, Object> map) {
        return slotGroupDao.selectBySearch(map);
    }

    public PagingData selectPagingBySearch(Map<String, Object> parameter) {
        try {
            // This follows the same paging flow as ServerServiceImpl: count first, then compute
            // bounds, then query with startRow and endRow added to the caller's map. Failures here
            // are wrapped without being logged.
            int totalRecode = slotGroupDao.countBySearch(parameter);
            int pageNumber  = Integer.valueOf(   (String)parameter.get("pageNo"));
            int pageSize    = Integer.valueOf(   (String)parameter.get("pageSize"));
            PagingData pagingData   = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
            parameter.put("startRow", pagingData.getStartRow());
            parameter.put("endRow"  , pagingData.getPageSize());
            List<SlotGroupVO> list  = slotGroupDao.selectBySearch(parameter);
            pagingData.setObject(list);
            pagingData.setCurrentPageRowCount(list.size());
            return pagingData;
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public boolean update(SlotGroupVO slotGroupVO) {
        return slotGroupDao.update(slotGroupVO);
    }

    public boolean delete(Integer index) {
        return slotGroupDao.deleteByIndex(index);
    }
}
