/*
 * Shortens counts with truncating division: 9999 → "9999", 12345 → "1万+", 2500000 → "2百万+",
 * 45000000 → "4千万+", and 100000000 or more → "9千万+".
 */
package com.calnedor.dfwc.util;

public class CountFormatter {

    public static String formatCount(int count) {
        return count < 10000 ? String.format("%d", count) : (count < 1000000 ? String.format("%d万+",  count / 10000) : (count < 10000000 ? String.format("%d百万+",  count / 1000000) : (count < 100000000 ? String.format("%d千万+", count / 10000000) : "9千万+")));
    }

}
