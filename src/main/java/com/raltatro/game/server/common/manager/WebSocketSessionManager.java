/*
 * Keeps every connected WebSocket session in one concurrent map keyed by session id; each entry
 * holds the socket, whether replies go out as binary or text frames, a list of connection ids and
 * the game info of the latest attached connection. A session is added by id first, then given
 * connection ids built by generateUniqueConnectionIdForRoom and attached with
 * initializeConnectionId or addConnectionId, with checkConnectionIdUnique able to test an id
 * beforehand. Lookups by connection id and all room, user, channel, game and operator filters scan
 * the whole map, so their cost grows with the session count. Send and remove methods report
 * failure as false or null instead of throwing, and removal closes an open socket before dropping
 * its entry.
 */
package com.raltatro.game.server.common.manager;

import com.raltatro.game.server.common.model.websocket.GameInfoForSessionManager;
import com.raltatro.game.server.common.model.websocket.WebSocketHandShakeStateDef;
import com.raltatro.game.server.common.model.websocket.WebSocketSessionData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.BinaryMessage;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

/**
 * As a Spring component the manager is created by the container, and every class that injects it
 * shares this one session map.
 */
@Component
public class WebSocketSessionManager {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Sessions connect, disconnect and are scanned on different threads, so the map is concurrent:
     * a scan goes on to the end while entries are added or removed.
     */
    private ConcurrentHashMap<String, WebSocketSessionData> sessionMap;       //세션 관리 리스트

    public WebSocketSessionManager() {
        // The map starts empty; entries appear only through addSession or direct writes to the map
        // returned by getSessionMap.
        sessionMap = new ConcurrentHashMap<>();
    }

    public Integer getSessionCount(){
        // While other threads add or remove sessions the concurrent map's size is only an estimate
        // of the moment it is read.
        return sessionMap.size();
    }

    public ConcurrentHashMap<String, WebSocketSessionData> getSessionMap(){
        // Hands out the live map itself, so callers writing to it skip the duplicate check in
        // addSession and the socket close in removeSession.
        return sessionMap;
    }

    //connectionId 의 유니크성을 확인한다.
    public Integer checkConnectionIdUnique(WebSocketSession session, String generatedConnectionId){
        // The session must already be registered; this check runs first, so an unknown session
        // reports SESSION_NOT_EXIST even when the id is also taken.
        if(getSession(session.getId()) == null){
            return WebSocketHandShakeStateDef.SESSION_NOT_EXIST;      //session not exist.
        }
        // Uniqueness is checked against every session's connection ids, not just this session's,
        // by a full scan.
        if(getSessionByConnectionId(generatedConnectionId) != null){
            return WebSocketHandShakeStateDef.CONNECTION_ID_ALREADY_EXIST;       //connection id already exist.
        }
        return WebSocketHandShakeStateDef.SUCCESS;       //success
    }


    //웹소켓 세션을 추가한다.
    public boolean addSession(WebSocketSession session, boolean isReturnBinaryMessage) {
        try {
            // A second add for the same session id is refused and the existing entry, with its
            // connection ids and game info, stays as it was.
            if (getSessionMap().containsKey(session.getId())) {
                logger.error("session already exist.  sessionId : "+session.getId());
                return false;
            }

            // A new entry has no connection ids and no game info, so every room, user, channel,
            // game and operator filter skips it until a connection id is attached.
            WebSocketSessionData data = new WebSocketSessionData();
            data.setSessionId(session.getId());
            data.setWebSocketSession(session);
            data.setIsReturnBinaryMessage(isReturnBinaryMessage);

            // The frame type chosen here is the one every later send to this session uses.
            getSessionMap().put(session.getId(), data);

            return true;
        }catch(Exception e){
            // Any failure is logged and reported as false, the same result as a duplicate.
            logger.error(e.toString());
            return false;
        }
    }

