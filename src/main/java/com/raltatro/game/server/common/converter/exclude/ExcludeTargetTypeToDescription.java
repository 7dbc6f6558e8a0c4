/*
 * Spring converter that maps an ExcludeTargetType to the code from getValue(), not to its
 * getMessage() display text.
 */
package com.raltatro.game.server.common.converter.exclude;

import com.raltatro.game.server.common.model.type.ExcludeTargetType;

import org.springframework.core.convert.converter.Converter;

public class ExcludeTargetTypeToDescription implements Converter<ExcludeTargetType, String> {
    @Override
    public String convert(ExcludeTargetType excludeTargetType) {
        // The serializer puts this same value in its "code" field.
        return excludeTargetType.getValue();
    }
}
