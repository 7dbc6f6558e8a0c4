/*
 * Spring converter mapping a string to the GameRoomStateType constant with exactly that name.
 */
package com.raltatro.game.server.common.converter.room;

import com.raltatro.game.server.common.model.type.GameRoomStateType;

import org.springframework.core.convert.converter.Converter;

public class CodeToGameRoomSate implements Converter<String, GameRoomStateType> {
    @Override
    public GameRoomStateType convert(String source) {
        // Matching is case-sensitive; an unknown name throws IllegalArgumentException.
        return GameRoomStateType.valueOf(source);
    }
}
