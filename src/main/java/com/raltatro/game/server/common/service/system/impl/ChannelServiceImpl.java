/*
 * Keeps channel records in two places: the database table reached through ChannelDao and the
 * in-memory cache held by ChannelManagerV2. Creation checks the table for a channel with the same
 * server tag and name, inserts the row, and then adds it to the cache. Updates instead find the
 * cached object, change it in place, and can optionally write that same object back to the table.
 * Game and operator registration checks turn names into indexes through other services and then
 * consult only the cache, while room and user counts come from the room service and paged grid
 * listings come from the table.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.ChannelDao;
import com.raltatro.game.server.common.manager.ChannelManagerV2;
import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ChannelGamesStateType;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;
import com.raltatro.game.server.common.model.type.ChannelStateType;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomService;
import com.raltatro.game.server.common.service.system.ChannelGamesService;
import com.raltatro.game.server.common.service.system.ChannelOperatorsService;
import com.raltatro.game.server.common.service.system.ChannelService;
import com.raltatro.game.server.common.service.system.OperatorGamesService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.SystemLogService;
import com.raltatro.game.server.common.service.system.UserService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ChannelServiceImpl implements ChannelService {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    SystemLogService systemLogService;

    /**
     * Source of the room and user counts returned by the count methods near the end of the class;
     * none of those counts are kept here.
     */
    @Autowired
    GameRoomService gameRoomService;

    @Autowired
    private GameInfoService gameInfoService;

    @Autowired
    private OperatorService operatorService;

    @Autowired
    private UserService userService;

    @Autowired
    ChannelOperatorsService channelOperatorsService;

    @Autowired
    ChannelGamesService channelGamesService;

    @Autowired
    OperatorGamesService operatorGamesService;

    /**
     * The table side of the service: the selectFromDatabase methods, the create path and the
     * update paths use it, while every selectFromManager method and registration check reads
     * ChannelManagerV2 instead.
     */
    @Autowired
    ChannelDao channelDao;


    @Autowired
    WebSocketSessionManager webSocketSessionManager;

    /**
     * The in-memory channel cache. Its ChannelVO instances are shared with every caller, so the
     * update methods below change what all readers see immediately.
     */
    @Autowired
    ChannelManagerV2 channelManagerV2;

    @Override
    public ChannelManagerV2 getChannelManager() { return channelManagerV2; }

    @Override
    public ChannelVO selectFromManagerByChannelIdx(Integer channelIdx) {
        // Reads the cached copy only; the matching selectFromDatabase methods query the table for
        // the same lookup.
        return channelManagerV2.selectChannelBy(channelIdx);
    }

    @Override
    public ChannelVO selectFromManagerByServerTagChannelName(String serverTag, String channelName) {
        return channelManagerV2.selectChannelByServerTagChannelName(serverTag, channelName);
    }

    @Override
    public List<ChannelVO> selectFromManagerByServerTag(String serverTag) {
        return channelManagerV2.selectChannelByServerTag(serverTag);
    }

    @Override
    public List<ChannelVO> selectFromManagerByUser(UserVO userVO) {
        return channelManagerV2.selectChannelListByUser(userVO);
    }

    @Override
    public ChannelVO selectFromDatabaseByChannelIdx(Integer channelIdx) {
        return channelDao.selectByIndex(channelIdx);
    }

    @Override
    public ChannelVO selectFromDatabaseByServerTagChannelName(String serverTag, String channelName) {
        return channelDao.selectByServerTagChannelName(serverTag,channelName);
    }

    @Override
    public List<ChannelVO> selectFromDatabaseByServerTag(String serverTag) {
        return channelDao.selectByServerTag(serverTag);
    }

    /**
     * Returns false without changes when a channel with the same server tag and name already
     * exists in the table. For example, a second create of name "lobby" on tag "s1" finds the
     * first row and stops there. Only after a successful insert is the channel added to the cache,
     * and the cache call's result is ignored. A true result therefore means the row was inserted.
     */
    @Override
    public boolean createChannel(ChannelVO channelVO) {
        try
        {
            ChannelVO selected = channelDao.selectByServerTagChannelName(channelVO.getServerTag(), channelVO.getChannelName());
            if( selected != null )
            {
                logger.error("Channel already exists.  channel : " + channelVO.toString());
                return false;
            }

            // A failed insert returns before the cache is touched, so the cache never holds a
            // channel whose insert did not succeed.
            if( channelDao.insert(channelVO) == false )
                return false;

            channelManagerV2.addChannel(channelVO);

            return true;
        }
        catch (Exception e)
        {
            // Any failure in the lookup, insert or cache add is rethrown as CommonServiceException
            // carrying only the original message.
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Builds a new channel with initial state ChannelStateType.O and hands it to the boolean
     * overload. It returns null rather than throwing on a duplicate or a failed insert, so callers
     * must check for null. A CommonServiceException from the inner call is caught here and wrapped
     * again with the same message.
     */
    @Override
    public ChannelVO createChannel(String serverTag, String channelName, String channelDesc, Integer connectionLimit) {
        try
        {
            ChannelVO channelVO = new ChannelVO();
            channelVO.setServerTag(serverTag);
            channelVO.setChannelName(channelName);
            channelVO.setChannelDesc(channelDesc);
            channelVO.setConnectionLimit(connectionLimit);
            channelVO.setChannelState(ChannelStateType.O);

            if( createChannel(channelVO) == false )
                return null;

            return channelVO;
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }


    /**
     * Adds an already-built channel to the cache only; the table is not read or written, and the
     * manager's result is returned as is.
     */
    @Override
    public boolean insertChannelToManager(ChannelVO channelVO) {

        return channelManagerV2.addChannel(channelVO);

    }

    @Override
    public void removeChannelFromManager(Integer channelIdx) {
        channelManagerV2.removeChannel(channelIdx);
    }

    @Override
    public boolean synchronizeChannelByDatabase(String serverTag) {
        // The refresh for one server tag is done entirely by the manager; this method only passes
        // the tag through and returns its result.
        return channelManagerV2.synchronizeChannelByDatabase(serverTag);
    }

    /**
     * Finds the cached channel by the input's idx and copies the input's data onto it with
     * overWriteData. The input object itself is never stored. A channel present in the table but
     * absent from the cache is reported as missing and returns false. With isUpdateToDatabase
     * false, the result is true once the cache has changed. Otherwise the result is the DAO's
     * update of the merged cached object.
     */
    @Override
    public boolean updateChannel(ChannelVO channelVO, boolean isUpdateToDatabase)
    {
        try
        {
            ChannelVO selected = channelManagerV2.selectChannelBy(channelVO.getIdx());
            if( selected == null )
            {
                logger.error("channel not exists.  channel : " + channelVO.toString());
                return false;
            }

            // The cached object is changed before the database write. A write that returns false
            // or throws therefore leaves the cache already holding the new values.
            selected.overWriteData(channelVO);

            // Passing false keeps the change in memory only; the table keeps its old values until
            // a later update with true writes this same object.
            if( isUpdateToDatabase == false )
                return true;

            return channelDao.update(selected);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Same cache-first pattern as updateChannel, but only the state field changes. The whole
     * cached object is still what gets written to the table.
     */
    @Override
    public boolean updateChannelState(Integer channelIdx, ChannelStateType channelStateType, boolean isUpdateToDatabase){


        try {
            ChannelVO selected = channelManagerV2.selectChannelBy(channelIdx);
            if (selected == null) {
                logger.error("channel not exists.  channelIdx : " + channelIdx);
                return false;
            }

            selected.setChannelState(channelStateType);

            if (isUpdateToDatabase == false)
                return true;

            return channelDao.update(selected);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Same as the index overload, except the cached channel is located by server tag and channel
     * name.
     */
    @Override
    public boolean updateChannelState(String serverTag, String channelName, ChannelStateType channelStateType, boolean isUpdateToDatabase){


        try {
            ChannelVO selected = channelManagerV2.selectChannelByServerTagChannelName(serverTag, channelName);
            if (selected == null) {
                logger.error("channel not exists.  serverTag : " + serverTag + ".  channelName" + channelName);
                return false;
            }

            selected.setChannelState(channelStateType);

            if (isUpdateToDatabase == false)
                return true;

            return channelDao.update(selected);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Same cache-first pattern for the connection limit: the cached channel is changed first, then
     * optionally persisted.
     */
    @Override
    public boolean updateChannelConnectionLimit(Integer channelIdx, Integer connectionLimit, boolean isUpdateToDatabase)
    {
        try
        {
            ChannelVO selected = channelManagerV2.selectChannelBy(channelIdx);
            // A missing cached channel for this index logs and returns false.
            if( selected == null )
            {
                logger.error("Channel already exists.  channelIdx : " + channelIdx);
                return false;
            }

            selected.setConnectionLimit(connectionLimit);

            if( isUpdateToDatabase == false )
                return true;

            return channelDao.update(selected);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Resolves the channel from the cache and the game from the game service by name, then checks
     * the link by index. An unknown channel or unknown game also yields false, so false does not
     * tell apart "not linked" from "does not exist".
     */
    @Override
    public boolean isGameRegistered(String serverTag, String channelName, String gameName)
    {
        try
        {
            ChannelVO channelVO = channelManagerV2.selectChannelByServerTagChannelName(serverTag, channelName);
            if( channelVO == null )
            {
                logger.error("channel not exists.  serverTag : " + serverTag + ".  channelName" + channelName);
                return false;
            }

            GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
            if( gameInfoVO == null )
            {
                logger.error("game not exists.  gameName : " + gameName);
                return false;
            }

            return isGameRegistered(channelVO.getIdx(),gameInfoVO.getIdx());
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Registered means the cache holds a channel-game link for this pair, whatever that link's
     * state is.
     */
    @Override
    public boolean isGameRegistered(Integer channelIdx, Integer gameIdx)
    {
        try
        {
            ChannelGamesVO channelGamesVO = channelManagerV2.selectChannelGame(channelIdx,gameIdx);
            if( channelGamesVO == null )
                return false;

            return true;
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean isGameAvailable(String serverTag, String channelName, String gameName)
    {
        try
        {
            ChannelVO channelVO = channelManagerV2.selectChannelByServerTagChannelName(serverTag, channelName);
            if( channelVO == null )
            {
                logger.error("channel not exists.  serverTag : " + serverTag + ".  channelName" + channelName);
                return false;
            }

            GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
            if( gameInfoVO == null )
            {
                logger.error("game not exists.  gameName : " + gameName);
                return false;
            }

            return isGameAvailable(channelVO.getIdx(),gameInfoVO.getIdx());
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Available is stricter than registered: the link must exist and its state must be
     * ChannelGamesStateType.O. A link in any other state gives registered true but available
     * false.
     */
    @Override
    public boolean isGameAvailable(Integer channelIdx, Integer gameIdx)
    {
        try
        {
            ChannelGamesVO channelGamesVO = channelManagerV2.selectChannelGame(channelIdx,gameIdx);
            if( channelGamesVO == null )
                return false;

            if( channelGamesVO.getState() != ChannelGamesStateType.O )
                return false;

            return true;
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Operator counterpart of the game check: any cached channel-operator link counts, regardless
     * of its state.
     */
    @Override
    public boolean isOperatorRegistered(Integer channelIdx, Integer opIdx)
    {
        try
        {
            ChannelOperatorsVO channelOperatorsVO = channelManagerV2.selectChannelOperator(channelIdx,opIdx);
            if( channelOperatorsVO == null )
                return false;

            return true;
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * The operator is looked up by opId through the operator service, not the cache. A missing
     * channel or operator logs and returns false before the index check runs.
     */
    @Override
    public boolean isOperatorRegistered(String serverTag, String channelName, String opId)
    {
        try {
            ChannelVO channelVO = channelManagerV2.selectChannelByServerTagChannelName(serverTag, channelName);
            if (channelVO == null) {
                logger.error("channel not exists.  serverTag : " + serverTag + ".  channelName" + channelName);
                return false;
            }

            OperatorVO operatorVO = operatorService.selectByOpId(opId);
            if (operatorVO == null) {
                logger.error("operator not exists.  opId : " + opId);
                return false;
            }

            return isOperatorRegistered(channelVO.getIdx(), operatorVO.getIdx());
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Same name-to-index resolution as isOperatorRegistered, then the stricter availability check.
     */
    @Override
    public boolean isOperatorAvailable(String serverTag, String channelName, String opId)
    {
        try
        {
            ChannelVO channelVO = channelManagerV2.selectChannelByServerTagChannelName(serverTag, channelName);
            if( channelVO == null )
            {
                logger.error("channel not exists.  serverTag : " + serverTag + ".  channelName" + channelName);
                return false;
            }

            OperatorVO operatorVO = operatorService.selectByOpId(opId);
            if( operatorVO == null )
            {
                logger.error("operator not exists.  opId : " + opId);
                return false;
            }

            return isOperatorAvailable(channelVO.getIdx(),operatorVO.getIdx());
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Requires both a cached link and state ChannelOperatorStateType.O; a missing link or any
     * other state returns false.
     */
    @Override
    public boolean isOperatorAvailable(Integer channelIdx, Integer opIdx)
    {
        try
        {
            ChannelOperatorsVO channelOperatorsVO = channelManagerV2.selectChannelOperator(channelIdx,opIdx);
            if( channelOperatorsVO == null )
                return false;

            if( channelOperatorsVO.getState() != ChannelOperatorStateType.O  )
                return false;

            return true;
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }


    /**
     * Refuses the link when its channel is not in the cache, so a game cannot be attached to an
     * uncached channel through this method. The input object is changed (its game info is filled)
     * before it is handed to the manager.
     */
    @Override
    public boolean addChannelGameToManager(ChannelGamesVO input) {

        try
        {
            ChannelVO selected = channelManagerV2.selectChannelBy(input.getChannelIdx());
            if( selected == null )
            {
                logger.error("Channel not exists.  channel : " + input.getChannelIdx() );
                return false;
            }

            // the cache answers a user's games from the link's game info, which a new link lacks
            input.setGameInfo(gameInfoService.select(input.getGameIdx()));
            return channelManagerV2.addChannelGame(input);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Unlike the add path, there is no channel check or game-info fill here; what happens to an
     * unknown link is left to the manager.
     */
    @Override
    public boolean updateChannelGameToManager(ChannelGamesVO input) {
        try
        {
            return channelManagerV2.updateChannelGameData(input);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public ChannelGamesVO selectChannelGameFromManager(Integer channelIdx, Integer gameIdx) {
        try
        {
            return channelManagerV2.selectChannelGame(channelIdx, gameIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public List<ChannelGamesVO> selectChannelGamesFromManagerByChannelIdx(Integer channelIdx) {
        try
        {
            return channelManagerV2.selectChannelGamesByChannelIdx(channelIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }

    }

    @Override
    public List<ChannelGamesVO> selectChannelGamesFromManagerByGameIdx(Integer gameIdx) {
        try
        {
            return channelManagerV2.selectChannelGamesByGameIdx(gameIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Operator links are passed straight to the manager, with no cached-channel check and no extra
     * data filled in, unlike addChannelGameToManager.
     */
    @Override
    public boolean addChannelOperatorToManager(ChannelOperatorsVO input)
    {
        try
        {
            return channelManagerV2.addChannelOperator( input );
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public boolean updateChannelOperatorToManager(ChannelOperatorsVO input) {
        try
        {
            return channelManagerV2.updateChannelOperatorData(input);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public ChannelOperatorsVO selectChannelOperatorFromManager(Integer channelIdx, Integer opIdx) {
        try
        {
            return channelManagerV2.selectChannelOperator(channelIdx, opIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public List<ChannelOperatorsVO> selectChannelOperatorFromManagerByChannelIdx(Integer channelIdx) {
        try
        {
            return channelManagerV2.selectChannelOperatorsByChannelIdx(channelIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public List<ChannelOperatorsVO> selectChannelOperatorFromManagerByOpIdx(Integer opIdx) {
        try
        {
            return channelManagerV2.selectChannelOperatorsByOpIdx(opIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * The count methods keep no numbers of their own; each delegates to the room service and wraps
     * any failure.
     */
    @Override
    public Integer getRoomCountOnChannel(Integer channelIdx)
    {
        try
        {
            return gameRoomService.getRoomCountOnChannel(channelIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public Integer getRoomCountOnChannelGame(Integer channelIdx, Integer gameIdx)
    {
        try
        {
            return gameRoomService.getRoomCountOnChannelGame(channelIdx,gameIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    @Override
    public Integer getUserCountOnChannel(Integer channelIdx) {

        try
        {
            return gameRoomService.getUserCountOnChannel(channelIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * This overload with a game index returns the per-game user count from
     * getUserCountOnChannelGame.
     */
    @Override
    public Integer getUserCountOnChannel(Integer channelIdx, Integer gameIdx) {

        try
        {
            return gameRoomService.getUserCountOnChannelGame(channelIdx,gameIdx);
        }
        catch (Exception e)
        {
            throw new CommonServiceException(e.getMessage());
        }
    }

    /**
     * Forces the sort to idx descending by writing into the caller's map, replacing any order the
     * caller set. It then pages the search and converts the page to grid data. Failures are logged
     * and rethrown with the cause attached.
     */
    @Override
    public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
        try {
            params.put("orderColumn","idx");
            params.put("order","desc");

            PagingData pagingData = selectPagingBySearch(params);

            AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);

            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    /**
     * Expects "pageNo" and "pageSize" in the map as Strings. A non-String value fails the cast,
     * and a missing value makes Integer.valueOf throw. Either way the failure is logged and
     * wrapped in CommonServiceException.
     */
    public PagingData selectPagingBySearch(Map<String, Object> parameter) {
        try {
            // The total count must be known before PagingManager can work out the row window for
            // the requested page.
            int totalRecode = channelDao.countBySearch(parameter);
            int pageNumber = Integer.valueOf((String)parameter.get("pageNo"));
            int pageSize = Integer.valueOf((String)parameter.get("pageSize"));

            PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

            // The search query reads the row window from the same map it was given, so these
            // entries must be put before selectBySearch runs.
            parameter.put("startRow", pagingData.getStartRow());
            parameter.put("endRow", pagingData.getPageSize());

            List<ChannelVO> list = channelDao.selectBySearch(parameter);

            pagingData.setObject(list);
            // Records how many rows this page actually holds, which can be fewer than the page
            // size. For example, 25 matches with a page size of 10 give 5 rows on the third page.
            pagingData.setCurrentPageRowCount(list.size());

            return pagingData;

        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    /**
     * Loads the user by index and returns null, not an empty list, when no user is found.
     * Otherwise it delegates to the UserVO overload, which asks the cache.
     */
    @Override
    public List<GameInfoVO> getGameInfoListByChannelUser(Integer channelIdx, Integer userIdx) {

        UserVO userVO = userService.select(userIdx);
        if( userVO == null )
            return null;

        return getGameInfoListByChannelUser(channelIdx,userVO);
    }

    @Override
    public List<GameInfoVO> getGameInfoListByChannelUser(Integer channelIdx, UserVO userVO) {

        // The game list is built entirely by the manager from the cached channel-game links for
        // this channel and user.
        return channelManagerV2.getGameInfoListByChannelUser(channelIdx,userVO);
    }

    /**
     * Variant keyed by a channel-operator link instead of a channel index; it is likewise answered
     * by the cache.
     */
    @Override
    public List<GameInfoVO> getGameInfoListByChannelUser(ChannelOperatorsVO channelOperatorsVO, UserVO userVO) {

        return channelManagerV2.getGameInfoListByChannelUser(channelOperatorsVO,userVO);
    }
}
