/*
 * Spring converter that resolves an operator state code string to its ChannelOperatorStateType
 * through the type's own lookup.
 */
package com.raltatro.game.server.common.converter.channel;

import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;

import org.springframework.core.convert.converter.Converter;

public class CodeToChannelOperatorState implements Converter<String, ChannelOperatorStateType> {

    @Override
    public ChannelOperatorStateType convert(String operatorState) {
        // The result for an unmatched code comes from getStateByValue, not from this class.
        return ChannelOperatorStateType.getStateByValue(operatorState);
    }
}
