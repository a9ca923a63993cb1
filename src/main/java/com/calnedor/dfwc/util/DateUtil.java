package com.calnedor.dfwc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date texts of the chat and member lists, and the birthday check of registration. */
public class DateUtil {
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月d日", Locale.CHINA);

    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static String formatRelativeTime(long time) {
        return RelativeTimeUtils.formatTimeAgo(time);
    }

    /**
     * A birthday "yyyy-MM-dd" is in range when its year lies from this year - 50 to this year - 18,
     * the range the birthday picker offers.
     */
    public static boolean isInAgeRange(String date) {
        Calendar birthday = Calendar.getInstance(Locale.CHINA);
        try {
            birthday.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return false;
        }
        int thisYear = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        int year = birthday.get(Calendar.YEAR);
        return year >= thisYear - 50 && year <= thisYear - 18;
    }
}
