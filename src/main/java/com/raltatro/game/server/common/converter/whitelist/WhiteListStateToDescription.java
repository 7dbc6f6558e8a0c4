/*
 * Spring converter that renders a WhiteListState as its getMessage() display text.
 */
package com.raltatro.game.server.common.converter.whitelist;

import com.raltatro.game.server.common.model.WhiteListState;

import org.springframework.core.convert.converter.Converter;

public class WhiteListStateToDescription implements Converter<WhiteListState, String> {
    @Override
    public String convert(WhiteListState whiteListState) {
        // The state is dereferenced directly, so a null state throws here.
        return whiteListState.getMessage();
    }
}
