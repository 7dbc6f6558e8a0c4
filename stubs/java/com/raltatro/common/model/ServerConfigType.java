/*
 * Stand-in for the maker's helper library (not in this tree): which server's config file to read.
 */
package com.raltatro.common.model;

public enum ServerConfigType {
    NONE("none", null),
    GAME_SERVER("game server", "game-server.json");

    private final String displayText;
    private final String fileName;

    ServerConfigType(String displayText, String fileName) {
        this.displayText = displayText;
        this.fileName = fileName;
    }

    public String getDisplayText() { return displayText; }
    public String getFileName() { return fileName; }
}
