/*
 * Spring converter that maps an AdminType to the Integer from its getCode(), not to any text
 * description.
 */
package com.raltatro.game.server.common.converter.admin;

import com.raltatro.game.server.common.model.AdminType;

import org.springframework.core.convert.converter.Converter;

public class AdminTypeToDescription implements Converter<AdminType, Integer> {
    @Override
    public Integer convert(AdminType element) {
        return element.getCode();
    }
}
