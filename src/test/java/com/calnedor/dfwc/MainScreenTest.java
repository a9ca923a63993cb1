/*
 * Tests the main screen against one test server started once for the whole class, holding a
 * registered user and one gather that user posted with an image file. Each test logs in without
 * the login screen by passing a real login answer to SaveUserInfoFunc, then starts MainActivity
 * and works its tabs, the inner gather pager and the first-run guide dialog. post builds a
 * multipart request by hand, since the gather is added with a file part, and fails the test on any
 * answer code other than 200.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen: a registered user logs in and opens MainActivity, which shows tab 1
 * first; tab 0 lists a gather posted on the server, also after a visit to its third page; tab 2 shows
 * the user's nickname; the first-run guide shows once.
 */
@RunWith(RobolectricTestRunner.class)

public class MainScreenTest {
    static final String MOBILE = "13800138010";
    static final String PWD = "abc12345";
    static final String NICK = "白领小张";
    static final String GATHER = "周五下班去哪";
    /**
     * Bytes sent as the gather's file part by post; the test only passes them through.
     */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Runs once for the class, so both tests share this server, this user and this gather.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        TestAccounts.register(AppRun.server, MOBILE, PWD, NICK);
        // Logs in directly to learn the userId, which the gather needs as its publisherId.
        long userId = TestAccounts.post(AppRun.server, null, "userInfo/userLogin", "user", MOBILE, "pwd", PWD, "type", "1").getJSONObject("user").getLongValue("userId");
        // The gather's title is what the main screen's tab 0 must later show.
        post("gather/addGather", PNG, "publisherId", "" + userId, "title", GATHER, "content", "下班以后的去处");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void mainScreen() throws Exception {
        // The activity is only built, not created; SaveUserInfoFunc just needs an activity as its
        // host.
        RegisterInfoNew host = Robolectric.buildActivity(RegisterInfoNew.class).get();
        // Stores the login answer the way a UI login would, so MainActivity starts as logged in;
        // code 200 confirms the credentials worked.
        JSONObject login = new SaveUserInfoFunc(host).saveUserInfo(HttpMethods.getInstance().queryByTriple(MOBILE, PWD, "1").toBlocking().first());
        assertEquals(200, login.getIntValue("code"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        Activity main = AppRun.start(intent);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // MainActivity opens on tab 1, shows the "welcomeguide" fragment on first run, and has a
        // pending job whose first entry has id 1.
        assertEquals(1, tabs.getCurrentTab());
        assertNotNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("welcomeguide"));
        assertEquals(1, ((JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0).getId());

        // Clicking the first tab view switches to tab 0; 3000 ms lets its gather list load from
        // the server.
        tabs.getTabWidget().getChildTabViewAt(0).performClick();
        AppRun.idle(3000);
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains(GATHER));
        // 人品爆文 and back to 明明有料: the page still lists the gather. No frame is drawn here, so each
        // pager scroll is finished as the next frames would (computeScroll).
        android.support.design.widget.TabLayout gathers = (android.support.design.widget.TabLayout) main.findViewById(R.id.wc_tab_layout);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.wc_view_pager);
        // Tab 2 and back to tab 0 of the inner TabLayout, each followed by idles around the scroll
        // calls, so the final check is made after a full round trip.
        for (int tab : new int[]{2, 0}) {
            gathers.getTabAt(tab).select();
            AppRun.idle(1000);
            pager.computeScroll();
            pager.computeScroll();
            AppRun.idle(1000);
        }
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains(GATHER));

        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        AppRun.idle(2000);
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains(NICK));
        // A single back press does not finish MainActivity; the test then finishes it directly.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.finish();

        // The same intent started again must not show the guide, as it was already shown once.
        Activity again = AppRun.start(intent);
        assertNull(((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("welcomeguide"));
    }

    /** The first-run guide pages through its three pages; the last page's button closes it. */
    @Test
    public void firstRunGuidePagesAndCloses() throws Exception {
        RegisterInfoNew host = Robolectric.buildActivity(RegisterInfoNew.class).get();
        new SaveUserInfoFunc(host).saveUserInfo(HttpMethods.getInstance().queryByTriple(MOBILE, PWD, "1").toBlocking().first());
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        android.support.v4.app.DialogFragment guide = (android.support.v4.app.DialogFragment)
                ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("welcomeguide");
        assertTrue(guide.getDialog().isShowing());
        android.view.View page = guide.getDialog().getWindow().getDecorView();
        // The guide's ViewPager is R.id.gr inside the dialog's window; it has exactly 3 pages.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) page.findViewById(R.id.gr);
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(AppRun.screen(page), AppRun.screen(page).contains("立即体验"));
        // Jumps to the last page (index 2) without animation; only there does the "立即体验" button
        // text appear.
        pager.setCurrentItem(2, false);
        AppRun.idle(500);
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("立即体验"));
        // Pages kept alive by the pager are all children, so each one's R.id.tf is checked and
        // only the visible one is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View button = pager.getChildAt(i).findViewById(R.id.tf);
            if (button.getVisibility() == android.view.View.VISIBLE) {
                button.performClick();
            }
        }
        AppRun.idle(500);
        assertNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("welcomeguide"));
        // Closing removes the fragment; the dialog is then either gone (null) or no longer
        // showing.
        assertFalse(guide.getDialog() != null && guide.getDialog().isShowing());
    }

    /** A multipart post with one file to the server stand-in; its JSON answer. */
    static JSONObject post(String path, byte[] file, String... fields) throws Exception {
        // Paths are relative to the server's /api/v2/ root, for example "gather/addGather".
        HttpURLConnection conn = (HttpURLConnection) new URL(AppRun.server.getBaseUrl() + "/api/v2/" + path).openConnection();
        conn.setDoOutput(true);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The boundary only has to be absent from the body; the fixed value is also sent in the
        // Content-Type header so the server can split the parts.
        String b = "----main10";
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        // fields is read as name, value pairs, so its length must be even; an odd length throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The file always follows the text fields as one part named "file" with filename a.png and
        // type image/png.
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        // The closing boundary ends with "--", marking the last part.
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        try (OutputStream out = conn.getOutputStream()) {
            body.writeTo(out);
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] chunk = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop; each chunk is
            // appended up to its length n.
            for (int n; (n = in.read(chunk)) > 0; ) {
                answer.write(chunk, 0, n);
            }
        }
        JSONObject json = JSON.parseObject(new String(answer.toByteArray(), StandardCharsets.UTF_8));
        // The message carries the path and the whole answer, so a failure shows which call the
        // server refused and why.
        assertEquals(path + " " + json, 200, json.getIntValue("code"));
        return json;
    }
}
