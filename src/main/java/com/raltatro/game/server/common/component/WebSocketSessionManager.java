/*
 * Keeps every connected WebSocket in one concurrent map keyed by session id. Each entry holds the
 * socket plus the connection ids and game info that are attached after connect. A client is first
 * registered with addSession. It is then given an id built by generateUniqueConnectionIdForRoom,
 * which initializeConnectionId or addConnectionId attaches, and the first successful attach also
 * stores the entry's game info. Lookups by connection id scan every entry. The group send, select
 * and close methods filter by channel, operator, game, room or user, and each of them skips
 * entries whose game info is still null.
 */
package com.raltatro.game.server.common.component;

import com.raltatro.game.server.common.model.websocket.GameInfoForSessionManager;
import com.raltatro.game.server.common.model.websocket.WebSocketSessionData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

/**
 * As a Spring component this one instance and its map are shared by every caller. The map is a
 * ConcurrentHashMap, so callers can read and write entries without a lock of their own.
 */
@Component
public class WebSocketSessionManager {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    //WebSocketSession 저장소. Key=SessionId(전역 고유)
    private ConcurrentHashMap<String, WebSocketSessionData> sessionMap = new ConcurrentHashMap<>();

    /**
     * Counts every registered entry, including sessions that have not yet been given a connection
     * id or game info.
     */
    public Integer getSessionCount () {
        return sessionMap.size();
    }

    /**
     * Returns the live map field itself, so anything a caller puts or removes changes the
     * manager's state directly.
     */
    public ConcurrentHashMap<String, WebSocketSessionData> getSessionMap () {
        return sessionMap;
    }

    //같은 서버의 서로 다른 세션에서 동일한 connectionId로 연결 시도할 경우 방지해야 함.
    public Integer checkConnectionIdUnique (WebSocketSession session, String generatedConnectionId) {
        // Result codes: 1 when the socket is not registered, 2 when some entry already holds the
        // id, 0 otherwise. The session check runs first, so an unregistered socket gets 1 even
        // when the id is also taken.
        if (getSession (session.getId ()) == null) {
            return 1;
        }
        if (getSessionByConnectionId (generatedConnectionId) != null) {
            return 2;
        }

        return 0;
    }

    //클라이언트 접속 성공 시 session 정보 저장.
    public boolean addSession (WebSocketSession session) {
        try {
            // A repeated session id is refused and the existing entry is left as it was. A new
            // entry starts with a null id list and null game info until an id is attached.
            if (getSessionMap ().containsKey (session.getId ())) {
                logger.error ("session already exist.  sessionId : " + session.getId ());
                return false;
            } else {
                WebSocketSessionData data = new WebSocketSessionData ();
                data.setSessionId (session.getId ());
                data.setWebSocketSession (session);
                getSessionMap ().put (session.getId (), data);
                return true;
            }
        } catch (Exception e) {
            // A null session throws on getId inside the try and ends up here, returning false.
            logger.error (e.getMessage ());
            return false;
        }
    }

    //connectionId 생성 (방 id + "_" + 사용자 id + "_" + 번호)
    //다중 접속 허용 시 사용되지 않은 번호를 찾고, 아니면 번호는 항상 0.
    public String generateUniqueConnectionIdForRoom (Integer roomIdx, Integer userIdx, boolean isAllowMultipleConnectionToRoomForOneUser) {
        // Example: room 7, user 3, with two sessions already matching that room and user. The
        // count seeds the index at 2, so "7_3_2" is probed first, then "7_3_3" if it is held, and
        // so on. The search only moves upward, so lower numbers freed by earlier disconnects are
        // not reused.
        int currentIndex = 0;
        // Counts matching entries, not ids. A single session holding several ids for this room and
        // user adds only one. A null result (the filter threw) leaves the index at 0.
        List<WebSocketSessionData> list = selectClientByRoomUser (roomIdx, userIdx);
        if (list != null) {
            currentIndex = list.size ();
        }

        String connectionId = roomIdx + "_" + userIdx + "_";
        if (isAllowMultipleConnectionToRoomForOneUser) {
            // Each probe is a full scan of the map. The loop stops at the first suffix no entry
            // holds, and only finitely many ids exist.
            while (true) {
                if (getSessionByConnectionId (connectionId + currentIndex) == null) {
                    connectionId += currentIndex;
                    break;
                }
                currentIndex++;
            }
        } else {
            // Here the suffix is always 0 even if "7_3_0" is already held. The duplicate is then
            // refused when the id is attached, by initializeConnectionId (code 2) or
            // addConnectionId (false).
            connectionId += "0";
        }

        return connectionId;
    }

