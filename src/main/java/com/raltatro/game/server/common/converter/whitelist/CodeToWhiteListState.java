/*
 * Spring converter that resolves a whitelist state code string to a WhiteListState by value.
 */
package com.raltatro.game.server.common.converter.whitelist;

import com.raltatro.game.server.common.model.WhiteListState;

import org.springframework.core.convert.converter.Converter;

public class CodeToWhiteListState implements Converter<String, WhiteListState> {
    @Override
    public WhiteListState convert(String whiteListState) {
        // getWhiteListStateByValue does the lookup, so it decides how unknown codes are handled.
        return WhiteListState.getWhiteListStateByValue(whiteListState);
    }
}