    //고유한 ConnectionId 를 생성해서 반환한다.  roomIdx_userIdx_{serialNumber}
    public String generateUniqueConnectionIdForRoom(Integer roomIdx, Integer userIdx, boolean isAllowMultipleConnectionToRoomForOneUser){
        int currentIndex = 0;
        // Counting starts from the number of sessions already matching this room and user;
        // selectClientByRoomUser returns null only when its scan throws, and then counting starts
        // at 0.
        List<WebSocketSessionData> list = selectClientByRoomUser(roomIdx, userIdx);
        if(list != null){
            currentIndex = list.size();
        }
        // Ids take the form room_user_suffix, so room 5 and user 7 give the prefix 5_7_.
        String connectionId = roomIdx+"_"+userIdx+"_";
        if(isAllowMultipleConnectionToRoomForOneUser){
            // Probes upward from the starting suffix until no session holds the id: with two
            // matching sessions the probe starts at 5_7_2, and if 5_7_2 is taken but 5_7_3 is free
            // the result is 5_7_3. Each probe is a full map scan.
            while(true){
                if(getSessionByConnectionId(connectionId+currentIndex) == null){
                    break;
                }
                currentIndex++;
            }
            connectionId += currentIndex+"";
        }else{
            // Without multiple connections the suffix is always 0, so the same room and user
            // always get the same id, and the attach methods refuse it while another session still
            // holds it.
            connectionId += "0";
        }
        // The id is only computed, not reserved; initializeConnectionId and addConnectionId check
        // it again before attaching it.
        return connectionId;
    }

    //세션에 신규 connectionId 를 설정한다.
    public Integer initializeConnectionId(String sessionId, String generatedConnectionId, GameInfoForSessionManager gameInfo){
        try {
            // Returns one of the WebSocketHandShakeStateDef codes rather than a boolean, so
            // handshake code can tell a missing session from a taken id.
            WebSocketSessionData selected = getSession(sessionId);
            if(selected != null) {
                if (selected.getConnectionId() == null) {
                    // The connection id list is created on first use, so an entry fresh from
                    // addSession can take its first id here.
                    selected.setConnectionId(new ArrayList<>());
                }

                // The check covers this session too, so attaching the same id twice to one session
                // also fails.
                if(selectClientByConnectionId(generatedConnectionId) == null) {
                    // The session's game info is that of its latest connection id.
                    selected.setGameInfo(gameInfo);
                    // Ids are appended, so a session can hold several, and earlier ones stay until
                    // removeConnectionId drops them.
                    selected.getConnectionId().add(generatedConnectionId);

                    return WebSocketHandShakeStateDef.SUCCESS;       //success
                }else{
                    logger.error("connectionId already exist.  sessionId : "+sessionId+", connectionId : "+generatedConnectionId);
                    return WebSocketHandShakeStateDef.CONNECTION_ID_ALREADY_EXIST;       //connection id already exist.
                }
            }else{
                logger.error("session not exist.  sessionId : "+sessionId);
                return WebSocketHandShakeStateDef.SESSION_NOT_EXIST;       //session not exist.
            }
        }catch (Exception e){
            // Any exception ends in UNKNOWN_ERROR and leaves whatever steps already ran in place.
            logger.error(e.toString());
            return WebSocketHandShakeStateDef.UNKNOWN_ERROR;      //error
        }
    }


    //세션에 신규 connectionId를 추가한다.
    public boolean addConnectionId(WebSocketSessionData selected, String generatedConnectionId, GameInfoForSessionManager gameInfo){
        // Unlike initializeConnectionId this takes an entry the caller has already looked up and
        // returns only true or false, so a missing session and a taken id look the same to the
        // caller.
        if(selected != null) {
            // The same whole-map uniqueness scan as initializeConnectionId guards the append
            // below.
            if(getSessionByConnectionId(generatedConnectionId) == null){
                if (selected.getConnectionId() == null) {
                    selected.setConnectionId(new ArrayList<>());
                }

                // As in initializeConnectionId, the game info of the latest connection id is kept.
                selected.setGameInfo(gameInfo);

                // Appending here, after the game info is set, means filters match this session by
                // the new connection's game info from now on.
                selected.getConnectionId().add(generatedConnectionId);

                return true;
            }else {
                logger.error("connectionId already exist.  sessionId : " + selected.getSessionId()+", connectionId : "+generatedConnectionId);
            }
        }else{
            logger.error("session not exist. ");
        }
        return false;
    }



    //세션에서 connectionId 를 삭제한다.
    public boolean removeConnectionId(String sessionId, String connectionId){
        // The owner is found by the connection id alone; sessionId only appears in the log
        // message.
        WebSocketSessionData selected = getSessionByConnectionId(connectionId);
        if(selected != null) {
            if (selected.getConnectionId() == null) {
                selected.setConnectionId(new ArrayList<>());
            }

            // Only this id is dropped; the session stays in the map with its socket open and its
            // game info unchanged, so filters keep matching it.
            selected.getConnectionId().remove(connectionId);
            return true;
        }else{
            logger.error("session not exist.  sessionId : "+sessionId+".  connectionId : "+connectionId);
        }
        return false;
    }



