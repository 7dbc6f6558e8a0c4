/*
 * Spring converter that renders a ChannelOperatorStateType as the description text from
 * getDescription(), the display side of CodeToChannelOperatorState.
 */
package com.raltatro.game.server.common.converter.channel;

import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;

import org.springframework.core.convert.converter.Converter;

public class ChannelOperatorStateToDescription implements Converter<ChannelOperatorStateType, String> {

    @Override
    public String convert(ChannelOperatorStateType channelOperatorState) {
        return channelOperatorState.getDescription();
    }
}
