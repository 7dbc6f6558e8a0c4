/*
 * Carries one game room's data as a mutable bean that callers fill through setters and read back
 * through getters; no value is derived here. Besides the room's own keys, round, transaction,
 * state, text and timestamps, it holds references to related records and to a ClearGameService, so
 * one instance can carry everything tied to the room. The only behavior is appending entries to
 * the black box list and building a text dump of every field. When Jackson serializes the object,
 * the state and the two dates go through the custom serializers named on those fields.
 */
package com.raltatro.game.server.common.model.game;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.converter.room.GameRoomStateSerializer;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.GameTicketVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.GameRoomStateType;
import com.raltatro.game.server.common.service.ClearGameService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Game Room VO
 *
 */
public class GameRoomVO {
    // ROOM DATA
    private Integer idx;
    /**
     * Keys are boxed Integers, so each stays null until a setter assigns it; unboxing an unset one
     * into an int throws NullPointerException.
     */
    private Integer channelIdx;
    private Integer gameIdx;
    private Integer opIdx;
    private Integer userIdx;
    private String  connectionId;
    private Integer roomCurrentRoundNumber;
    private Integer transactionId;
    /**
     * When Jackson writes this object, the state goes through GameRoomStateSerializer instead of
     * Jackson's default handling; the annotation has no effect on toString or any non-Jackson
     * output.
     */
    @JsonSerialize(using = GameRoomStateSerializer.class)
    private GameRoomStateType roomState;
    private String roomDesc;
    private String createServer;
    private Integer excludeState;

    /**
     * Both dates use DateTimeSerialize for JSON output, so their text form is decided there, not
     * by Jackson's default Date format.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    private Date  createDate;

    @JsonSerialize(using = DateTimeSerialize.class)
    private Date modifyDate;

    // ENABLED GAME INFORMATION
    private GameInfoVO gameInfoVo;

    // ENABLED GAME TABLE
    private Object gameTable;

    //OVERALL SETTINGS
    private OperatorVO operatorVo;
    private UserVO userVo;
    private GameTicketVO gameTicketVo;


    /**
     * The backing field is declared further down the class body, which Java allows for fields used
     * inside methods.
     */
    public ClearGameService getClearService() {
        return clearService;
    }

    public void setClearService(ClearGameService clearService) {
        this.clearService = clearService;
    }

    /**
     * The table is typed as Object, so any value can be stored and readers must cast it to the
     * type they expect; a wrong cast fails with ClassCastException only on the reading side.
     */
    public Object getGameTable(){return gameTable;}

    public void setGameTable(Object gameTable){this.gameTable = gameTable;}

    public OperatorVO getOperatorVo() {
        return operatorVo;
    }

    public void setOperatorVo(OperatorVO operatorVo) {
        this.operatorVo = operatorVo;
    }

