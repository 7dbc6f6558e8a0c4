/*
 * Stand-in for the maker's helper library (not in this tree): small helpers the code calls.
 */
package com.raltatro.common;

public class XUtilTools {

    /** Appends one item to a comma-separated list, e.g. of missing field names. */
    public static String addStringData(String data, String item) {
        return data == null || data.isEmpty() ? item : data + "," + item;
    }

    /** Marks a log line as an exception report, naming the method that wrote it. */
    public static String getExceptionMark() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        return "### [" + caller.getClassName() + "." + caller.getMethodName() + "] ";
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