    //해당 sessionId 를 가진 세션을 찾는다.
    public WebSocketSessionData getSession(String sessionId){
        // the concurrent map takes no null key: a null id finds no session, as before
        return sessionId == null ? null : getSessionMap().get(sessionId);
    }

    //해당 connectionId 를 가진 세션을 찾는다.
    public WebSocketSessionData getSessionByConnectionId(String connectionId){
        try {
            // The first entry, in map iteration order, whose list holds the id is returned; the
            // attach methods keep ids distinct, so normally only one can match.
            for (Map.Entry<String, WebSocketSessionData> elem : getSessionMap().entrySet()) {
                if(elem.getValue().getConnectionId() != null && elem.getValue().getConnectionId().contains(connectionId)){
                    return elem.getValue();
                }
            }
        }catch (Exception e){
            // A failure during the scan is logged and ends as null, the same result as an id
            // nobody holds.
            logger.error(e.toString());
        }
        return null;
    }

    //해당 세션을 제거한다.
    public boolean removeSession(WebSocketSessionData webSocketSessionData){
        try {
            // An open socket is closed before its entry is dropped, so the client sees the
            // connection end.
            if (webSocketSessionData != null) {
                if(webSocketSessionData.getWebSocketSession() != null) {
                    if (webSocketSessionData.getWebSocketSession().isOpen()) {
                        webSocketSessionData.getWebSocketSession().close();
                    }
                }
            } else {
                logger.error("session not exist or already removed.  ");
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        // Runs even when closing threw, so the entry always leaves the map; for null input both
        // methods log and the result is false.
        return removeSessionOnManager(webSocketSessionData);
    }

    //해당 세션을 Manager 에서만 제거한다.
    public boolean removeSessionOnManager(String sessionId){
        // Drops the entry without touching the socket, for callers whose connection has already
        // closed or is closed elsewhere.
        return removeSessionOnManager(getSession(sessionId));
    }
    public boolean removeSessionOnManager(WebSocketSessionData webSocketSessionData){
        try {
            if (webSocketSessionData != null) {
                // Removal is keyed by the entry's own session id, so passing a stale entry object
                // removes whatever entry now has that id.
                getSessionMap().remove(webSocketSessionData.getSessionId());
                return true;
            } else {
                logger.error("session not exist or already removed.  ");
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return false;
    }

    //해당 sessionId 를 가진 세션을 제거한다.
    public boolean removeSession(String sessionId){
        return removeSession(getSession(sessionId));
    }

    //해당 connectionId를 가진 세션을 제거한다.
    public boolean removeSessionByConnectionId(String connectionId){
        // Removes the whole session that holds the id, including any other connection ids it
        // carries.
        WebSocketSessionData selected = getSessionByConnectionId(connectionId);
        return removeSession(selected);
    }

    //메시지를 전송한다.
    public boolean sendMessageBySession(WebSocketSession session, String message, boolean isReturnBinaryMessage) {
        try{
            // True only when sendMessage returned without throwing; a null or closed session logs
            // at info level and yields false.
            if(session != null) {
                if (session.isOpen()) {
                    if (isReturnBinaryMessage) {
                        // Binary frames carry the string as UTF-8 bytes, text frames carry it as is.
                        session.sendMessage(new BinaryMessage(message.getBytes(StandardCharsets.UTF_8)));
                    } else {
                        session.sendMessage(new TextMessage(message));
                    }
                    return true;
                }else{
                    logger.info("session is already closed.  sessionId : "+session.getId());
                }
            }else{
                logger.info("failed to send message.  session not exist.");
            }
        }catch (Exception e) {
            logger.error(e.toString());
        }
        return false;
    }

    //session id 로 메시지를 전송한다.
    public boolean sendMessageBySessionId(String sessionId, String message){
        try {
            // The frame type comes from the stored entry, so callers need not know whether this
            // client expects binary or text.
            WebSocketSessionData selected = getSession(sessionId);
            if(selected != null) {
                return sendMessageBySession(selected.getWebSocketSession(), message, selected.isReturnBinaryMessage());
            }else{
              logger.error("failed to find session.  sessionId : "+sessionId);
              return false;
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return false;
    }

    //connection id 로 메시지를 전송한다.
    public boolean sendMessageByConnectionId(String connectionId, String message){
        try {
            // Same as sendMessageBySessionId, but the session is found by a full scan for the
            // connection id.
            WebSocketSessionData selected = getSessionByConnectionId(connectionId);
            if(selected != null) {
                return sendMessageBySession(selected.getWebSocketSession(), message, selected.isReturnBinaryMessage());
            }else{
                logger.error("failed to find session.  connectionId : "+connectionId);
                return false;
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return false;
    }



    //해당 채널의 모든 사용자에게 메시지를 전송한다.
    public boolean sendMessageToChannel(Integer channelIdx, String message){
        // Each result is OR-ed in, so the method returns true if at least one session got the
        // message and false when none matched; the same pattern runs through all the broadcast
        // methods below.
        boolean sent = false;
        try {
            for (String key : sessionMap.keySet()) {
                // Keys are read first and entries fetched one by one; an entry removed in between
                // comes back null and is skipped by the null check.
                WebSocketSessionData selected = sessionMap.get(key);
                // Matching uses the session's game info, which belongs to its latest connection
                // id. A null channelIdx throws at the first entry with game info; the catch logs
                // it and returns what was sent so far.
                if(selected != null && selected.getGameInfo() != null && channelIdx.equals(selected.getGameInfo().getChannelIdx()) ){
                    sent |= sendMessageBySession(selected.getWebSocketSession(), message, selected.isReturnBinaryMessage());
                }
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return sent;
    }

    //해당 운영사 소속 사용자들에게 메시지를 전송한다.
    public boolean sendMessageToOperator(Integer opIdx, String message){
        boolean sent = false;
        try {
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                // Same scan as sendMessageToChannel, matching on the operator index of the latest
                // game info instead of the channel.
                if(selected != null && selected.getGameInfo() != null && opIdx.equals(selected.getGameInfo().getOpIdx()) ){
                    sent |= sendMessageBySession(selected.getWebSocketSession(), message, selected.isReturnBinaryMessage());
                }
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return sent;
    }

    //해당 사용자에게 메시지를 전송한다.
    public boolean sendMessageToUser(Integer userIdx, String message){
        boolean sent = false;
        try {
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                // Reaches every session whose latest game info names this user, so one user with
                // several sessions gets the message on each.
                if(selected != null && selected.getGameInfo() != null && userIdx.equals(selected.getGameInfo().getUserIdx()) ){
                    sent |= sendMessageBySession(selected.getWebSocketSession(), message, selected.isReturnBinaryMessage());
                }
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return sent;
    }

    //해당 채널 해당 운영사 소속 사용자에게 메시지를 전송한다.
    public boolean sendMessageToChannelOperator(Integer channelIdx, Integer opIdx, String message){
        boolean sent = false;
        try {
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                // Both channel and operator must match; a session with game info but an unequal
                // channel never reaches the operator test.
                if(selected != null && selected.getGameInfo() != null && channelIdx.equals(selected.getGameInfo().getChannelIdx()) && opIdx.equals(selected.getGameInfo().getOpIdx()) ){
                    sent |= sendMessageBySession(selected.getWebSocketSession(), message, selected.isReturnBinaryMessage());
                }
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return sent;
    }

    //해당 채널 해당 게임 이용자에게 메시지를 전송한다.
    public boolean sendMessageToChannelGame(Integer channelIdx, Integer gameIdx, String message){
        boolean sent = false;
        try {
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                // Requires channel and game to match together, each compared with equals on the
                // boxed values.
                if(selected != null && selected.getGameInfo() != null && channelIdx.equals(selected.getGameInfo().getChannelIdx())  && gameIdx.equals(selected.getGameInfo().getGameIdx())){
                    sent |= sendMessageBySession(selected.getWebSocketSession(), message, selected.isReturnBinaryMessage());
                }
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return sent;
    }

    //해당 방의 사용자들에게 메시지를 전송한다.
    public boolean sendMessageToRoom(Integer roomIdx, String message){
        boolean sent = false;
        try {
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                // Reaches sessions whose latest connection is in this room; a session whose newest
                // id points to another room is skipped even if it still holds an id for this one.
                if(selected != null && selected.getGameInfo() != null && roomIdx.equals(selected.getGameInfo().getRoomIdx()) ){
                    sent |= sendMessageBySession(selected.getWebSocketSession(), message, selected.isReturnBinaryMessage());
                }
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return sent;
    }

    //맵에 존재하는 모든 사용자들에게 메시지를 전송한다.
    public boolean sendMessageToAll(String message){
        boolean sent = false;
        try {
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                // Unlike the filtered sends this one also reaches sessions that have no game info
                // yet, that is, those not given a connection id.
                if(selected != null){
                    sent |= sendMessageBySession(selected.getWebSocketSession(), message, selected.isReturnBinaryMessage());
                }
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
        return sent;
    }


    //채널 검색 기반 세션 정보 목록
    public List<WebSocketSessionData> selectClientByChannel(Integer channelIdx){
        try {
            // Each select builds a fresh list: empty when nothing matches, null only when the scan
            // throws, for example on a null filter argument.
            List<WebSocketSessionData> result = new ArrayList<>();
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                if(selected != null && selected.getGameInfo() != null && channelIdx.equals(selected.getGameInfo().getChannelIdx())){
                  result.add(selected);
                }
            }
            return result;
        }catch(Exception e){
            logger.error(e.toString());
        }
        return null;
    }

    //채널 및 게임 검색 기반 세션 정보 목록
    public List<WebSocketSessionData> selectClientByChannelGame(Integer channelIdx, Integer gameIdx){
        try {
            // Results are the stored entry objects themselves, so changes to them are seen by the
            // manager.
            List<WebSocketSessionData> result = new ArrayList<>();
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                if(selected != null && selected.getGameInfo() != null && channelIdx.equals(selected.getGameInfo().getChannelIdx()) && gameIdx.equals(selected.getGameInfo().getGameIdx())){
                    result.add(selected);
                }
            }
            return result;
        }catch(Exception e){
            logger.error(e.toString());
        }
        return null;
    }



    //채널 및 운영사 검색 기반 세션 정보 목록
    public List<WebSocketSessionData> selectClientByChannelOperator(Integer channelIdx, Integer opIdx){
        try {
            // Matches the channel and operator of each session's latest game info.
            List<WebSocketSessionData> result = new ArrayList<>();
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                if(selected != null && selected.getGameInfo() != null && channelIdx.equals(selected.getGameInfo().getChannelIdx()) && opIdx.equals(selected.getGameInfo().getOpIdx())){
                    result.add(selected);
                }
            }
            return result;
        }catch(Exception e){
            logger.error(e.toString());
        }
        return null;
    }

    //채널 및 운영사 및 게임 검색 기반 세션 정보 목록
    public List<WebSocketSessionData> selectClientByChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer opIdx){
        try {
            // All three values must match; a null among them throws at the first session with game
            // info and ends in null.
            List<WebSocketSessionData> result = new ArrayList<>();
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                if (selected != null && selected.getGameInfo() != null && channelIdx.equals(selected.getGameInfo().getChannelIdx()) && gameIdx.equals(selected.getGameInfo().getGameIdx()) && opIdx.equals(selected.getGameInfo().getOpIdx())) {
                    result.add(selected);
                }
            }
            return result;
        }catch(Exception e){
            logger.error(e.toString());
        }
        return null;
    }

    //채널 및 게임 및 사용자 검색 기반 세션 정보 목록
    public List<WebSocketSessionData> selectClientByChannelGameUser(Integer channelIdx, Integer gameIdx, Integer userIdx){
        try {
            // Matches channel, game and user together; sessions without game info never appear.
            List<WebSocketSessionData> result = new ArrayList<>();
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                if (selected != null && selected.getGameInfo() != null && channelIdx.equals(selected.getGameInfo().getChannelIdx()) && gameIdx.equals(selected.getGameInfo().getGameIdx()) && userIdx.equals(selected.getGameInfo().getUserIdx())) {
                    result.add(selected);
                }
            }
            return result;
        }catch(Exception e){
            logger.error(e.toString());
        }
        return null;
    }




    //채널 및 사용자 검색 기반 세션 정보 목록
    public List<WebSocketSessionData> selectClientByChannelUser(Integer channelIdx, Integer userIdx){
        try {
            // One user can appear more than once here if several sessions share the channel.
            List<WebSocketSessionData> result = new ArrayList<>();
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                if (selected != null && selected.getGameInfo() != null && channelIdx.equals(selected.getGameInfo().getChannelIdx()) && userIdx.equals(selected.getGameInfo().getUserIdx())) {
                    result.add(selected);
                }
            }
            return result;
        }catch(Exception e){
            logger.error(e.toString());
        }
        return null;
    }


    //룸 및 사용자 검색 기반 세션 정보 목록
    public List<WebSocketSessionData> selectClientByRoomUser(Integer roomIdx, Integer userIdx){
        try {
            // generateUniqueConnectionIdForRoom uses the size of this list as its starting suffix.
            List<WebSocketSessionData> result = new ArrayList<>();
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                if (selected != null && selected.getGameInfo() != null && roomIdx.equals(selected.getGameInfo().getRoomIdx()) && userIdx.equals(selected.getGameInfo().getUserIdx())) {
                    result.add(selected);
                }
            }
            return result;
        }catch(Exception e){
            logger.error(e.toString());
        }
        return null;
    }



    //룸 검색 기반 세션 정보 목록
    public List<WebSocketSessionData> selectClientByRoom(Integer roomIdx){
        try {
            // Room match alone, read from the game info of each session's latest connection.
            List<WebSocketSessionData> result = new ArrayList<>();
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                if(selected != null && selected.getGameInfo() != null && roomIdx.equals(selected.getGameInfo().getRoomIdx())){
                    result.add(selected);
                }
            }
            return result;
        }catch(Exception e){
            logger.error(e.toString());
        }
        return null;
    }

    //사용자 검색 기반 세션 정보 목록
    public List<WebSocketSessionData> selectClientByUser(Integer userIdx){
        try {
            // closeClientConnectionByUser relies on this list to find the sessions it closes.
            List<WebSocketSessionData> result = new ArrayList<>();
            for (String key : sessionMap.keySet()) {
                WebSocketSessionData selected = sessionMap.get(key);
                if(selected != null && selected.getGameInfo() != null && userIdx.equals(selected.getGameInfo().getUserIdx())){
                    result.add(selected);
                }
            }
            return result;
        }catch(Exception e){
            logger.error(e.toString());
        }
        return null;
    }


    //connection id 검색 기반 세션 정보 조회
    public WebSocketSessionData selectClientByConnectionId(String connectionId){
        // Same whole-map scan as getSessionByConnectionId, returning null when no session holds
        // the id.
        return getSessionByConnectionId(connectionId);
    }


    //해당 사용자의 커넥션을 모두 강제 close 한다. (대상 목록을 먼저 모은 뒤 제거)
    public boolean closeClientConnectionByUser(Integer userIdx){
        try {
            // If the scan failed and returned null, the loop throws, the catch logs it and the
            // result is false.
            List<WebSocketSessionData> list = selectClientByUser(userIdx);
            for (WebSocketSessionData selected : list) {
                removeSession(selected);
            }
            // True when any session matched, whatever the individual removeSession results were.
            return !list.isEmpty();
        }catch(Exception e){
            logger.error(e.toString());
        }
        return false;
    }

    //해당 방 해당 사용자의 커넥션을 모두 강제 close 한다. (대상 목록을 먼저 모은 뒤 제거)
    public boolean closeClientConnectionByRoomUser(Integer roomIdx, Integer userIdx){
        try {
            // Same pattern as closeClientConnectionByUser, limited to sessions whose latest game
            // info is in this room.
            List<WebSocketSessionData> list = selectClientByRoomUser(roomIdx, userIdx);
            for (WebSocketSessionData selected : list) {
                removeSession(selected);
            }
            return !list.isEmpty();
        }catch(Exception e){
            logger.error(e.toString());
        }
        return false;
    }

    //connectionId를 가진 세션을 제거한다.
    public boolean closeClientConnectionByConnectionId(String connectionId){
            // Closes at most one session, the first found holding the id; false when none does.
            return removeSession(getSessionByConnectionId(connectionId));
    }

    /**
     * Writes straight to the given socket with no open check and no map lookup; errors are only
     * logged, and nothing tells the caller whether the send worked.
     */
    public void sendTestData(WebSocketSession session, String data, boolean isReturnBinaryMessage){
        try {
            if (isReturnBinaryMessage == true) {
                session.sendMessage(new BinaryMessage(data.getBytes(StandardCharsets.UTF_8)));
            } else {
                session.sendMessage(new TextMessage(data));
            }
        }catch(Exception e){
            logger.error(e.toString());
        }
    }

}
