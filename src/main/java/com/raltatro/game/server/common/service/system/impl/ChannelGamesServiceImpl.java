/*
 * Manages channel-game rows, each tying a channel index to a game index with a room limit, a
 * per-room connection count and a state, and keeps the database table and the in-memory manager
 * held by ChannelService in step. Each single-row write goes to ChannelGamesDao first and reaches
 * addChannelGameToManager or updateChannelGameToManager only when the DAO reports success. The
 * convenience overloads look up the channel, game or existing row and then fall through to
 * insertChannelGame(ChannelGamesVO) or updateChannelGame, which keep that DAO-then-manager order.
 * Bulk methods loop over index lists and gather per-item failures into an AjaxResultMessage. Paged
 * search fills a parameter map for the DAO and converts the page for an AXISJ grid.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.ChannelDao;
import com.raltatro.game.server.common.dao.system.ChannelGamesDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.type.ChannelGamesStateType;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.system.ChannelGamesService;
import com.raltatro.game.server.common.service.system.ChannelService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ChannelGamesServiceImpl implements ChannelGamesService {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * channelDao serves only to look up a channel, by index or by server tag and channel name,
     * before an insert.
     */
    @Autowired private ChannelDao           channelDao;
    @Autowired private ChannelGamesDao      channelGamesDao;

    /**
     * gameInfoService turns a game name into its index; channelService owns the in-memory manager
     * that each successful DAO write is copied to.
     */
    @Autowired private GameInfoService      gameInfoService;
    @Autowired private ChannelService       channelService;

    @Override
    public List<ChannelGamesVO> selectAll() {
        try {
            return channelGamesDao.selectAll();
        } catch (Exception e) {
            // The read methods pass only the message on, not the caught exception, so the cause is
            // not chained to the thrown CommonServiceException.
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public List<ChannelGamesVO> selectByGame(Integer gameIdx) {
        try {
            return channelGamesDao.selectByGameIdx(gameIdx);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public List<ChannelGamesVO> selectByChannel(Integer channelIdx) {
        try {
            return channelGamesDao.selectByChannelIdx(channelIdx);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public ChannelGamesVO selectByChannelGame(Integer channelIdx, Integer gameIdx) {
        try {
            // The DAO result is returned as is; the update methods below treat a null from this
            // lookup as a missing row.
            return channelGamesDao.selectByChannelGame(channelIdx, gameIdx);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean insertChannelGame(ChannelGamesVO channelGamesVO) {
        try {
            // The channel must already exist; a missing channel is logged and reported as false
            // rather than thrown, and nothing is written.
            ChannelVO channelVO = channelDao.selectByIndex(channelGamesVO.getChannelIdx());
            if ( channelVO == null ) {
                logger.error("Channel not exists.  channelIdx : " + channelGamesVO.getChannelIdx());
                return false;
            }

            // Returning here on a false insert keeps the manager from hearing about a row that was
            // not stored.
            boolean result = channelGamesDao.insert(channelGamesVO);
            if ( result == false ) {
                return false;
            }

            // The method's answer is the manager's answer, so a stored row can still yield false;
            // that false return throws nothing, so the insert is not rolled back.
            return channelService.addChannelGameToManager(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean insertChannelGame(Integer channelIdx, Integer gameIdx, Integer roomLimit, Integer connectionPerRoom) {
        try {
            // The overload this delegates to checks the channel again, so the channel is looked up
            // twice on this path.
            ChannelVO channelVO = channelDao.selectByIndex(channelIdx);
            if ( channelVO == null ) {
                logger.error("Channel not exists.  channelIdx : " + channelIdx);
                return false;
            }

            ChannelGamesVO channelGamesVO = new ChannelGamesVO();
            channelGamesVO.setChannelIdx(channelIdx);
            channelGamesVO.setGameIdx(gameIdx);
            channelGamesVO.setRoomLimit(roomLimit);
            channelGamesVO.setConnectionPerRoom(connectionPerRoom);
            // New rows start in state O, as they do in the name-based overload and in
            // registersToAjaxResult.
            channelGamesVO.setState(ChannelGamesStateType.O);

            return insertChannelGame(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean insertChannelGame(String serverTag, String channelName, String gameName, Integer roomLimit, Integer connectionPerRoom) {
        try {
            // Natural keys become indexes here: serverTag with channelName picks the channel and
            // gameName picks the game. If either is missing, false is returned before anything is
            // written.
            ChannelVO channelVO = channelDao.selectByServerTagChannelName(serverTag, channelName);
            if ( channelVO == null ) {
                logger.error("Channel not exists.  serverTag : " + serverTag + ".  channelName : " + channelName);
                return false;
            }

            GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
            if ( gameInfoVO == null ) {
                logger.error("Game not exists.  gameName : " + gameName);
                return false;
            }

            ChannelGamesVO channelGamesVO = new ChannelGamesVO();
            channelGamesVO.setChannelIdx(channelVO.getIdx());
            channelGamesVO.setGameIdx(gameInfoVO.getIdx());
            channelGamesVO.setRoomLimit(roomLimit);
            channelGamesVO.setConnectionPerRoom(connectionPerRoom);
            channelGamesVO.setState(ChannelGamesStateType.O);

            return insertChannelGame(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateChannelGame(ChannelGamesVO channelGamesVO) {
        try {
            // The manager is updated only after the DAO reports the row changed; a false DAO
            // result skips it.
            boolean result = channelGamesDao.update(channelGamesVO);
            if ( result == false ) {
                return false;
            }

            return channelService.updateChannelGameToManager(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateChannelGameState(Integer channelIdx, Integer gameIdx, ChannelGamesStateType type) {
        try {
            // The whole stored row is loaded so only the state changes and the other columns go
            // back unchanged through updateChannelGame. The room-limit and connection overloads
            // below follow the same pattern.
            ChannelGamesVO channelGamesVO = channelGamesDao.selectByChannelGame(channelIdx, gameIdx);
            if ( channelGamesVO == null ) {
                logger.error("ChannelGame not exists.  channelIdx : " + channelIdx + ".  gameIdx : " + gameIdx);
                return false;
            }

            channelGamesVO.setState(type);

            return updateChannelGame(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateRoomLimit(Integer channelIdx, Integer gameIdx, Integer roomLimit) {
        try {
            ChannelGamesVO channelGamesVO = channelGamesDao.selectByChannelGame(channelIdx, gameIdx);
            if ( channelGamesVO == null ) {
                logger.error("ChannelGame not exists.  channelIdx : " + channelIdx + ".  gameIdx : " + gameIdx);
                return false;
            }

            channelGamesVO.setRoomLimit(roomLimit);

            return updateChannelGame(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateConnectionPerRoom(Integer channelIdx, Integer gameIdx, Integer connectionPerRoom) {
        try {
            ChannelGamesVO channelGamesVO = channelGamesDao.selectByChannelGame(channelIdx, gameIdx);
            if ( channelGamesVO == null ) {
                logger.error("ChannelGame not exists.  channelIdx : " + channelIdx + ".  gameIdx : " + gameIdx);
                return false;
            }

            channelGamesVO.setConnectionPerRoom(connectionPerRoom);

            return updateChannelGame(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
        try {
            // Newest-first order by idx overrides any order the caller put in the map. The map is
            // changed in place and also gets the paging keys added by selectPagingBySearch.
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
    public AjaxResultMessage registersToAjaxResult(Integer channelIdx, List<Integer> gameIdxs, Integer roomLimit, Integer connectionPerRoom) {
        AjaxResultMessage result = new AjaxResultMessage();
        String errorMessage = "";
        try {
            // result turns false when any row fails, and the message text carries per-item
            // failures joined with no separator, e.g. games 3 and 7 both duplicate give
            // "3 Duplicate7 Duplicate".
            result.setResult(true);

            // Rows here go straight to the DAO: the channel is not checked, unlike
            // insertChannelGame; each row starts in state O and the channel manager is told of each
            // row inserted.
            for (Integer gameIdx : gameIdxs) {
                ChannelGamesVO entity = new ChannelGamesVO();
                entity.setChannelIdx(channelIdx);
                entity.setGameIdx(gameIdx);
                entity.setRoomLimit(roomLimit);
                entity.setConnectionPerRoom(connectionPerRoom);
                entity.setState(ChannelGamesStateType.O);

                // A caught duplicate gets only " Duplicate" appended and goes on to the next game.
                boolean isInsert = false;
                try {
                    isInsert = channelGamesDao.insert(entity);
                } catch (DuplicateKeyException de) {
                    errorMessage = errorMessage + gameIdx + " Duplicate"; //중복
                    result.setResult(false);
                    continue;
                }

                // A false return appends " Insert Fail" instead of " Duplicate". The boolean from
                // addChannelGameToManager is ignored, so result reflects only the DAO inserts.
                if(isInsert == false) {
                    errorMessage = errorMessage + gameIdx + " Insert Fail";
                    result.setResult(false);
                } else {
                    channelService.addChannelGameToManager(entity);
                }
            }

            // An empty gameIdxs list leaves result true with an empty message.
            result.setMessage(errorMessage);

            return result;
        } catch (Exception e) {
            result.setResult(false);
            result.setMessage(e.getMessage());

            // Any exception other than a duplicate key stops the loop and is rethrown with its
            // cause, so the transaction rolls back the rows inserted so far.
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public AjaxResultMessage enablesToAjaxResult(List<Integer> idxs, ChannelGamesStateType state) {
        AjaxResultMessage result = new AjaxResultMessage();
        String errorMessage = "";
        try {
            result.setResult(true);

            for (Integer idx : idxs) {
                // This calls the row-index overload, not the channel-game one. For example, idxs
                // [4, 9] with no row 9 updates row 4 and gives result false with the message "9
                // Update Fail".
                boolean dbResult = updateChannelGameState( idx, state);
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
            // The total count comes first so PagingManager can size the page. pageNo and pageSize
            // must be String values in the map: a missing one makes Integer.valueOf throw
            // NumberFormatException, a non-String fails the cast, and both are rethrown as
            // CommonServiceException.
            int totalRecode = channelGamesDao.countBySearch(parameter);
            int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
            int pageSize = Integer.valueOf((String) parameter.get("pageSize"));

            PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

            // The window goes back into the same map for selectBySearch to read: startRow comes
            // from PagingData and endRow is set to its page size.
            parameter.put("startRow", pagingData.getStartRow());
            parameter.put("endRow", pagingData.getPageSize());

            List<ChannelGamesVO> list =channelGamesDao.selectBySearch(parameter);
            pagingData.setObject(list);
            // The row count is taken from the list the DAO returned, not from the requested page
            // size.
            pagingData.setCurrentPageRowCount(list.size());

            return pagingData;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public boolean updateChannelGameState(Integer idx, ChannelGamesStateType type) {
        try {
            // This overload finds the row by its own idx rather than by channel and game;
            // enablesToAjaxResult calls it for each index.
            ChannelGamesVO channelGamesVO = channelGamesDao.selectByIndex(idx);
            if ( channelGamesVO == null ) {
                logger.error("ChannelGame not exists.  idx : " + idx);
                return false;
            }

            channelGamesVO.setState(type);

            return updateChannelGame(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateRoomLimit(Integer idx, Integer roomLimit) {
        try {
            ChannelGamesVO channelGamesVO = channelGamesDao.selectByIndex(idx);
            if ( channelGamesVO == null ) {
                logger.error("ChannelGame not exists.  idx : " + idx);
                return false;
            }

            channelGamesVO.setRoomLimit(roomLimit);

            return updateChannelGame(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateConnectionPerRoom(Integer idx, Integer connectionPerRoom) {
        try {
            ChannelGamesVO channelGamesVO = channelGamesDao.selectByIndex(idx);
            if ( channelGamesVO == null ) {
                logger.error("ChannelGame not exists.  idx : " + idx);
                return false;
            }

            channelGamesVO.setConnectionPerRoom(connectionPerRoom);

            return updateChannelGame(channelGamesVO);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }
}
