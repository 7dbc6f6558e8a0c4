/*
 * Spring converter that turns a room state string into a GameRoomStateType through the type's
 * valueOf(String).
 */
package com.raltatro.game.server.common.converter.room;

import com.raltatro.game.server.common.model.type.GameRoomStateType;

import org.springframework.core.convert.converter.Converter;

public class CodeToGameRoomState implements Converter<String, GameRoomStateType> {
    @Override
    public GameRoomStateType convert(String roomState) {
        // The input goes straight to valueOf, with no trimming or case change.
        return GameRoomStateType.valueOf(roomState);
    }
}
