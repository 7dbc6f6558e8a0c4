/*
 * State of a game room: open or closed, each constant with a one-letter code, which is also what
 * the room table stores, and a description.
 */
package com.raltatro.game.server.common.model.type;

public enum GameRoomStateType {
    O("O","Open"),
    C("C","Close");

    private String code;
    private String description;

    GameRoomStateType(String code, String description){
        this.code = code;
        this.description = description;
    }

    public String getCode(){
        return this.code;
    }

    public String getDescription(){
        return this.description;
    }
}
