package com.raltatro.game.server.common.model;

import com.raltatro.game.server.common.model.type.ServerModeType;

/**
 * This server's tag and mode, read from its config file at start (a Spring bean).
 */
public class GameServerInfo {

    private String serverTag;
    private ServerModeType serverModeType;

    public String getServerTag() {
        return serverTag;
    }

    public void setServerTag(String serverTag) {
        this.serverTag = serverTag;
    }

    public ServerModeType getServerModeType() {
        return serverModeType;
    }

    public void setServerModeType(ServerModeType serverModeType) {
        this.serverModeType = serverModeType;
    }
}
