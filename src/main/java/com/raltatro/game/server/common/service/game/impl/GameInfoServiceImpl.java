/*
 * Handles create, read, update, delete and search of game info records through GameInfoDao, and
 * builds paged and AxisJ grid views of search results. Every DAO call is wrapped so that any
 * exception is logged and rethrown as the unchecked CommonServiceException, which means callers
 * handle one exception type. For a grid list, getListToAxisjGrid sets a fixed order and calls
 * selectPagingBySearch. That method counts the matching rows, asks PagingManager for page bounds
 * and writes them back into the same parameter map before it fetches the page.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.game.GameInfoDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.type.GameInfoType;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.system.GameConfigService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GameInfoServiceImpl implements GameInfoService {

    @Autowired
    private GameConfigService gameConfigService;
    @Autowired
    private GameInfoDao       gameInfoDao;
    private Logger            logger = LoggerFactory.getLogger(getClass());

    @Override
    public boolean insert(GameInfoVO entity) {
        // The entity is dereferenced here, before the try block, so a null entity raises
        // NullPointerException instead of CommonServiceException.
        logger.debug(entity.toString());
        try {
            // A false result from the DAO returns false to the caller, while a DAO exception
            // becomes CommonServiceException, so callers must handle both outcomes.
            boolean result = gameInfoDao.insert(entity);
            if (!result) {
                return false;
            }
            // The match is case-insensitive, and because equalsIgnoreCase is called on the enum
            // code, a null infoType yields false instead of throwing.
            if (GameInfoType.SLOT.getCode().equalsIgnoreCase(entity.getInfoType())) {
                ObjectMapper configObjectMapper = new ObjectMapper();
                configObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                logger.error("need to work here : Slot Type is not defined yet.  " + entity.toString());
            }
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
        return true;
    }

    @Override
    public GameInfoVO select(Integer index) {
        logger.debug("select Index : " + index);
        try {
            GameInfoVO result = gameInfoDao.selectByIndex(index);
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public List<GameInfoVO> selectAll() {
        logger.debug("selectAll");
        try {
            List<GameInfoVO> result = gameInfoDao.selectAll();
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public List<GameInfoVO> selectBySearch(Map<String, Object> parameter) {
        logger.debug("select Search : " + parameter);
        try {
            List<GameInfoVO> result = gameInfoDao.selectBySearch(parameter);
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    /**
     * Both pageNo and pageSize must be in the map as numeric Strings. A missing key makes
     * Integer.valueOf throw NumberFormatException, and an Integer value throws ClassCastException.
     * Either exception is rethrown as CommonServiceException.
     */
    public PagingData selectPagingBySearch(Map<String, Object> parameter) {
        try {
            int totalRecode = gameInfoDao.countBySearch(parameter);
            int pageNumber  = Integer.valueOf((String) parameter.get("pageNo"));
            int pageSize    = Integer.valueOf((String) parameter.get("pageSize"));
            PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

            // These lines change the caller's map: startRow and endRow stay in it after the call,
            // and the following selectBySearch reads them as the page bounds. endRow takes the
            // page size from PagingData.
            parameter.put("startRow" , pagingData.getStartRow());
            parameter.put("endRow"   , pagingData.getPageSize());
            List<GameInfoVO> gameInfos = gameInfoDao.selectBySearch(parameter);
            pagingData.setObject(gameInfos);
            // The row count comes from the list actually fetched, so it can be smaller than
            // pageSize, for example on a final partial page.
            pagingData.setCurrentPageRowCount(gameInfos.size());
            return pagingData;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public boolean update(GameInfoVO entity) {
        logger.debug("update : " + entity.toString());
        try {
            return gameInfoDao.update(entity);
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public boolean delete(Integer index) {
        logger.debug("delete Index : " + index);
        try {
            return gameInfoDao.deleteByIndex(index);
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public void sendCheckRoomMessageToGameServer(Integer excludeIdx) {
    }

    /**
     * The search sets only infoName and returns the first row, or null when nothing matches. If
     * several rows match, the DAO query decides which one comes first, and it also decides whether
     * the name must match exactly.
     */
    @Override
    public GameInfoVO selectByGameName(String gameName) {
        GameInfoVO result = null;
        try {
            Map<String, Object> searchMap = new HashMap<>();
            searchMap.put("infoName", gameName);
            List<GameInfoVO> selectResult = gameInfoDao.selectBySearch(searchMap);
            if(!selectResult.isEmpty()) {
                result = selectResult.get(0);
            }
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
        try {
            // These keys overwrite any ordering the caller put in params, so grid lists always
            // come back sorted by idx, highest first. The map is also filled with paging keys by
            // the call below.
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

    @Override
    public Integer getNewInsertGameCount() {
        try {
            // A new SimpleDateFormat is made on each call because the class is not thread-safe,
            // and this singleton service can be called from several threads at once.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            // Calendar.add carries across month ends in the JVM's default time zone. For example,
            // running on day 2 of a month gives a date two days before the end of the previous
            // month. The DAO decides how that date is compared with the creation date.
            cal.add(Calendar.DAY_OF_MONTH, -3);
            String requestDate = fmt.format(cal.getTime());

            Integer result = gameInfoDao.countGameDataByCreateDate(requestDate);
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }
}
