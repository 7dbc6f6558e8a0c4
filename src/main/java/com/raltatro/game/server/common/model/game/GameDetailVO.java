/*
 * Holds one game detail entry: numeric links to game, operator, user, round, room and transaction,
 * plus a connection id, a type, a content string, a result and a creation time. Beside those ids
 * it can also hold related objects and names that are set one by one. It is a plain mutable bean,
 * and CompareByIdx_ASC supplies an ascending order by idx for sorting lists of entries.
 */
package com.raltatro.game.server.common.model.game;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.model.system.TransactionsVO;
import com.raltatro.game.server.common.model.system.UserVO;

import java.util.Comparator;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class GameDetailVO {
    /**
     * The ids are boxed Integers that stay null until set, so code that unboxes them, as
     * CompareByIdx_ASC does with idx, must expect null.
     */
    private Integer idx;
    private Integer detailGameIdx;
    private Integer detailOpIdx;
    private Integer detailUserIdx;
    private Integer detailRoundId;
    private String detailConnectionId;
    private String detailType;
    private String detailContent;
    private Integer detailRoomIdx;
    private Integer detailTrnIdx;
    private Integer detailTrnId;
    private Integer detailResult;

    /**
     * This field is set apart from detailTrnIdx and detailTrnId, and setting one never changes the
     * others. The same holds for user, gameInfo, gameName, gameDisplayName and opId against
     * detailUserIdx, detailGameIdx and detailOpIdx.
     */
    private TransactionsVO detailTransaction;

    private UserVO user;
    private GameInfoVO gameInfo;
    private String gameName;
    private String gameDisplayName;
    private String opId;

    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    /**
     * dateString is separate text. Nothing in this class derives it from createDate or keeps the
     * two in step.
     */
    private String dateString;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public Integer getDetailGameIdx() {
        return detailGameIdx;
    }

    public void setDetailGameIdx(Integer detailGameIdx) {
        this.detailGameIdx = detailGameIdx;
    }

    public Integer getDetailOpIdx() {
        return detailOpIdx;
    }

    public void setDetailOpIdx(Integer detailOpIdx) {
        this.detailOpIdx = detailOpIdx;
    }

    public Integer getDetailUserIdx() {
        return detailUserIdx;
    }

    public void setDetailUserIdx(Integer detailUserIdx) {
        this.detailUserIdx = detailUserIdx;
    }

    public Integer getDetailRoundId() {
        return detailRoundId;
    }

    public void setDetailRoundId(Integer detailRoundId) {
        this.detailRoundId = detailRoundId;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public Integer getDetailRoomIdx() {
        return detailRoomIdx;
    }

    public void setDetailRoomIdx(Integer detailRoomIdx) {
        this.detailRoomIdx = detailRoomIdx;
    }


    public Integer getDetailTrnIdx() {
        return detailTrnIdx;
    }

    public void setDetailTrnIdx(Integer detailTrnIdx) {
        this.detailTrnIdx = detailTrnIdx;
    }

    public Integer getDetailTrnId() {
        return detailTrnId;
    }

    public void setDetailTrnId(Integer detailTrnId) {
        this.detailTrnId = detailTrnId;
    }

    public Integer getDetailResult() {
        return detailResult;
    }

    public void setDetailResult(Integer detailResult) {
        this.detailResult = detailResult;
    }

    public TransactionsVO getDetailTransaction() {
        return detailTransaction;
    }

    public void setDetailTransaction(TransactionsVO detailTransaction) {
        this.detailTransaction = detailTransaction;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public UserVO getUser() {
        return user;
    }

    public void setUser(UserVO user) {
        this.user = user;
    }

    public GameInfoVO getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfoVO gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getDetailConnectionId() {
        return detailConnectionId;
    }

    public void setDetailConnectionId(String detailConnectionId) {
        this.detailConnectionId = detailConnectionId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameDisplayName() {
        return gameDisplayName;
    }

    public void setGameDisplayName(String gameDisplayName) {
        this.gameDisplayName = gameDisplayName;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    /**
     * This is an ascending comparator over idx, usable with List.sort or Collections.sort.
     */
    public static class CompareByIdx_ASC implements Comparator<GameDetailVO>{
        @Override
        public int compare(GameDetailVO o1, GameDetailVO o2) {
            // Both idx values are unboxed, so a null idx on either side throws
            // NullPointerException. For example, idx 3 against idx 7 gives -1, 7 against 3 gives
            // 1, and equal values give 0.
            return o1.getIdx() < o2.getIdx() ? -1 : o1.getIdx() > o2.getIdx() ? 1 : 0;
        }
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    /**
     * The string is built by concatenation: String fields are wrapped in single quotes, the nested
     * transaction, user and gameInfo print through their own toString, and nulls print as the word
     * null.
     */
    @Override
    public String toString() {
        // detailContent is printed in full, so a large content makes a long log line.
        return "GameDetailVO{" +
                "idx=" + idx +
                ", detailGameIdx=" + detailGameIdx +
                ", detailOpIdx=" + detailOpIdx +
                ", detailUserIdx=" + detailUserIdx +
                ", detailRoundId=" + detailRoundId +
                ", detailConnectionId='" + detailConnectionId + '\'' +
                ", detailType='" + detailType + '\'' +
                ", detailContent='" + detailContent + '\'' +
                ", detailRoomIdx=" + detailRoomIdx +
                ", detailTrnIdx=" + detailTrnIdx +
                ", detailTrnId=" + detailTrnId +
                ", detailResult=" + detailResult +
                ", detailTransaction=" + detailTransaction +
                ", user=" + user +
                ", gameInfo=" + gameInfo +
                ", gameName='" + gameName + '\'' +
                ", gameDisplayName='" + gameDisplayName + '\'' +
                ", opId='" + opId + '\'' +
                ", createDate=" + createDate +
                ", dateString='" + dateString + '\'' +
                '}';
    }
}
