/*
 * Spring converter that resolves a game info state code string to a GameInfoState.
 */
package com.raltatro.game.server.common.converter.game;

import com.raltatro.game.server.common.model.GameInfoState;

import org.springframework.core.convert.converter.Converter;

public class CodeToGameInfoState implements Converter<String, GameInfoState> {
    @Override
    public GameInfoState convert(String source) {
        // getGameInfoStateByCode does the lookup, so it decides what an unknown code returns.
        return GameInfoState.getGameInfoStateByCode(source);
    }
}
