/*
 * Holds the known game rooms in a map keyed by room index and answers filtered queries over them.
 * Each query streams the map values through chained filters on channel, game and operator. A room
 * with no operator passes any operator filter. A lookup by server tag and channel name first
 * resolves the channel through ChannelService, then reuses the channel filter. Black-box records
 * are attached to a registered room after a scan for the same record index. Every method catches
 * its own exceptions and reports failure as null or false instead of throwing.
 */
package com.raltatro.game.server.common.manager;

import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.service.system.ChannelService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoomListManagerV2 {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    ChannelService channelService;

    /**
     * Keyed by GameRoomVO.getIdx(); addRoom keeps at most one room per index.
     */
    private HashMap<Integer, GameRoomVO> roomHashMap = new HashMap<>();

    /**
     * Builds a new list on each call, so changing the list leaves the map untouched, while its
     * elements are the same room objects the map holds.
     */
    public List<GameRoomVO> selectAll(){
        try {
            return roomHashMap.entrySet().stream()
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        }catch (Exception ex){
            // Null signals a failure, whereas an empty map yields an empty list, so callers have
            // to tell the two apart.
            logger.error(ex.getMessage());
            return null;
        }
    }

    public GameRoomVO selectByRoom(Integer roomIdx){
        try {
            return roomHashMap.get(roomIdx);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * A room without a channel (a one-player room made without one) matches no channel.
     */
    public List<GameRoomVO> selectByChannel(Integer channelIdx){
        // Objects.equals makes a null channelIdx match exactly the rooms whose channel index is
        // null, and a non-null channelIdx never matches them.
        try {
            return roomHashMap.entrySet().stream()
                    .filter(p -> Objects.equals(p.getValue().getChannelIdx(), channelIdx))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        }catch (Exception ex){
            logger.error(ex.getMessage());
            return null;
        }
    }

    public List<GameRoomVO> selectByChannelGame(Integer channelIdx, Integer gameIdx){
        try {
            // The game test calls equals on the room's game index, so one room with a null game
            // index throws and the whole query answers null.
            return roomHashMap.entrySet().stream()
                    .filter(p -> Objects.equals(p.getValue().getChannelIdx(), channelIdx))
                    .filter(p -> p.getValue().getGameIdx().equals(gameIdx))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        }catch (Exception ex){
            logger.error(ex.getMessage());
            return null;
        }
    }

    public List<GameRoomVO> selectByChannelOperator(Integer channelIdx, Integer opIdx){
        try {
            // With opIdx 7, rooms with operator 7 or none pass and operator 5 fails; with a null
            // opIdx only rooms without an operator pass.
            return roomHashMap.entrySet().stream()
                    .filter(p -> Objects.equals(p.getValue().getChannelIdx(), channelIdx))
                    .filter(p -> p.getValue().getOpIdx() == null || p.getValue().getOpIdx().equals(opIdx))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        }catch (Exception ex){
            logger.error(ex.getMessage());
            return null;
        }
    }

    /**
     * A room without an operator (multi-player and gostop rooms) is open to every operator.
     */
    public List<GameRoomVO> selectByChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer opIdx){
        try {
            // A room must pass all three filters: channel 2, game 10 and operator 7 return
            // channel-2 rooms for game 10 whose operator is null or 7.
            return roomHashMap.entrySet().stream()
                    .filter(p -> Objects.equals(p.getValue().getChannelIdx(), channelIdx))
                    .filter(p -> p.getValue().getGameIdx().equals(gameIdx))
                    .filter(p -> p.getValue().getOpIdx() == null || p.getValue().getOpIdx().equals(opIdx))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        }catch (Exception ex){
            logger.error(ex.getMessage());
            return null;
        }
    }

    public List<GameRoomVO> selectByGame(Integer gameIdx){
        try {
            return roomHashMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameIdx().equals(gameIdx))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        }catch (Exception ex){
            logger.error(ex.getMessage());
            return null;
        }
    }

    public List<GameRoomVO> selectByGameOperator(Integer gameIdx, Integer opIdx){
        try {
            return roomHashMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameIdx().equals(gameIdx))
                    .filter(p -> p.getValue().getOpIdx() == null || p.getValue().getOpIdx().equals(opIdx))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        }catch (Exception ex){
            logger.error(ex.getMessage());
            return null;
        }
    }

    public List<GameRoomVO> selectByServerTagChannelName(String serverTag, String channelName){
        try{
            ChannelVO channelVO;
            // Only the resolved channel's index is used; the rooms are then matched on it by
            // selectByChannel.
            channelVO = channelService.selectFromManagerByServerTagChannelName(serverTag, channelName);
            if(channelVO!=null){
                return selectByChannel(channelVO.getIdx());
            }
            // An unknown channel ends in null just like an exception, so the caller gets no empty
            // list for it.
            logger.error("failed to search channel.  serverTag : " + serverTag + ", channelName : "+channelName);
        }catch (Exception ex){
            logger.error(ex.getMessage());
        }
        return null;
    }

    public boolean addRoom(GameRoomVO input){
        try {
            // A duplicate index leaves the stored room in place and returns false; a null input
            // throws inside the try and also returns false.
            if(roomHashMap.containsKey(input.getIdx())){
                logger.error("room already exist on manager.  roomIdx : "+input.getIdx());
                return false;
            }
            roomHashMap.put(input.getIdx(), input);
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public void removeRoom(GameRoomVO input){
        try {
            removeRoom(input.getIdx());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void removeRoom(int roomIdx){
        try {
            // An index that is not registered is ignored without any log entry.
            if(roomHashMap.containsKey(roomIdx)){
                roomHashMap.remove(roomIdx);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    public boolean addBlackBoxData(GameRoomBlackBoxVO input){
        try {
            // The record's room must already be registered through addRoom, otherwise nothing is
            // stored and false is returned.
            GameRoomVO selected = selectByRoom(input.getRoomIdx());
            if(selected==null){
                logger.error("failed to find room.  roomIdx : "+input.getRoomIdx());
                return false;
            }
            List<GameRoomBlackBoxVO> list = selected.getBlackBoxData();
            // The empty list is local and only feeds the duplicate scan below; storing the record
            // is left to the room's own addBlackBoxData.
            if(list==null) list = new ArrayList<>();


            // check if same data exist
            boolean isExist = false;
            for(GameRoomBlackBoxVO item : list){
                // Records count as the same when their idx values are equal; a stored record with
                // a null idx makes equals throw, which ends in false.
                if(item.getIdx().equals(input.getIdx())) {
                    isExist = true;
                    break;
                }
            }
            // if not exist, add to list
            if(!isExist) {
                selected.addBlackBoxData(input);
            }else{
                logger.error("blackbox already in room.  blackbox.idx : "+ input.getIdx());
            }
            // True is returned for a duplicate as well, so it means the record is present in the
            // room, not that it was newly added.
            return true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    public GameRoomBlackBoxVO getLastBlackBoxData(Integer roomIdx){
        try {
            GameRoomVO selected = selectByRoom(roomIdx);
            if(selected==null){
                logger.error("failed to find room.  roomIdx : "+roomIdx);
                return null;
            }
            List<GameRoomBlackBoxVO> list = selected.getBlackBoxData();
            // A room without a list is handled like one with an empty list: an error is logged and
            // null returned.
            if(list==null) list = new ArrayList<>();


            if(list.size()==0) {
                logger.error("blackbox data is empty.  roomIdx : "+ roomIdx);
                return null;
            }
            return list.get(list.size()-1);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public List<GameRoomBlackBoxVO> getBlackBoxDataList(Integer roomIdx){
        try {
            GameRoomVO selected = selectByRoom(roomIdx);
            if(selected==null){
                logger.error("failed to find room.  roomIdx : "+roomIdx);
                return null;
            }
            // Unlike getLastBlackBoxData, a null list from the room is passed through, so null can
            // mean an unknown room, a room without records or a caught exception.
            return selected.getBlackBoxData();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }
}
