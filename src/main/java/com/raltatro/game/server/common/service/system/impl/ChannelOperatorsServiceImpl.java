/*
 * Manages channel-operator rows, each linking an operator index to a channel index with a state,
 * and mirrors every successful DAO write into the in-memory manager held by ChannelService.
 * Inserts check that the channel exists, write through ChannelOperatorsDao and only then call
 * addChannelOperatorToManager. Updates call updateChannelOperatorToManager only after the DAO
 * reports success. The overloads resolve indexes or natural keys and then fall through to
 * insertChannelOperator(ChannelOperatorsVO) or updateChannelOperator. Bulk register and
 * state-change methods collect per-item failures into an AjaxResultMessage, and paged search
 * builds a parameter map for the DAO and converts the page for an AXISJ grid.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.ChannelDao;
import com.raltatro.game.server.common.dao.system.ChannelOperatorsDao;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;
import com.raltatro.game.server.common.service.system.ChannelOperatorsService;
import com.raltatro.game.server.common.service.system.ChannelService;
import com.raltatro.game.server.common.service.system.OperatorService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method runs in a Spring transaction. The undeclared, hence unchecked,
 * CommonServiceException that every method throws on failure makes Spring's default rule roll it
 * back, and calls between methods of this class share the caller's transaction.
 */
@Service
@Transactional
public class ChannelOperatorsServiceImpl implements ChannelOperatorsService {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * channelDao is used only to find the channel, by index or by server tag and name, before an
     * insert.
     */
    @Autowired private ChannelDao                   channelDao;
    @Autowired private ChannelOperatorsDao          channelOperatorsDao;

    /**
     * operatorService turns an operator id into its index; channelService owns the in-memory
     * manager that DAO writes are copied to.
     */
    @Autowired private OperatorService              operatorService;
    @Autowired private ChannelService               channelService;

