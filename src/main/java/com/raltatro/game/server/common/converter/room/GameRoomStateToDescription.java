/*
 * Spring converter that renders a GameRoomStateType as its description text for display.
 */
package com.raltatro.game.server.common.converter.room;

import com.raltatro.game.server.common.model.type.GameRoomStateType;

import org.springframework.core.convert.converter.Converter;

public class GameRoomStateToDescription implements Converter<GameRoomStateType, String> {
    @Override
    public String convert(GameRoomStateType roomState) {
        // A null state becomes the empty string rather than throwing, which sets this apart from
        // the other description converters.
        return roomState == null ? "" : roomState.getDescription();
    }
}
