/*
 * Caches channels in a map keyed by channel index, each ChannelVO carrying its lists of game links
 * and operator links. The full synchronizeChannelByDatabase loads channels from ChannelDao before
 * the links from their services, because adding a link needs its channel already cached. Entries
 * already cached are overwritten in place, and nothing absent from the database result is dropped.
 * addChannel caches a channel and then syncs only that channel's links. Link lookups scan a
 * channel's list for a matching game or operator index that is also filed under that channel, and
 * errors come back as null or false.
 */
package com.raltatro.game.server.common.service;

import com.raltatro.game.server.common.dao.system.ChannelDao;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.service.system.ChannelGamesService;
import com.raltatro.game.server.common.service.system.ChannelOperatorsService;
import com.raltatro.game.server.common.service.system.ChannelService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ChannelManagerV2 {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Used only to turn a server tag and channel name into a channel index.
     */
    @Autowired
    ChannelService channelService;

    /**
     * Source of the full channel list for the full sync.
     */
    @Autowired
    ChannelDao channelDao;

    /**
     * The two link services are read in full by the full sync and per channel by the
     * single-channel sync.
     */
    @Autowired
    ChannelGamesService channelGamesService;

    @Autowired
    ChannelOperatorsService channelOperatorsService;

    /**
     * The stored ChannelVO objects are the ones handed out by lookups and the ones whose link
     * lists the add methods extend.
     */
    private HashMap<Integer, ChannelVO> channelHashMap = new HashMap<>();

    /**
     * Plain map lookup: null for a channel index that was never added or was removed.
     */
    public ChannelVO selectChannelBy(Integer channelIdx){
        try {
            return channelHashMap.get(channelIdx);
        }catch (Exception ex){
            logger.error(ex.getMessage());
            return null;
        }
    }

    public ChannelVO selectChannelByServerTagChannelName(String serverTag, String channelName){
        try {
            ChannelVO channelVO;
            // The service's channel may be a different object; only its index is used, and the
            // cached instance is returned, which is null if that channel was never added here.
            channelVO = channelService.selectFromManagerByServerTagChannelName(serverTag, channelName);

            if(channelVO==null) return null;
            return channelHashMap.get(channelVO.getIdx());
        }catch (Exception ex){
            logger.error(ex.getMessage());
            return null;
        }
    }

    /**
     * A cached channel with a null server tag makes equals throw, and the whole call then returns
     * null.
     */
    public List<ChannelVO> selectChannelByServerTag(String serverTag){
        try {
            // filter from map and convert to list
            return channelHashMap.entrySet().stream()
                    .filter(p -> p.getValue().getServerTag().equals(serverTag))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        }catch (Exception ex){
            logger.error(ex.getMessage());
            return null;
        }
    }

    public boolean addChannel(ChannelVO input){
        try {
            // A duplicate index leaves the cached channel unchanged, skips the link sync and
            // returns false.
            if(channelHashMap.containsKey(input.getIdx())){
                logger.error("channel already exists on manager.  input : "+input.toString());
                return false;
            }
            // The put has to come before the sync, since synchronizeChannelByDatabase(Integer)
            // looks the channel up in the map and returns false when it is absent.
            channelHashMap.put(input.getIdx(), input);
            synchronizeChannelByDatabase(input.getIdx());
            // The sync's result is not checked, so true only means the channel was cached, not
            // that its links loaded.
            return true;
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    public void removeChannel(int channelIdx){
        try {
            // The channel's link lists leave with its ChannelVO; an unknown index is only logged.
            if(channelHashMap.containsKey(channelIdx)){
                channelHashMap.remove(channelIdx);
            }else{
                logger.error("channel not exists on manager.  channelIdx : "+channelIdx);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean synchronizeChannelByDatabase(){
        try {
            ChannelVO itemOnManager;

            // Channels come first because addChannelGame and addChannelOperator below fail for a
            // channel that is not cached yet.
            List<ChannelVO> list = channelDao.selectAll();
            for(ChannelVO newItem : list){
                itemOnManager = selectChannelBy(newItem.getIdx());
                if(itemOnManager==null) {
                    // addChannel already loads this channel's links, so the loops below find them
                    // cached and overwrite them with the rows loaded again here.
                    addChannel(newItem);
                    continue;
                }
                // A channel already cached is updated in place, and a cached channel absent from
                // the database result stays cached.
                itemOnManager.overWriteData(newItem);
            }

            List<ChannelGamesVO> channelGamesVOList = channelGamesService.selectAll();
            for(ChannelGamesVO item : channelGamesVOList){
                // For a link whose channel is not cached, selectChannelGame logs and returns null,
                // then addChannelGame logs again and returns false; the loop moves on.
                ChannelGamesVO selected = selectChannelGame(item.getChannelIdx(), item.getGameIdx());
                if(selected==null){
                    addChannelGame(item);
                    continue;
                }
                selected.overWriteData(item);
            }

            List<ChannelOperatorsVO> channelOperatorsVOList = channelOperatorsService.selectAll();
            for(ChannelOperatorsVO item : channelOperatorsVOList){
                ChannelOperatorsVO selected = selectChannelOperator(item.getChannelIdx(), item.getOpIdx());
                if(selected==null){
                    addChannelOperator(item);
                    continue;
                }
                selected.overWriteData(item);
            }

            // True even when single adds failed; only an exception gives false, and the updates
            // made before it stay applied.
            return true;
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Needs the channel already cached and reads only that channel's link rows; the channel record
     * itself is not reloaded.
     */
    public boolean synchronizeChannelByDatabase(Integer channelIdx){
        try {
            ChannelVO channelVO = selectChannelBy(channelIdx);
            if(channelVO==null) return false;

            // A null list from the service makes the for-each throw, which ends in false.
            List<ChannelGamesVO> channelGamesVOList = channelGamesService.selectByChannel(channelIdx);
            for(ChannelGamesVO item : channelGamesVOList){
                ChannelGamesVO selected = selectChannelGame(item.getChannelIdx(), item.getGameIdx());
                if(selected==null){
                    addChannelGame(item);
                    continue;
                }
                selected.overWriteData(item);
            }

            List<ChannelOperatorsVO> channelOperatorsVOList = channelOperatorsService.selectByChannel(channelIdx);
            for(ChannelOperatorsVO item : channelOperatorsVOList){
                ChannelOperatorsVO selected = selectChannelOperator(item.getChannelIdx(), item.getOpIdx());
                if(selected==null){
                    addChannelOperator(item);
                    continue;
                }
                selected.overWriteData(item);
            }

            return true;
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }



    public boolean addChannelGame(ChannelGamesVO input){
        try {
            // check if channel exist
            ChannelVO channelVO = selectChannelBy(input.getChannelIdx());
            if(channelVO==null){
                logger.error("channel not found.  input : "+input.toString());
                return false;
            }

            // get channel's channelgame list
            List<ChannelGamesVO> list = channelVO.getChannelGamesVOList();
            // A channel without a list gets a fresh one attached, so the add below reaches it.
            if(list==null) channelVO.setChannelGamesVOList(list = new ArrayList<>());

            // check if exist
            boolean isExist = false;
            for(ChannelGamesVO item : list){
                // A link matches on both game and channel index; an existing one is left as is
                // rather than overwritten, so changed data must go through updateChannelGameData.
                if(item.getGameIdx().equals(input.getGameIdx()) && item.getChannelIdx().equals(input.getChannelIdx())) {
                    isExist = true;
                    break;
                }
            }

            // if exist. return true
            if(isExist) {
                logger.info("game is already in list.  ignore.  input : "+input.toString());
                return true;
            }

            // if not exist. add and return true
            list.add(input);
            return true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    public boolean updateChannelGameData(ChannelGamesVO input){
        try {
            ChannelVO channelVO = selectChannelBy(input.getChannelIdx());
            if(channelVO==null){
                logger.error("channel not found.  input : "+input.toString());
                return false;
            }
            // Only an already-cached link is overwritten; a link not yet cached is reported and
            // never added here.
            ChannelGamesVO selected = selectChannelGame(channelVO, input.getGameIdx());
            if(selected==null){
                logger.error("data not exists.  input : "+input.toString());
                return false;
            }
            // overwrite data
            selected.overWriteData(input);
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public ChannelGamesVO selectChannelGame(Integer channelIdx, Integer gameIdx){
        try {
            ChannelVO channelVO = selectChannelBy(channelIdx);
            if(channelVO==null){
                logger.error("channel not found.  channelIdx : "+channelIdx + ".  gameIdx : "+gameIdx);
                return null;
            }

            // Delegates to the overload that scans the channel's own list.
            return selectChannelGame(channelVO, gameIdx);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public ChannelGamesVO selectChannelGame(ChannelVO channelVO, int gameIdx){
        try {
            List<ChannelGamesVO> list = channelVO.getChannelGamesVOList();
            // Unlike addChannelGame, a channel without a list gets none attached; the scan simply
            // finds nothing.
            if(list==null) list = new ArrayList<>();

            for(ChannelGamesVO item : list){
                // In channel 3's list, a row with game 10 and channel 3 matches gameIdx 10, while
                // a row with game 10 but channel 4 is skipped.
                if(item.getGameIdx().equals(gameIdx) && item.getChannelIdx().equals(channelVO.getIdx())) {
                    return item;
                }
            }

            return null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public List<ChannelGamesVO> selectChannelGamesByChannelIdx(Integer channelIdx){
        try {
            ChannelVO channelVO = selectChannelBy(channelIdx);
            if(channelVO==null){
                logger.error("channel not found.  channelIdx : "+channelIdx);
                return null;
            }
            List<ChannelGamesVO> list = channelVO.getChannelGamesVOList();
            if(list==null) list = new ArrayList<>();
            // A new list holding the same link objects, so adding to or removing from it does not
            // change the channel.
            List<ChannelGamesVO> returnList = new ArrayList<>();
            list.forEach(item -> {
                if(item.getChannelIdx().equals(channelVO.getIdx())) returnList.add(item);
            });
            return returnList;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public List<ChannelGamesVO> selectChannelGamesByGameIdx(Integer gameIdx){
        try {
            List<ChannelGamesVO> returnList = new ArrayList<>();
            ChannelGamesVO selected;

            // Each channel contributes at most its first matching link; with game 10 linked in
            // channels 1 and 2 the result has two entries, in the map's iteration order.
            for(Map.Entry<Integer,ChannelVO> item : channelHashMap.entrySet()){
                // The Integer gameIdx is unboxed for the int parameter, so a null gameIdx throws
                // and the method returns null.
                selected = selectChannelGame(item.getValue(), gameIdx);
                if(selected!=null) returnList.add(selected);
            }

            return returnList;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }


    public boolean addChannelOperator(ChannelOperatorsVO input){
        try {
            // check if channel exist
            ChannelVO channelVO = selectChannelBy(input.getChannelIdx());
            if(channelVO==null){
                logger.error("channel not found.  input : "+input.toString());
                return false;
            }

            // get channel's channeloperator list
            List<ChannelOperatorsVO> list = channelVO.getChannelOperatorsVOList();
            // A channel without a list gets a fresh one attached, so the add below reaches it.
            if(list==null) channelVO.setChannelOperatorsVOList(list = new ArrayList<>());

            // check if exist
            boolean isExist = false;
            for(ChannelOperatorsVO item : list){
                // Operator links match on operator and channel index; a duplicate is left
                // unchanged and still counts as success.
                if(item.getOpIdx().equals(input.getOpIdx()) && item.getChannelIdx().equals(input.getChannelIdx())) {
                    isExist = true;
                    break;
                }
            }

            // if exist. return true
            if(isExist) {
                logger.info("operator is already in list.  ignore.  input : "+input.toString());
                return true;
            }

            // if not exist. add and return true
            list.add(input);
            return true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    public boolean updateChannelOperatorData(ChannelOperatorsVO input){
        try {
            ChannelVO channelVO = selectChannelBy(input.getChannelIdx());
            if(channelVO==null){
                logger.error("channel not found.  input : "+input.toString());
                return false;
            }
            // Only an existing link is overwritten; if the link is not cached, that is logged and
            // false returned.
            ChannelOperatorsVO selected = selectChannelOperator(channelVO, input.getOpIdx());
            if(selected==null){
                logger.error("channel operator not exists.  input : "+input.toString());
                return false;
            }
            // overwrite data
            selected.overWriteData(input);
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public ChannelOperatorsVO selectChannelOperator(Integer channelIdx, Integer opIdx){
        try {
            ChannelVO channelVO = selectChannelBy(channelIdx);
            if(channelVO==null){
                logger.error("channel not found.  channelIdx : "+channelIdx + ".  opIdx : "+opIdx);
                return null;
            }

            return selectChannelOperator(channelVO, opIdx);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public ChannelOperatorsVO selectChannelOperator(ChannelVO channelVO, Integer opIdx){
        try {
            List<ChannelOperatorsVO> list = channelVO.getChannelOperatorsVOList();
            // A channel without a list is treated as having an empty one, and no list is attached
            // to it.
            if(list==null) list = new ArrayList<>();

            for(ChannelOperatorsVO item : list){
                // opIdx stays an Integer here, so a null opIdx matches nothing without throwing; a
                // stored link with a null operator index makes equals throw and the method returns
                // null.
                if(item.getOpIdx().equals(opIdx) && item.getChannelIdx().equals(channelVO.getIdx())) {
                    return item;
                }
            }

            return null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public List<ChannelOperatorsVO> selectChannelOperatorsByChannelIdx(Integer channelIdx){
        try {
            ChannelVO channelVO = selectChannelBy(channelIdx);
            if(channelVO==null){
                logger.error("channel not found.  channelIdx : "+channelIdx);
                return null;
            }
            List<ChannelOperatorsVO> list = channelVO.getChannelOperatorsVOList();
            if(list==null) list = new ArrayList<>();
            // Keeps only links filed under this channel, copied into a new list that the caller
            // may change freely.
            List<ChannelOperatorsVO> returnList = new ArrayList<>();
            list.forEach(item -> {
                if(item.getChannelIdx().equals(channelVO.getIdx())) returnList.add(item);
            });
            return returnList;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public List<ChannelOperatorsVO> selectChannelOperatorsByOpIdx(Integer opIdx){
        try {
            List<ChannelOperatorsVO> returnList = new ArrayList<>();
            ChannelOperatorsVO selected;

            // Unlike selectChannelGamesByGameIdx, a null opIdx needs no unboxing, so it yields an
            // empty list rather than null.
            for(Map.Entry<Integer,ChannelVO> item : channelHashMap.entrySet()){
                selected = selectChannelOperator(item.getValue(), opIdx);
                if(selected!=null) returnList.add(selected);
            }

            return returnList;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }
}