    //connectionId 초기화. 초기화 필요 리스트, 게임 정보를 생성. (최초 1회만 생성.)
    public Integer initializeConnectionId (String sessionId, String generatedConnectionId, GameInfoForSessionManager gameInfo) {
        // Result codes: 0 when the id is added, 1 when no entry has this session id, 2 when any
        // entry already holds the id (this same session included), and -1 on an exception.
        try {
            WebSocketSessionData selected = this.getSession (sessionId);
            if (selected != null) {
                // The id list is created lazily on the first attach. Later attaches append to the
                // same list.
                if (selected.getConnectionId () == null) {
                    selected.setConnectionId (new ArrayList<String> ());
                }

                // The game info is set only once the id is accepted, so a rejected id (code 2)
                // leaves the session without this gameInfo.
                if (this.selectClientByConnectionId (generatedConnectionId) == null) {
                    // The first non-null game info stored wins. Later ids attached to the same
                    // session leave it unchanged, even if they name another room.
                    if (selected.getGameInfo () == null) {
                        selected.setGameInfo (gameInfo);
                    }
                    selected.getConnectionId ().add (generatedConnectionId);
                    return 0;
                } else {
                    logger.error ("connectionId already exist.  sessionId : " + sessionId + ", connectionId : " + generatedConnectionId);
                    return 2;
                }
            } else {
                logger.error ("session not exist.  sessionId : " + sessionId);
                return 1;
            }
        } catch (Exception e) {
            logger.error (e.getMessage ());
            return -1;
        }
    }

    //connectionId 추가. 초기화 필요 리스트, 게임 정보를 생성. (이미 초기화가 됬으면 추가만 한다.)
    public boolean addConnectionId (WebSocketSessionData selected, String generatedConnectionId, GameInfoForSessionManager gameInfo) {
        // Takes the entry object rather than a session id and does not check that the entry is
        // still in the map. It returns only true or false, so a missing entry and a taken id look
        // the same to the caller, apart from the log.
        if (selected != null) {
            // Ids must be unique across all sessions, not just within this one, so the whole map
            // is scanned before appending.
            if (this.getSessionByConnectionId (generatedConnectionId) == null) {
                if (selected.getConnectionId () == null) {
                    selected.setConnectionId (new ArrayList<String> ());
                }
                if (selected.getGameInfo () == null) {
                    selected.setGameInfo (gameInfo);
                }
                selected.getConnectionId ().add (generatedConnectionId);
                return true;
            } else {
                logger.error ("connectionId already exist.  sessionId : " + selected.getSessionId () + ", connectionId : " + generatedConnectionId);
            }
        } else {
            logger.error ("session not exist. ");
        }
        return false;
    }

    //connectionId 제거.
    public boolean removeConnectionId (String sessionId, String connectionId) {
        // The owning entry is found by connection id alone. The sessionId argument is used only in
        // the log message, so the id is removed from whichever session holds it.
        WebSocketSessionData selected = this.getSessionByConnectionId (connectionId);
        if (selected != null) {
            if (selected.getConnectionId () == null) {
                selected.setConnectionId (new ArrayList<String> ());
            }
            // Removes the first matching element. The session stays registered even if its list
            // becomes empty, and its game info is kept.
            selected.getConnectionId ().remove (connectionId);
            return true;
        } else {
            logger.error ("session not exist.  sessionId : " + sessionId + ".  connectionId : " + connectionId);
        }
        return false;
    }

    //SessionId로 세션 찾기.
    public WebSocketSessionData getSession (String sessionId) {
        // the concurrent map takes no null key: a null id finds no session, as before
        return sessionId == null ? null : getSessionMap ().get (sessionId);
    }

