/*
 * Spring converter that renders a UserState as its getMessage() text, the same text the serializer
 * writes as displayText.
 */
package com.raltatro.game.server.common.converter.user;

import com.raltatro.game.server.common.model.UserState;

import org.springframework.core.convert.converter.Converter;

public class UserStateToDescription implements Converter<UserState, String> {
    @Override
    public String convert(UserState userState) {
        return userState.getMessage();
    }
}
