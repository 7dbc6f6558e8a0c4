/*
 * Stores and looks up per-room, per-round entries (dealer, round number, id, content) through
 * GameRoomBlackBoxDao. createNewBlackBox inserts only when a search finds no entry yet for that
 * room and round. selectByRoomIdxRoundNumber expects exactly one match, and
 * selectLastBlackBoxDataByRoomIdx picks the room's entry with the highest round number. Most DAO
 * failures are logged and rethrown as CommonServiceException, and paged search is refused
 * outright.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.raltatro.common.XUtilTools;
import com.raltatro.common.model.PagingData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.game.GameRoomBlackBoxDao;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;
import com.raltatro.game.server.common.service.game.GameRoomBlackBoxService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GameRoomBlackBoxServiceImpl implements GameRoomBlackBoxService {
    @Autowired
    private GameRoomBlackBoxDao gameRoomBlackBoxDao;
    private final Logger        logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public boolean insert(GameRoomBlackBoxVO entity) {
        try {
            return gameRoomBlackBoxDao.insert(entity);
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public GameRoomBlackBoxVO select(Integer index) {
        try {
            GameRoomBlackBoxVO result = gameRoomBlackBoxDao.selectByIndex(index);
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public List<GameRoomBlackBoxVO> selectAll() {
        try {
            List<GameRoomBlackBoxVO> result = gameRoomBlackBoxDao.selectAll();
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public List<GameRoomBlackBoxVO> selectBySearch(Map<String, Object> parameter) {
        try {
            List<GameRoomBlackBoxVO> result = gameRoomBlackBoxDao.selectBySearch(parameter);
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    /**
     * Paged search is refused for this entity: every call logs and throws CommonServiceException,
     * whatever the parameters.
     */
    public PagingData selectPagingBySearch(Map<String, Object> parameter) {
        logger.error(XUtilTools.getExceptionMark() + "do not allow this method");
        throw new CommonServiceException("do not allow this method");
    }

    @Override
    public boolean update(GameRoomBlackBoxVO entity) {
        try {
            return gameRoomBlackBoxDao.update(entity);
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    /**
     * A DAO exception from deleteByIndex passes through unchanged here and is not wrapped in
     * CommonServiceException, unlike the other DAO calls in this class.
     */
    public boolean delete(Integer index) {
        return gameRoomBlackBoxDao.deleteByIndex(index);
    }

    /**
     * Returns the new entity on success. It returns null without throwing in two cases: an entry
     * already exists for that room and round, or the DAO reports that the insert failed. Callers
     * therefore cannot tell these two cases apart from the return value alone.
     */
    @Override
    public GameRoomBlackBoxVO createNewBlackBox(int dealerIdx, int roomIdx, int roundId, String blackBoxId, String blackBoxContent) {
        GameRoomBlackBoxVO result = null;
        try {
            /*
             * check duplication
             */
            Map<String, Object> searchParam = new HashMap<>();
            // These are the same two search keys that selectByRoomIdxRoundNumber uses, so the
            // duplicate check and the later single lookup look at the same room-and-round pair.
            searchParam.put("roomIdx", roomIdx);
            searchParam.put("blackBoxRoundNumber", roundId);
            List<GameRoomBlackBoxVO> searchedList = gameRoomBlackBoxDao.selectBySearch(searchParam);
            // A null search result counts as no match, so the insert goes ahead.
            if (searchedList == null) {
                searchedList = new ArrayList<>();
            }
            // Example: if room 7 round 12 is already stored, the size is 1, so the method logs and
            // returns null instead of inserting a second row.
            if (searchedList.size() != 0) {
                logger.error(XUtilTools.getExceptionMark() + "createNewBlackBox() : searched result has error,  count: " + searchedList.size());
            } else {
                GameRoomBlackBoxVO gameRoomBlackBoxVO = new GameRoomBlackBoxVO();
                gameRoomBlackBoxVO.setDealerIdx(dealerIdx);
                gameRoomBlackBoxVO.setRoomIdx(roomIdx);
                gameRoomBlackBoxVO.setBlackBoxRoundNumber(roundId);
                gameRoomBlackBoxVO.setBlackBoxId(blackBoxId);
                gameRoomBlackBoxVO.setBlackBoxContent(blackBoxContent);
                boolean dbResult = gameRoomBlackBoxDao.insert(gameRoomBlackBoxVO);
                if (!dbResult) {
                    logger.error(XUtilTools.getExceptionMark() + "createNewBlackBox() : failed to insert to DB");
                } else {
                    // The returned object is the same instance that was handed to the DAO, not a
                    // copy read back from the database.
                    result = gameRoomBlackBoxVO;
                }
            }
        } catch (Exception e) {
            logger.error(XUtilTools.getExceptionMark() + "createNewBlackBox() : " + e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }

        return result;
    }

    /**
     * Returns null unless exactly one entry matches; zero matches and several matches are both
     * logged at error level.
     */
    @Override
    public GameRoomBlackBoxVO selectByRoomIdxRoundNumber(int room_idx, int round_number) {
        GameRoomBlackBoxVO result = null;
        try {
            Map<String, Object> searchParam = new HashMap<>();
            searchParam.put("roomIdx", room_idx);
            searchParam.put("blackBoxRoundNumber", round_number);
            List<GameRoomBlackBoxVO> searchedList = gameRoomBlackBoxDao.selectBySearch(searchParam);
            // Example: two rows for room 3 round 5 give a size of 2, so the result stays null and
            // the caller sees the same thing as when no entry exists.
            if (searchedList.size() != 1) {
                logger.error(XUtilTools.getExceptionMark() + "selectByRoomIdxRoundNumber() : searched result has error,  count: " + searchedList.size());
            } else {
                result = searchedList.get(0);
            }
        } catch (Exception e) {
            logger.error(XUtilTools.getExceptionMark() + "selectByRoomIdxRoundNumber() : " + e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }

        return result;
    }

    @Override
    public GameRoomBlackBoxVO selectLastBlackBoxDataByRoomIdx(Integer room_idx) {
        GameRoomBlackBoxVO result = null;
        try {
            Map<String, Object> searchParam = new HashMap<>();
            searchParam.put("roomIdx", room_idx);
            List<GameRoomBlackBoxVO> searchedList = gameRoomBlackBoxDao.selectBySearch(searchParam);
            // If the room has no entries, the method returns null, whether the DAO gives an empty
            // list or null.
            if (searchedList != null && searchedList.size() > 0) {
                // keep the entry with the highest round number
                result = searchedList.get(0);
                for (GameRoomBlackBoxVO item : searchedList) {
                    // The strict greater-than keeps the entry listed first when round numbers tie.
                    // For rounds 4, 9, 9, 2 the first 9 wins.
                    if (item.getBlackBoxRoundNumber() > result.getBlackBoxRoundNumber()) {
                        result = item;
                    }
                }
            }
        } catch (Exception e) {
            logger.error(XUtilTools.getExceptionMark() + "selectLastBlackBoxDataByRoomIdx() : " + e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }

        return result;
    }
}