    //ConnectionId로 WebSocketSession 찾기.
    public WebSocketSessionData getSessionByConnectionId (String connectionId) {
        // An exception during the scan is logged and reported as null, just like a miss.
        try {
            // A linear scan over every session on each lookup. If two sessions held the same id,
            // the one the map yields first is returned.
            for(Map.Entry<String, WebSocketSessionData> elem : getSessionMap ().entrySet()){
                // Entries that never received an id have a null list and are skipped.
                if (elem.getValue ().getConnectionId () != null) {
                    if (elem.getValue ().getConnectionId ().contains (connectionId)) {
                        return elem.getValue();
                    }
                }
            }
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }

    //세션 삭제 (session close 까지 처리.)
    public boolean removeSession (WebSocketSessionData webSocketSessionData) {
        // Closes the socket first when it is still open. A failure while closing is logged, and
        // the entry is still removed from the map afterwards.
        try {
            if (webSocketSessionData != null) {
                if (webSocketSessionData.getWebSocketSession () != null) {
                    if (webSocketSessionData.getWebSocketSession ().isOpen ()) {
                        webSocketSessionData.getWebSocketSession ().close ();
                    }
                }
            } else {
                logger.error ("session not exist or already removed.  ");
            }
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }
        // For a null entry this returns false through the null branch below, so the missing
        // session is logged twice.
        return removeSessionOnManager (webSocketSessionData);
    }

    //세션 삭제 (관리 목록에서만 제거, session close 없음.)
    public boolean removeSessionOnManager (String sessionId) {
        // Removes the entry from the map only. The socket is left open.
        return (removeSessionOnManager (getSession (sessionId)));
    }
    /**
     * Removes by the session id stored in the entry. The result of the map removal is ignored, so
     * this returns true even when the entry was already gone.
     */
    public boolean removeSessionOnManager (WebSocketSessionData webSocketSessionData) {
        try {
            if (webSocketSessionData != null) {
                getSessionMap ().remove (webSocketSessionData.getSessionId ());
                return true;
            } else {
                logger.error ("session not exist or already removed.  ");
            }
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return false;
    }
    /**
     * An unknown session id gives a null entry and therefore false.
     */
    public boolean removeSession (String sessionId) {
        return (removeSession (getSession (sessionId)));
    }
    /**
     * Resolves the owner by a full scan, then closes and removes the whole session, along with
     * every other id it holds.
     */
    public boolean removeSessionByConnectionId (String connectionId) {
        return (removeSession (getSessionByConnectionId (connectionId)));
    }

    /**
     * Returns true only when the socket is open and sendMessage returns normally. A null or closed
     * socket is logged at info level and gives false, and a send exception is logged and gives
     * false.
     */
    public boolean sendMessageBySession (WebSocketSession session, String message) {
        boolean ret = false;

        try {
            if (session != null) {
                if (session.isOpen ()) {
                    session.sendMessage(new TextMessage(message));
                    ret = true;
                } else {
                    logger.info ("session is already closed.  sessionId : " + session.getId ());
                }
            } else {
                logger.info ("failed to send message.  session not exist.");
            }
        } catch (Exception e) {
            logger.error (e.toString ());
        }

        return ret;
    }


    //1명에게 보내기.
    public boolean sendMessageBySessionId (String sessionId, String message) {
        // False when no entry has this session id. Otherwise the result is whatever the single
        // send returns.
        try {
            WebSocketSessionData selected = getSession (sessionId);
            if (selected != null) {
                return (sendMessageBySession (selected.getWebSocketSession (), message));
            } else {
                logger.error ("failed to find session.  sessionId : " + sessionId);
            }
        } catch (Exception e) {
            logger.error (e.toString ());
        }
        return false;
    }

    /**
     * The owner is found by scanning for the id. The message goes to that session's socket, which
     * is shared by every id the session holds.
     */
    public boolean sendMessageByConnectionId (String connectionId, String message) {
        try {
            WebSocketSessionData selected = getSessionByConnectionId (connectionId);
            if (selected != null) {
                return (sendMessageBySession (selected.getWebSocketSession (), message));
            } else {
                logger.error ("failed to find session.  connectionId : " + connectionId);
            }
        } catch (Exception e) {
            logger.error (e.toString ());
        }
        return false;
    }

    //채널로 가기.
    public boolean sendMessageToChannel (Integer channelIdx, String message) {
        // Returns true once the stream finishes, even if no entry matched or every send failed,
        // because each send catches its own errors. If a matching entry's channel index is null,
        // equals throws, the remaining entries get nothing, and false is returned.
        try {
            sessionMap.entrySet ()
                    .stream ().filter (p -> p.getValue ().getGameInfo () != null)
                    .filter (p -> p.getValue ().getGameInfo ().getChannelIdx ().equals (channelIdx))
                    .forEach (p -> sendMessageBySession (p.getValue ().getWebSocketSession (), message));

            return true;
        } catch (Exception e) {
            logger.error (e.toString ());
        }
        return false;
    }

    //운영사로 가기.
    public boolean sendMessageToOperator (Integer opIdx, String message) {
        // Same pattern as the channel send, matching on the operator index of each entry's game
        // info.
        try {
            sessionMap.entrySet ()
                    .stream ().filter (p -> p.getValue ().getGameInfo () != null)
                    .filter (p -> p.getValue ().getGameInfo ().getOpIdx ().equals (opIdx))
                    .forEach (p -> sendMessageBySession (p.getValue ().getWebSocketSession (), message));

            return true;
        } catch (Exception e) {
            logger.error (e.toString ());
        }
        return false;
    }

    //사용자 모두에게 가기.
    public boolean sendMessageToUser (Integer userIdx, String message) {
        // Matches on user index alone, so every session of that user gets the message, whatever
        // room, game or channel it is in.
        try {
            sessionMap.entrySet ()
                    .stream ().filter (p -> p.getValue ().getGameInfo () != null)
                    .filter (p -> p.getValue ().getGameInfo ().getUserIdx ().equals (userIdx))
                    .forEach (p -> sendMessageBySession (p.getValue ().getWebSocketSession (), message));

            return true;
        } catch (Exception e) {
            logger.error (e.toString ());
        }
        return false;
    }

    //운영사-채널로 가기.
    public boolean sendMessageToChannelOperator (Integer channelIdx, Integer opIdx, String message) {
        // Both filters must pass. An entry is reached only when its channel and its operator both
        // equal the arguments.
        try {
            sessionMap.entrySet()
                    .stream().filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getChannelIdx().equals(channelIdx))
                    .filter(p -> p.getValue().getGameInfo().getOpIdx().equals(opIdx))
                    .forEach(p -> sendMessageBySession(p.getValue().getWebSocketSession(), message));

            return true;
        } catch (Exception e) {
            logger.error (e.toString ());
        }
        return false;
    }

    //채널-게임으로 가기.
    public boolean sendMessageToChannelGame (Integer channelIdx, Integer gameIdx, String message) {
        // Both filters must pass: same channel and same game.
        try {
            sessionMap.entrySet()
                    .stream().filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getChannelIdx().equals(channelIdx))
                    .filter(p -> p.getValue().getGameInfo().getGameIdx().equals(gameIdx))
                    .forEach(p -> sendMessageBySession(p.getValue().getWebSocketSession(), message));

            return true;
        } catch (Exception e) {
            logger.error (e.toString ());
        }
        return false;
    }