    @Override
    public List<ChannelOperatorsVO> selectAll() {
        try {
            return channelOperatorsDao.selectAll();
        } catch (Exception e) {
            // Only the message of the caught exception is passed on here, not the exception
            // itself.
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public List<ChannelOperatorsVO> selectByOperator(Integer opIdx) {
        try {
            return channelOperatorsDao.selectByOperator(opIdx);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public List<ChannelOperatorsVO> selectByChannel(Integer channelIdx) {
        try {
            return channelOperatorsDao.selectByChannel(channelIdx);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public ChannelOperatorsVO selectByChannelOperator(Integer channelIdx, Integer opIdx) {
        try {
            return channelOperatorsDao.selectByChannelOperator(channelIdx, opIdx);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean insertChannelOperator(ChannelOperatorsVO channelOperatorsVO) {
        try {
            // A missing channel is logged and reported as false with no write; the DAO insert
            // happens only after this check.
            ChannelVO channelVO = channelDao.selectByIndex(channelOperatorsVO.getChannelIdx());
            if ( channelVO == null ) {
                logger.error("Channel not exists.  channelIdx : " + channelOperatorsVO.getChannelIdx());
                return false;
            }

            // Returning on a false insert keeps the manager from learning of a row that was not
            // stored.
            boolean result = channelOperatorsDao.insert(channelOperatorsVO);
            if ( result == false ) {
                return false;
            }

            // The result is whatever the manager returns, so a stored row can still give false. No
            // exception is thrown then, so the insert stays.
            return channelService.addChannelOperatorToManager(channelOperatorsVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean insertChannelOperator(Integer channelIdx, Integer opIdx, ChannelOperatorStateType type) {
        try {
            // The delegated overload repeats this channel check, so the channel is read twice on
            // this path.
            ChannelVO channelVO = channelDao.selectByIndex(channelIdx);
            if ( channelVO == null ) {
                logger.error("Channel not exists.  channelIdx : " + channelIdx);
                return false;
            }

            ChannelOperatorsVO channelOperatorsVO = new ChannelOperatorsVO();
            channelOperatorsVO.setOpIdx(opIdx);
            channelOperatorsVO.setChannelIdx(channelIdx);
            // A null type defaults to state O, so callers may leave the state out.
            channelOperatorsVO.setState(type != null ? type : ChannelOperatorStateType.O);

            return insertChannelOperator(channelOperatorsVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean insertChannelOperator(String serverTag, String channelName, String opId, ChannelOperatorStateType type) {
        try {
            // serverTag with channelName selects the channel and opId selects the operator. Either
            // lookup failing returns false before any write.
            ChannelVO channelVO = channelDao.selectByServerTagChannelName(serverTag, channelName);
            if ( channelVO == null ) {
                logger.error("Channel not exists.  serverTag : " + serverTag + ".  channelName : " + channelName);
                return false;
            }

            OperatorVO operatorVO = operatorService.selectByOpId(opId);
            if ( operatorVO == null ) {
                logger.error("Operator not exists.  opId : " + opId);
                return false;
            }

            ChannelOperatorsVO channelOperatorsVO = new ChannelOperatorsVO();
            channelOperatorsVO.setOpIdx(operatorVO.getIdx());
            channelOperatorsVO.setChannelIdx(channelVO.getIdx());
            channelOperatorsVO.setState(type != null ? type : ChannelOperatorStateType.O);

            return insertChannelOperator(channelOperatorsVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateChannelOperator(ChannelOperatorsVO channelOperatorsVO) {
        try {
            // The manager update runs only after the DAO reports the row changed.
            boolean result = channelOperatorsDao.update(channelOperatorsVO);
            if ( result == false ) {
                return false;
            }

            return channelService.updateChannelOperatorToManager(channelOperatorsVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateChannelOperatorState(Integer idx, ChannelOperatorStateType type) {
        try {
            // The full row is loaded so only the state is replaced and the other columns are
            // written back as stored.
            ChannelOperatorsVO channelOperatorsVO = channelOperatorsDao.selectByIndex(idx);
            if ( channelOperatorsVO == null ) {
                logger.error("ChannelOperator not exists.  idx : " + idx);
                return false;
            }

            channelOperatorsVO.setState(type);

            return updateChannelOperator(channelOperatorsVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateChannelOperatorState(Integer channelIdx, Integer opIdx, ChannelOperatorStateType type) {
        try {
            // This overload selects the row by channel and operator index instead of the row's own
            // idx; a null lookup result means no such pairing.
            ChannelOperatorsVO channelOperatorsVO = channelOperatorsDao.selectByChannelOperator(channelIdx, opIdx);
            if ( channelOperatorsVO == null ) {
                logger.error("ChannelOperator not exists.  channelIdx : " + channelIdx + ".  opIdx : " + opIdx);
                return false;
            }

            channelOperatorsVO.setState(type);

            return updateChannelOperator(channelOperatorsVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
        try {
            // Newest-first order by idx replaces any order already in the map. The map is changed
            // in place and later also holds startRow and endRow.
            params.put("orderColumn", "idx");
            params.put("order", "desc");

            PagingData pagingData = selectPagingBySearch(params);

            AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);
            return result;
        }
        catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public AjaxResultMessage registersToAjaxResult(Integer channelIdx, List<Integer> opIdxList) {
        AjaxResultMessage result = new AjaxResultMessage();
        String errorMessage = "";
        try {
            // result turns false when any row fails; failures appear as unseparated text in the
            // message.
            result.setResult(true);

            // Bypasses insertChannelOperator: no channel check for these rows; each starts in state
            // O and the manager is told of each row inserted.
            for (Integer opIdx : opIdxList) {
                ChannelOperatorsVO entity = new ChannelOperatorsVO();
                entity.setChannelIdx(channelIdx);
                entity.setOpIdx(opIdx);
                entity.setState(ChannelOperatorStateType.O);

                // A caught duplicate gets only " Duplicate" in the message and goes on to the next
                // operator.
                boolean isInsert = false;
                try {
                    isInsert = channelOperatorsDao.insert(entity);
                } catch (DuplicateKeyException de) {
                    errorMessage = errorMessage + opIdx + " Duplicate"; //중복
                    result.setResult(false);
                    continue;
                }

                // A plain false from the DAO adds " Insert Fail" and the loop continues. The
                // manager's boolean is ignored, so result reflects only DAO inserts.
                if(isInsert == false) {
                    errorMessage = errorMessage + opIdx + " Insert Fail";
                    result.setResult(false);
                } else {
                    channelService.addChannelOperatorToManager(entity);
                }
            }

            // With an empty opIdxList the result stays true and the message empty.
            result.setMessage(errorMessage);

            return result;
        } catch (Exception e) {
            result.setResult(false);
            result.setMessage(e.getMessage());

            // Any other exception ends the loop and is rethrown with its cause, rolling back the
            // rows inserted earlier in the loop.
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public AjaxResultMessage enablesToAjaxResult(List<Integer> idxs, ChannelOperatorStateType state) {
        AjaxResultMessage result = new AjaxResultMessage();
        String errorMessage = "";
        try {
            result.setResult(true);

            for (Integer idx : idxs) {
                // This uses the row-index overload. For example, idxs [2, 6] where row 6 is
                // missing updates row 2 and returns false with the message "6 Update Fail".
                boolean dbResult = updateChannelOperatorState( idx, state);
                if (dbResult == false) {
                    result.setResult(false);
                    errorMessage = errorMessage + idx + " Update Fail";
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

    @Override
    public PagingData selectPagingBySearch(Map<String, Object> parameter) {
        try {
            // The count comes first so the page can be sized from the total. pageNo and pageSize
            // must be String entries: a missing one makes Integer.valueOf throw
            // NumberFormatException, a non-String fails the cast, and both become
            // CommonServiceException.
            int totalRecode = channelOperatorsDao.countBySearch(parameter);
            int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
            int pageSize = Integer.valueOf((String) parameter.get("pageSize"));

            PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

            // selectBySearch reads the window from the same map: startRow from PagingData and
            // endRow set to the page size it reports.
            parameter.put("startRow", pagingData.getStartRow());
            parameter.put("endRow", pagingData.getPageSize());

            List<ChannelOperatorsVO> list =channelOperatorsDao.selectBySearch(parameter);
            pagingData.setObject(list);
            // The current page row count is the size of the list the DAO returned.
            pagingData.setCurrentPageRowCount(list.size());

            return pagingData;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }
}
