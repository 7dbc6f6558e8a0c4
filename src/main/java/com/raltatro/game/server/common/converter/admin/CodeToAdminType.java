/*
 * Spring converter that turns a numeric code string into the matching AdminType.
 */
package com.raltatro.game.server.common.converter.admin;

import com.raltatro.game.server.common.model.AdminType;

import org.springframework.core.convert.converter.Converter;

public class CodeToAdminType implements Converter<String, AdminType> {
    @Override
    public AdminType convert(String source) {
        // Integer.valueOf parses the text first, so non-numeric input such as "abc" throws
        // NumberFormatException before AdminType.valueOf is called.
        return AdminType.valueOf(Integer.valueOf(source));
    }
}
