/*
 * Spring converter that resolves a channel state code string to a ChannelStateType by value.
 */
package com.raltatro.game.server.common.converter.channel;

import com.raltatro.game.server.common.model.type.ChannelStateType;

import org.springframework.core.convert.converter.Converter;

public class CodeToChannelState implements Converter<String, ChannelStateType> {
    @Override
    public ChannelStateType convert(String channelState) {
        // getStateByValue does the lookup, so it alone decides how unknown codes are handled.
        return ChannelStateType.getStateByValue(channelState);
    }
}
