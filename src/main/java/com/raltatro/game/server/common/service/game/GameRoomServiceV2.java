package com.raltatro.game.server.common.service.game;

import com.raltatro.game.server.common.manager.RoomListManagerV2;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.GameRoomStateType;

import java.util.List;

// 룸 조회, 룸 생성 및 상태 관리 기능을 제공하는 서비스
public interface GameRoomServiceV2 {
	
	// RoomListManager를 리턴하는 메소드
	public RoomListManagerV2 getRoomListManager();
	
	// 매니저에 저장된 대상을 인덱스로 조회
	public GameRoomVO selectFromManager(Integer roomIdx);
	
	// 매니저에 저장된 대상을 조건으로 필터링해서 조회
	public List<GameRoomVO> selectFromManagerByChannel(Integer channelIdx);
	public List<GameRoomVO> selectFromManagerByChannelGame(Integer channelIdx, Integer gameIdx);
	public List<GameRoomVO> selectFromManagerByChannelOperator(Integer channelIdx, Integer operatorIdx);
	public List<GameRoomVO> selectFromManagerByChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer operatorIdx);
	public List<GameRoomVO> selectFromManagerByServerTagChannelName(String serverTag, String channelName);
	
	// 데이터베이스에 저장된 대상을 인덱스로 조회
	public GameRoomVO selectFromDatabaseByRoom(Integer roomIdx);
	
	// 데이터베이스에 저장된 대상을 조건으로 필터링해서 조회
	public List<GameRoomVO> selectFromDatabaseByChannel(Integer channelIdx);
	public List<GameRoomVO> selectFromDatabaseByChannelGame(Integer channelIdx, Integer gameIdx);
	
	// 신규 룸 생성
	public GameRoomVO createRoomForMultiUser(Integer channelIdx, Integer gameIdx, Integer operatorIdx);
	public GameRoomVO createRoomForMultiUser(String serverTag, String channelName, String gameName, String operatorName);
	public GameRoomVO createRoomForMultiUser(ChannelVO channel, GameInfoVO gameInfo, OperatorVO operator);
	
	// 다중 사용자 대상 룸 생성 후 누락된 정보 업데이트
	public boolean updateMissingDataForMultiUser(GameRoomVO createdRoom);
	
	// 1:1 배팅 대상 신규 룸 생성
	public GameRoomVO createRoomForSingleUser(Integer channelIdx, Integer gameIdx, Integer operatorIdx, Integer userIdx, String roomName);
	public GameRoomVO createRoomForSingleUser(String serverTag, String channelName, String gameName, String operatorName, String userName, String roomName);
	public GameRoomVO createRoomForSingleUser(ChannelVO channel, GameInfoVO gameInfo, OperatorVO operator, UserVO user, String roomName);
	
	// 1:1 배팅 대상 룸 생성 후 누락된 정보 업데이트
	public boolean updateMissingDataForSingleUser(GameRoomVO createdRoom);
	
	// 사용자가 참여할 수 있는 룸 조회
	public GameRoomVO userJoinRoomIfAvailable(String serverTag, String channelName, String gameName, String operatorName, String userName);
	public GameRoomVO userJoinRoomIfAvailable(Integer channelIdx, Integer gameIdx, Integer userIdx);
	public GameRoomVO userJoinRoomIfAvailable(ChannelVO channel, GameInfoVO gameInfo, UserVO user);
	
	// 매니저에 등록된 룸 데이터의 상태를 업데이트, force가 true인 경우엔 상태를 강제로 변경함
	public boolean updateRoomState(Integer roomIdx, GameRoomStateType state, Boolean force);
	
	// 매니저에 등록된 룸 데이터의 이번 게임 회차를 업데이트
	public boolean updateGameRound(Integer roomIdx);
	
	// 매니저에 등록된 룸 데이터의 transactionId를 업데이트
	public boolean updateTransactionId(Integer roomIdx);
	
	// 룸 데이터 상태를 CLOSE로 업데이트
	// force가 true인 경우는 상태를 강제로 변경함
	public boolean closeRoomOnManagerByIdx(Integer roomIdx, Boolean force);
	
	// 오래된 룸 정보를 CLOSE상태로 변경
	public boolean closeOldRoomOnManager(Integer channelIdx, Boolean force);
	
	// 블랙박스 데이터 관련 메소드
	public boolean insertBlackBoxData(GameRoomBlackBoxVO gameLog);
	public GameRoomBlackBoxVO getLastBlackBoxData(Integer roomIdx);
	public List<GameRoomBlackBoxVO> getBlackBoxData(Integer roomIdx);
	
	// 매니저에 방 데이터 등록
	public boolean insertRoomToManager(GameRoomVO room);
	// 매니저에 있는 정보를 삭제
	public void removeRoomFromManager(Integer roomIdx);
	// 블랙박스 데이터를 매니저에 등록
	public boolean insertBlackBoxDataToManager(GameRoomBlackBoxVO gameLog);
	
	// 사용자 접속 가능 여부 확인
	public boolean isRoomOpened(Integer roomIdx);
	public boolean isRoomOpened(GameRoomVO room);
	
	// 빈 좌석 수, 방 수, 사용자 수 조회
	public Integer getEmptySeatCount(Integer roomIdx);
	public Integer getEmptySeatCount(GameRoomVO room);
	public Integer getRoomCountOnChannel(Integer channelIdx);
	public Integer getRoomCountOnChannelGame(Integer channelIdx, Integer gameIdx);
	public Integer getRoomCountOnChannelOperator(Integer channelIdx, Integer operatorIdx);
	public Integer getRoomCountOnChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer operatorIdx);
	public Integer getUserCountOnChannel(Integer channelIdx);
	public Integer getUserCountOnChannelGame(Integer channelIdx, Integer gameIdx);
	public Integer getUserCountOnChannelOperator(Integer channelIdx, Integer operatorIdx);
	public Integer getUserCountOnChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer operatorIdx);
	public Integer getUserCountOnRoom(Integer roomIdx);
	
}
