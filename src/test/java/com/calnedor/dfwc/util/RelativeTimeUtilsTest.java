/*
 * Checks the labels that RelativeTimeUtils.formatTimeAgo gives for timestamps a fixed span in the
 * past, and null for text it cannot parse. The plain Application keeps DFWCApplication's setup out
 * of the test.
 */
package com.calnedor.dfwc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The feed's "time ago" labels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RelativeTimeUtilsTest {
    private static String ago(long millis) {
        // The format uses the default time zone, so the string stands for a moment the given
        // number of milliseconds before now.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void labelsFollowTheAgeOfThePost() {
        assertEquals("刚刚", RelativeTimeUtils.formatTimeAgo(ago(5 * 60_000L)));
        // Five extra seconds keep the age above 30 minutes even if time passes before the call.
        assertEquals("30分钟前", RelativeTimeUtils.formatTimeAgo(ago(30 * 60_000L + 5_000L)));
        assertEquals("3小时前", RelativeTimeUtils.formatTimeAgo(ago(3 * 3_600_000L + 60_000L)));
        assertEquals("2天前", RelativeTimeUtils.formatTimeAgo(ago(2 * 86_400_000L + 60_000L)));
        assertEquals("一周前", RelativeTimeUtils.formatTimeAgo(ago(8 * 86_400_000L)));
        assertNull(RelativeTimeUtils.formatTimeAgo("not a time"));
    }
}
