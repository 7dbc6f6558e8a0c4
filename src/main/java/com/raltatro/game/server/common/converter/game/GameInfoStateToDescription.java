/*
 * Spring converter that renders a GameInfoState as the display text from getDisplayText().
 */
package com.raltatro.game.server.common.converter.game;

import com.raltatro.game.server.common.model.GameInfoState;

import org.springframework.core.convert.converter.Converter;

public class GameInfoStateToDescription implements Converter<GameInfoState, String> {
    @Override
    public String convert(GameInfoState gameInfoState) {
        // The state is dereferenced directly, so a null state throws here.
        return gameInfoState.getDisplayText();
    }
}
