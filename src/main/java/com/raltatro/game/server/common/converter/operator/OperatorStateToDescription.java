/*
 * Spring converter that renders an OperatorState as its getMessage() text, the same output that
 * ChannelStateToDescription gives.
 */
package com.raltatro.game.server.common.converter.operator;

import com.raltatro.game.server.common.model.OperatorState;

import org.springframework.core.convert.converter.Converter;

public class OperatorStateToDescription implements Converter<OperatorState, String> {
    @Override
    public String convert(OperatorState operatorState) {
        // No null check here, unlike GameRoomStateToDescription.
        return operatorState.getMessage();
    }
}
