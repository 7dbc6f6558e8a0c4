/*
 * Spring converter that turns a code string into a ChannelGamesStateType by matching it against
 * the type's values.
 */
package com.raltatro.game.server.common.converter.channel;

import com.raltatro.game.server.common.model.type.ChannelGamesStateType;

import org.springframework.core.convert.converter.Converter;

public class CodeToChannelGamesState implements Converter<String, ChannelGamesStateType> {

    @Override
    public ChannelGamesStateType convert(String source) {
        // getStateByValue does the lookup, so it decides what an unknown code yields.
        return ChannelGamesStateType.getStateByValue(source);
    }

}
