/*
 * Keeps an in-memory list of GameRoomVO rooms, stamped with its creation time, and finds rooms by
 * index to read or append their black-box records. Every lookup is a linear scan. getRoomData
 * throws when no room matches and first logs all current indices, while getRoomDataIfExist returns
 * null instead. The black-box methods all go through getRoomData, so a missing room reaches them
 * as an exception that they log and rethrow. The list is a plain ArrayList with no
 * synchronization.
 */
package com.raltatro.game.server.common.service;

import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* 실시간으로 변화하는 룸 데이터를 저장하는 Class 객체
*/
public class RoomListManager {

    /** 로거 */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * May hold duplicates and null entries, because adding checks neither.
     */
    private List<GameRoomVO> roomList;
    private DateTime createTime;

    public RoomListManager() {
        roomList = new ArrayList<>();
        createTime = DateTime.now();
    }

    /**
     * Returns the live list, so changes a caller makes to it change this manager's rooms.
     */
    public List<GameRoomVO> getRoomList(){
        return roomList;
    }

    public Integer roomCount(){
        return roomList.size();
    }

    public DateTime getCreateTime() {
        return createTime;
    }

    /**
     * RoomData를 추가
     * 
     * @param data
     * @return
     */
    public boolean addRoomData(GameRoomVO data){
        boolean result = false;
        try {
            // Adding the same room twice leaves two entries, and each remove call takes out only
            // one of them.
            roomList.add(data);
            result = true;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return result;
    }

    /**
     * RoomData를 제거
     * 
     * @param data
     * @return
     */
    public boolean removeRoomData(GameRoomVO data){
        boolean result = false;
        try {
            // List.remove takes out the first element equal to data and returns false if there is
            // none.
            result = roomList.remove(data);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return result;
    }

    /**
     * RoomData를 제거
     * 
     * @param roomIdx
     * @return
     */
    public boolean removeRoomData(int roomIdx){
        boolean result = false;
        try {
            GameRoomVO selected = null;
            // Scans from the end, so when two rooms share an index the later one is chosen; a null
            // entry or a null index throws here and comes back as a RuntimeException.
            for( int i = roomList.size() - 1; i >= 0; --i ) {
                if( roomList.get(i).getIdx().intValue() == roomIdx ) {
                    selected = roomList.get(i);
                    break;
                }
            }
            if( selected != null ) {
                result = removeRoomData(selected);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return result;
    }

    /**
     * RoomData를 반환
     * 
     * @param roomIdx
     * @throws Exception
     * @return 해당 룸 데이터
     */
    public GameRoomVO getRoomData(Integer roomIdx) throws Exception{
        GameRoomVO result = null;
        try {
            for( GameRoomVO gameRoomVO : roomList ) {
                // Null entries are skipped, but a room with a null index throws; a null roomIdx
                // never matches and ends in the not-found exception.
                if( gameRoomVO != null
                        && gameRoomVO.getIdx().equals(roomIdx) ) {
                    result = gameRoomVO;
                    break;
                }
            }
            if( result == null ) {
                // Lists every index with a trailing separator; rooms 3 and 7 give "3, 7, ".
                String currentRoomIdx = "";
                for( GameRoomVO gameRoomVO : roomList ) {
                    if( gameRoomVO != null ) {
                        currentRoomIdx += (gameRoomVO.getIdx() + ", ");
                    }
                }
                logger.error("current room idx : " + currentRoomIdx);
                throw new Exception("Not Found Room Data Instance. - " + roomIdx);
            }
        } catch (Exception e) {
            // Also catches the not-found exception above, so a missing room 5 gives "Get Room Data
            // Error - Not Found Room Data Instance. - 5".
            throw new Exception("Get Room Data Error - " + e.getMessage(), e);
        }
        return result;
    }

    
    /**
     * 룸 정보에 Blackbox 정보 저장
     * 
     * @param data
     * @throws Exception
     */
    public boolean addBlackBoxData(GameRoomBlackBoxVO data) throws Exception{
        try {
            // A null data throws here; like a missing room, it is logged and rethrown.
            GameRoomVO room = this.getRoomData(data.getRoomIdx());
            room.addBlackBoxData(data);
            return true;
        } catch (Exception e) {
            logger.error(e.toString());
            throw e;
        }
    }

    /**
     * 마지막 Blackbox 데이터를 획득
     * 
     * @param roomIdx
     * @throws Exception
     * @return 마지막 Blackbox 데이터
     */
    public GameRoomBlackBoxVO getLastBlackBoxData(Integer roomIdx) throws Exception{
        try {
            GameRoomVO room = this.getRoomData(roomIdx);

            List<GameRoomBlackBoxVO> blackBoxList = room.getBlackBoxData();
            Integer blackBoxSize = blackBoxList.size();
            if( blackBoxSize == 0 ) {
                throw new Exception("BlackBox Data is Empty. - roomIdx: " + roomIdx);
            }
            
            // Takes the element at the highest position; with three records it returns the one at
            // position 2.
            return blackBoxList.get(blackBoxSize-1);
        } catch (Exception e) {
            logger.error(e.toString());
            throw e;
        }
    }
    
    /**
     * Blackbox 데이터 목록을 획득
     * 
     * @param roomIdx
     * @throws Exception
     * @return Blackbox 데이터 목록
     */
    public List<GameRoomBlackBoxVO> getBlackBoxDataList(Integer roomIdx) throws Exception{
        try {
            GameRoomVO room = this.getRoomData(roomIdx);

            List<GameRoomBlackBoxVO> blackBoxList = room.getBlackBoxData();
            // Hands back the list exactly as the room returns it.
            return blackBoxList;
        } catch (Exception e) {
            logger.error(e.toString());
            throw e;
        }
    }
    
    
    /**
     * RoomData를 반환 (없으면 null)
     * 
     * @param roomIdx
     * @return 해당 룸 데이터
     */
    public GameRoomVO getRoomDataIfExist(Integer roomIdx) {
        GameRoomVO result = null;
        try {
            for( GameRoomVO gameRoomVO : roomList ) {
                if( gameRoomVO != null
                        && gameRoomVO.getIdx().equals(roomIdx) ) {
                    result = gameRoomVO;
                    break;
                }
            }
        } catch (Exception e) {
            // A failure during the scan is only logged, so null means either no match or a failed
            // scan.
            logger.error(e.toString());
        }
        return result;
    }
}
