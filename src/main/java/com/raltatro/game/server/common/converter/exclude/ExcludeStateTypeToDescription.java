/*
 * Spring converter that maps an ExcludeStateType to the code from getValue(), not to its
 * getMessage() display text.
 */
package com.raltatro.game.server.common.converter.exclude;

import com.raltatro.game.server.common.model.type.ExcludeStateType;

import org.springframework.core.convert.converter.Converter;

public class ExcludeStateTypeToDescription implements Converter<ExcludeStateType, String> {
    @Override
    public String convert(ExcludeStateType excludeStateType) {
        // The serializer puts this same value in its "code" field.
        return excludeStateType.getValue();
    }
}
