/*
 * Spring converter that resolves an operator state code string to an OperatorState by value.
 */
package com.raltatro.game.server.common.converter.operator;

import com.raltatro.game.server.common.model.OperatorState;

import org.springframework.core.convert.converter.Converter;

public class CodeToOperatorState implements Converter<String, OperatorState> {
    @Override
    public OperatorState convert(String operatorState) {
        // getOperatorStateByValue does the lookup, so it decides how an unknown code is handled.
        return OperatorState.getOperatorStateByValue(operatorState);
    }
}
