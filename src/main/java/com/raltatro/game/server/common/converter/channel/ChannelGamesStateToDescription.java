/*
 * Spring converter that renders a ChannelGamesStateType as the text from its getDescription(), for
 * display.
 */
package com.raltatro.game.server.common.converter.channel;

import com.raltatro.game.server.common.model.type.ChannelGamesStateType;

import org.springframework.core.convert.converter.Converter;

public class ChannelGamesStateToDescription implements Converter<ChannelGamesStateType, String> {

    @Override
    public String convert(ChannelGamesStateType source) {
        // No null check here, unlike GameRoomStateToDescription.
        return source.getDescription();
    }

}
