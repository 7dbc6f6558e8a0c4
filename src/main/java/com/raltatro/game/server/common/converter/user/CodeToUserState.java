/*
 * Spring converter that resolves a user state code string to a UserState by value.
 */
package com.raltatro.game.server.common.converter.user;

import com.raltatro.game.server.common.model.UserState;

import org.springframework.core.convert.converter.Converter;

public class CodeToUserState implements Converter<String, UserState> {
    @Override
    public UserState convert(String userState) {
        // getUserStateByValue does the lookup, so it decides what an unmatched code returns.
        return UserState.getUserStateByValue(userState);
    }
}
