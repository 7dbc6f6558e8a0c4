/*
 * Spring converter that turns a string into an ExcludeTargetType through the type's
 * valueOf(String).
 */
package com.raltatro.game.server.common.converter.exclude;

import com.raltatro.game.server.common.model.type.ExcludeTargetType;

import org.springframework.core.convert.converter.Converter;

public class CodeToExcludeTargetType implements Converter<String, ExcludeTargetType> {
    @Override
    public ExcludeTargetType convert(String excludeTarget) {
        // ExcludeTargetTypeToDescription outputs getValue(), so the two round-trip only where that
        // value matches what valueOf accepts.
        return ExcludeTargetType.valueOf(excludeTarget);
    }
}
