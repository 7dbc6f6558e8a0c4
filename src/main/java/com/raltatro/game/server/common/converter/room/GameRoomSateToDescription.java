/*
 * Spring converter turning a GameRoomStateType into its description text.
 */
package com.raltatro.game.server.common.converter.room;

import com.raltatro.game.server.common.model.type.GameRoomStateType;

import org.springframework.core.convert.converter.Converter;

public class GameRoomSateToDescription implements Converter<GameRoomStateType, String> {
    @Override
    public String convert(GameRoomStateType source) {
        // A null state gives an empty string instead of a NullPointerException.
        return source == null ? "" : source.getDescription();
    }
}
