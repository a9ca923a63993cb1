package com.calnedor.dfwc.util;

/** Text for list rows: a missing value shows as empty text. */
public class TextFormatter {

    public static String format(String text) {
        return text == null ? "" : text;
    }
}
