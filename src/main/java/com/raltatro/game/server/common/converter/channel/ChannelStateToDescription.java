/*
 * Converts an OperatorState, not a channel state type, to getMessage(), which is the same output
 * OperatorStateToDescription produces.
 */
package com.raltatro.game.server.common.converter.channel;

import com.raltatro.game.server.common.model.OperatorState;

import org.springframework.core.convert.converter.Converter;

public class ChannelStateToDescription implements Converter<OperatorState, String> {
    @Override
    public String convert(OperatorState channelState) {
        return channelState.getMessage();
    }
}
