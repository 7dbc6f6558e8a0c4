/*
 * Spring converter that turns a string into an ExcludeStateType through the type's
 * valueOf(String).
 */
package com.raltatro.game.server.common.converter.exclude;

import com.raltatro.game.server.common.model.type.ExcludeStateType;

import org.springframework.core.convert.converter.Converter;

public class CodeToExcludeStateType implements Converter<String, ExcludeStateType> {
    @Override
    public ExcludeStateType convert(String excludeState) {
        // ExcludeStateTypeToDescription outputs getValue(), so the two round-trip only where that
        // value matches what valueOf accepts.
        return ExcludeStateType.valueOf(excludeState);
    }
}