    public UserVO getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVO userVo) {
        this.userVo = userVo;
    }

    public GameInfoVO getGameInfoVo() {
        return gameInfoVo;
    }

    public void setGameInfoVo(GameInfoVO gameInfoVo) {
        this.gameInfoVo = gameInfoVo;
    }

    public GameTicketVO getGameTicketVo() {
        return gameTicketVo;
    }

    public void setGameTicketVo(GameTicketVO gameTicketVo) {
        this.gameTicketVo = gameTicketVo;
    }

    // ROOM BLACK BOX DATA
    private List<GameRoomBlackBoxVO> blackBoxData = new ArrayList<GameRoomBlackBoxVO>();

    //  ** CHANNEL INFORMATION
    private ChannelVO channelVO;

    // ** CHANNEL GAME VO  **/
    private ChannelGamesVO channelGamesVO;

    /**
     * Holds a service reference rather than plain data; it travels with the room and is printed by
     * toString like the other fields.
     */
    private ClearGameService clearService;

    /**
     * Appends to the current list without checks, so duplicates and null entries are kept; if
     * setBlackBoxData was given null, this call throws NullPointerException.
     */
    public void addBlackBoxData(GameRoomBlackBoxVO data){
        this.blackBoxData.add(data);
    }

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public Integer getOpIdx() {
        return opIdx;
    }

    public void setOpIdx(Integer opIdx) {
        this.opIdx = opIdx;
    }

    public Integer getGameIdx() {
        return gameIdx;
    }

    public void setGameIdx(Integer gameIdx) {
        this.gameIdx = gameIdx;
    }

    public Integer getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(Integer userIdx) {
        this.userIdx = userIdx;
    }

    public Integer getRoomCurrentRoundNumber() {
        return roomCurrentRoundNumber;
    }

    public void setRoomCurrentRoundNumber(Integer roomCurrentRoundNumber) {
        this.roomCurrentRoundNumber = roomCurrentRoundNumber;
    }

    public GameRoomStateType getRoomState() {
        return roomState;
    }

    public void setRoomState(GameRoomStateType roomState) {
        this.roomState = roomState;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getCreateServer() {
        return createServer;
    }

    public void setCreateServer(String createServer) {
        this.createServer = createServer;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this room's
     * black box data directly.
     */
    public List<GameRoomBlackBoxVO> getBlackBoxData() {
        return blackBoxData;
    }

    /**
     * Stores the given reference as is, replacing the initial empty list; later changes made
     * through either reference are seen by both.
     */
    public void setBlackBoxData(List<GameRoomBlackBoxVO> blackBoxData) {
        this.blackBoxData = blackBoxData;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getChannelIdx() {
        return channelIdx;
    }

    public void setChannelIdx(Integer channelIdx) {
        this.channelIdx = channelIdx;
    }

    /**
     * getChannelVo and getChannelVO both return the same channelVO field, and setChannelVo and
     * setChannelVO both write it, so whichever setter runs last wins.
     */
    public ChannelVO getChannelVo() {
        return channelVO;
    }

    public ChannelVO getChannelVO() {
        return channelVO;
    }

    public void setChannelVO(ChannelVO channelVO) {
        this.channelVO = channelVO;
    }

    public ChannelGamesVO getChannelGamesVO() {
        return channelGamesVO;
    }

    public void setChannelGamesVO(ChannelGamesVO channelGamesVO) {
        this.channelGamesVO = channelGamesVO;
    }

    public void setChannelVo(ChannelVO channelVO) {
        this.channelVO = channelVO;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public Integer getExcludeState() {
        return excludeState;
    }

    public void setExcludeState(Integer excludeState) {
        this.excludeState = excludeState;
    }

    @Override
    public String toString() {
        // Concatenates every field, including nested objects and the service, through their own
        // toString; null fields print as the text null, and the black box list prints all of its
        // entries.
        return "GameRoomVO{" +
                "idx=" + idx +
                ", channelIdx=" + channelIdx +
                ", gameIdx=" + gameIdx +
                ", opIdx=" + opIdx +
                ", userIdx=" + userIdx +
                ", connectionId='" + connectionId + '\'' +
                ", roomCurrentRoundNumber=" + roomCurrentRoundNumber +
                ", transactionId=" + transactionId +
                ", roomState=" + roomState +
                ", roomDesc='" + roomDesc + '\'' +
                ", createServer='" + createServer + '\'' +
                ", excludeState=" + excludeState +
                ", createDate=" + createDate +
                ", modifyDate=" + modifyDate +
                ", gameInfoVo=" + gameInfoVo +
                ", gameTable=" + gameTable +
                ", operatorVo=" + operatorVo +
                ", userVo=" + userVo +
                ", gameTicketVo=" + gameTicketVo +
                ", blackBoxData=" + blackBoxData +
                ", channelVO=" + channelVO +
                ", channelGamesVO=" + channelGamesVO +
                ", clearService=" + clearService +
                '}';
    }
}