    //방으로 가기.
    public boolean sendMessageToRoom (Integer roomIdx, String message) {
        // Every session whose game info names this room gets the message, across all users.
        try {
            sessionMap.entrySet ()
                    .stream ().filter (p -> p.getValue ().getGameInfo () != null)
                    .filter (p -> p.getValue ().getGameInfo ().getRoomIdx ().equals (roomIdx))
                    .forEach (p -> sendMessageBySession (p.getValue ().getWebSocketSession (), message));

            return true;
        } catch (Exception e) {
            logger.error (e.toString ());
        }
        return false;
    }

    //전부 보내기.
    public boolean sendMessageToAll (String message) {
        // Unlike the filtered sends, this also reaches entries that have no game info or
        // connection id yet.
        try {
            sessionMap.entrySet ()
                    .stream ().map (Map.Entry::getValue)
                    .forEach (p -> sendMessageBySession (p.getWebSocketSession (), message));

            return true;
        } catch (Exception e) {
            logger.error (e.toString ());
        }
        return false;
    }


    //채널 선택.
    public List<WebSocketSessionData> selectClientByChannel (Integer channelIdx) {
        // Collects the matches into a new list. No match gives an empty list, while null comes
        // back only when the filter throws.
        try {
            return sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getChannelIdx().equals(channelIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }

    /**
     * Entries must match both channel and game. The same null-only-on-exception rule applies.
     */
    public List<WebSocketSessionData> selectClientByChannelGame (Integer channelIdx, Integer gameIdx) {
        try {
            return sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getChannelIdx().equals(channelIdx))
                    .filter(p -> p.getValue().getGameInfo().getGameIdx().equals(gameIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }

    /**
     * Entries must match both channel and operator index.
     */
    public List<WebSocketSessionData> selectClientByChannelOperator (Integer channelIdx, Integer opIdx) {
        try {
            return sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getChannelIdx().equals(channelIdx))
                    .filter(p -> p.getValue().getGameInfo().getOpIdx().equals(opIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }

    /**
     * All three indexes must match on the entry's game info.
     */
    public List<WebSocketSessionData> selectClientByChannelGameOperator (Integer channelIdx, Integer gameIdx, Integer opIdx) {
        try {
            return sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getChannelIdx().equals(channelIdx))
                    .filter(p -> p.getValue().getGameInfo().getGameIdx().equals(gameIdx))
                    .filter(p -> p.getValue().getGameInfo().getOpIdx().equals(opIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }

    /**
     * All three indexes must match, which narrows a user's sessions to one game within one
     * channel.
     */
    public List<WebSocketSessionData> selectClientByChannelGameUser (Integer channelIdx, Integer gameIdx, Integer userIdx) {
        try {
            return sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getChannelIdx().equals(channelIdx))
                    .filter(p -> p.getValue().getGameInfo().getGameIdx().equals(gameIdx))
                    .filter(p -> p.getValue().getGameInfo().getUserIdx().equals(userIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }

    /**
     * Entries must match both channel and user index.
     */
    public List<WebSocketSessionData> selectClientByChannelUser (Integer channelIdx, Integer userIdx) {
        try {
            return sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getChannelIdx().equals(channelIdx))
                    .filter(p -> p.getValue().getGameInfo().getUserIdx().equals(userIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }

    /**
     * generateUniqueConnectionIdForRoom uses the size of this list as its first suffix to probe. A
     * null return there means it starts probing from 0.
     */
    public List<WebSocketSessionData> selectClientByRoomUser (Integer roomIdx, Integer userIdx) {
        try {
            return sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getRoomIdx().equals(roomIdx))
                    .filter(p -> p.getValue().getGameInfo().getUserIdx().equals(userIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }

    /**
     * Every session whose game info names this room, whichever user owns it.
     */
    public List<WebSocketSessionData> selectClientByRoom (Integer roomIdx) {
        try {
            return sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getRoomIdx().equals(roomIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }

    //사용자 선택.
    public List<WebSocketSessionData> selectClientByUser (Integer userIdx) {
        // Every session of the user, whatever room, game or channel it is in.
        try {
            return sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getUserIdx().equals(userIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return null;
    }


    /**
     * Same full scan as getSessionByConnectionId. Returns the first entry whose id list contains
     * the value, or null.
     */
    public WebSocketSessionData selectClientByConnectionId (String connectionId) {
        return getSessionByConnectionId (connectionId);
    }


    //사용자 접속 끊기.
    //삭제 대상을 먼저 모은 뒤 제거 (순회 중 sessionMap 변경 방지).
    public boolean closeClientConnectionByUser (Integer userIdx) {
        // Each matching session is closed and then removed. True is returned even if some removals
        // reported false. Only an exception while filtering gives false.
        try {
           sessionMap.entrySet().stream()
                   .filter(p -> p.getValue().getGameInfo() != null)
                   .filter(p -> p.getValue().getGameInfo().getUserIdx().equals(userIdx))
                   .map(Map.Entry::getValue).collect(Collectors.toList())
                   .forEach(p -> removeSession (p));

            return true;
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return false;
    }

    //사용자 접속 끊기.
    public boolean closeClientConnectionByRoomUser (Integer roomIdx, Integer userIdx) {
        // Same collect-then-remove order as the user variant, so the map is not changed while the
        // stream is still reading it. Only sessions whose game info names both this room and this
        // user are closed.
        try {
            sessionMap.entrySet().stream()
                    .filter(p -> p.getValue().getGameInfo() != null)
                    .filter(p -> p.getValue().getGameInfo().getRoomIdx().equals(roomIdx))
                    .filter(p -> p.getValue().getGameInfo().getUserIdx().equals(userIdx))
                    .map(Map.Entry::getValue).collect(Collectors.toList())
                    .forEach(p -> removeSession (p));

            return true;
        } catch (Exception e) {
            logger.error (e.getMessage ());
        }

        return false;
    }

    /**
     * Closes the whole session that owns the id. Any other ids on that session go with it, and a
     * missing id gives false.
     */
    public boolean closeClientConnectionByConnectionId (String connectionId) {
        return removeSession (getSessionByConnectionId (connectionId));
    }
}
