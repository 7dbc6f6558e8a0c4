/*
 * Carries one user's game context in a single mutable object: index numbers for channel, game,
 * room, user and operator, the partner-issued user id, the loaded room, operator, user and game
 * objects, and untyped slots for a group setting and a config value. Each field has a plain getter
 * and setter with no validation or defaults, so any of them can be null until a caller sets it.
 * Setting an index never updates the matching object, and setting an object never updates the
 * index. toString gathers every field into one line for logging.
 */
package com.raltatro.game.server.common.model.websocket;

import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;

public class GameInfoForSessionManager {
	private Integer channelIdx;				// GameChannel 코드 번호
	private Integer gameIdx;				// Game 코드 번호
	private Integer roomIdx;				// 해당 유저가 입장한 Room의 코드 번호
	private Integer userIdx;				// 유저에게 발급된 코드 번호
	private Integer opIdx;					// 해당 유저가 속한 오퍼레이터의 코드 값
	private String userId;					// 파트너사에서 발급된 해당 유저의 아이디값
	/**
	 * Kept apart from roomIdx, so the two can disagree if a caller sets only one of them.
	 */
	private GameRoomVO gameRoomVO;			// 룸 정보 DTO 객체
	private OperatorVO operatorVO;			// 파트너사 정보 DTO 객체
	private UserVO userVO;					// 유저 정보 DTO 객체
	private GameInfoVO gameInfoVO;			// 게임 정보 DTO 객체
	/**
	 * Typed as Object, so readers must know the real type and cast it themselves.
	 */
	private Object groupInfoVO;				// 파트너사 게임그룹 설정
	
	private Integer configIdx;				// 설정 ID
	private String configType;				// 설정 타입
	/**
	 * Also an Object; configType and configIdx are separate fields and nothing here ties them to
	 * this value.
	 */
	private Object config;					// 설정 값 DTO 객체
	
	public Integer getChannelIdx() {
		return channelIdx;
	}
	public void setChannelIdx(Integer channelIdx) {
		this.channelIdx = channelIdx;
	}
	public Integer getGameIdx() {
		return gameIdx;
	}
	public void setGameIdx(Integer gameIdx) {
		this.gameIdx = gameIdx;
	}
	public Integer getRoomIdx() {
		return roomIdx;
	}
	public void setRoomIdx(Integer roomIdx) {
		this.roomIdx = roomIdx;
	}
	public Integer getUserIdx() {
		return userIdx;
	}
	public void setUserIdx(Integer userIdx) {
		this.userIdx = userIdx;
	}
	public Integer getOpIdx() {
		return opIdx;
	}
	public void setOpIdx(Integer opIdx) {
		this.opIdx = opIdx;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public OperatorVO getOperatorVO() {
		return operatorVO;
	}
	public void setOperatorVO(OperatorVO operatorVO) {
		this.operatorVO = operatorVO;
	}
	public UserVO getUserVO() {
		return userVO;
	}
	public void setUserVO(UserVO userVO) {
		this.userVO = userVO;
	}
	public Object getConfig() {
		return config;
	}
	public void setConfig(Object config) {
		this.config = config;
	}
	public GameInfoVO getGameInfoVO() {
		return gameInfoVO;
	}
	public void setGameInfoVO(GameInfoVO gameInfoVO) {
		this.gameInfoVO = gameInfoVO;
	}
	public String getConfigType() {
		return configType;
	}
	public void setConfigType(String configType) {
		this.configType = configType;
	}
	public Integer getConfigIdx() {
		return configIdx;
	}
	public void setConfigIdx(Integer configIdx) {
		this.configIdx = configIdx;
	}
	public Object getGroupInfoVO() {
		return groupInfoVO;
	}
	public void setGroupInfoVO(Object groupInfoVO) {
		this.groupInfoVO = groupInfoVO;
	}
	public GameRoomVO getGameRoomVO() {
		return gameRoomVO;
	}
	public void setGameRoomVO(GameRoomVO gameRoomVO) {
		this.gameRoomVO = gameRoomVO;
	}
	
	/**
	 * Nested objects are printed through their own toString, so their output size and content come
	 * from those classes; a null field prints as null.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("GameInfoForSessionManager{");
		sb.append("channelIdx=").append(channelIdx);
		sb.append(", gameIdx=").append(gameIdx);
		sb.append(", roomIdx=").append(roomIdx);
		sb.append(", userIdx=").append(userIdx);
		sb.append(", opIdx=").append(opIdx);
		// The id is wrapped in single quotes, so a null id appears as 'null' and an empty id as
		// ''.
		sb.append(", userId='").append(userId).append('\'');
		sb.append(", gameRoomVO=").append(gameRoomVO);
		sb.append(", operatorVO=").append(operatorVO);
		sb.append(", userVO=").append(userVO);
		sb.append(", gameInfoVO=").append(gameInfoVO);
		sb.append(", groupInfoVO=").append(groupInfoVO);
		sb.append(", configIdx=").append(configIdx);
		sb.append(", configType='").append(configType).append('\'');
		sb.append(", config=").append(config);
		sb.append('}');
		return sb.toString();
	}
}
