package com.p7700g.video;

/**
 * Small string joins.
 */
public final class StringConcat {

    public static String ofInt(String text, int value) {
        return text + value;
    }

    /** The builder's text with the value and the suffix appended. */
    public static String finish(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
