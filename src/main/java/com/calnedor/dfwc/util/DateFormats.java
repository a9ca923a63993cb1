/*
 * Holds one shared formatter for second-precision timestamps, ordered year-month-day then
 * hour:minute:second, using the China locale.
 */
package com.calnedor.dfwc.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats
{
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
}
