/*
 * Stand-in for the maker's helper library (not in this tree): string checks.
 */
package com.raltatro.common.utiles;

public class MStringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmptyOrWhitespaceOnly(String value) {
        return value == null || value.trim().isEmpty();
    }
}
