package com.calnedor.dfwc.util;

/**
 * Name and colours of a gather's type: 1 颜值派, 2 才华派, 3 PK榜 (the names the gather screen
 * shows); any other type gets no name and grey. Dots, bars and labels share the one colour.
 */
public class CategoryResources {
    private static final int[] COLORS = {0xFF9E9E9E, 0xFFFF6F91, 0xFF4A90E2, 0xFFFFA726};
    private static final String[] NAMES = {"", "颜值派", "才华派", "PK榜"};

    private static int index(int type) {
        return type > 0 && type < NAMES.length ? type : 0;
    }

    public static int getCategoryColor(int type) {
        return COLORS[index(type)];
    }

    public static int getCategoryTint(int type) {
        return COLORS[index(type)];
    }

    public static String getCategoryName(int type) {
        return NAMES[index(type)];
    }
}
