/*
 * Drives the app under Robolectric against a server that AppRun starts before each test and stops
 * after it, with two accounts registered each time. The first test logs both in, opens every row
 * of the third main tab in turn, then uses the last screen reached, the profile editor, to change
 * nickname, signature and height, and reads the saved profile back through HttpMethods. The second
 * test seeds a full profile through the API, picks a city and a job in their list screens, and
 * checks both on the editor and on the server.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.personal.Black;
import com.calnedor.dfwc.personal.ContactActivity;
import com.calnedor.dfwc.personal.FeedBack;
import com.calnedor.dfwc.personal.LikeFriend;
import com.calnedor.dfwc.personal.MatchFriend;
import com.calnedor.dfwc.personal.MyRedPacket;
import com.calnedor.dfwc.personal.Setting;
import com.calnedor.dfwc.ui.UserDetailInfoActivity;
import com.calnedor.dfwc.ui.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On the main screen's tab 2 ("my page") each row opens its screen, which shows its
 * first page from the server; the nickname edited through UserDetailInfoActivity and
 * NickNameEditActivity (with the signature the save asks for) and the picked height reach the server;
 * the editor as it is used: the city (SelectCity) and job (SelectJob) picked show and reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        TestAccounts.register(AppRun.server, "13700137001", UserHomeTest.PASSWORD, "看客小王");
        TestAccounts.register(AppRun.server, "13700137002", UserHomeTest.PASSWORD, "主人小李");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void rowsOpenTheirScreensAndNicknameEditReachesServer() throws Exception {
        // Only the returned ids are kept; me is the account whose nickname the home and editor
        // screens are checked for.
        int liked = UserHomeTest.login("13700137002");
        int me = UserHomeTest.login("13700137001");
        // This request on the two ids must answer code 200 before the tab opens, and LikeFriend is
        // later expected to list the other account's nickname.
        assertEquals(200, HttpMethods.getInstance().queryByTwoIdsB(me, liked).toBlocking().first().getIntValue("code"));

        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        AppRun.idle(1000);
        // rows and screens are parallel: rows[i] must open screens[i]. The editor pair has to stay
        // last, because the loop leaves that activity in screen for the editing steps below.
        int[] rows = {R.id.rh, R.id.rp, R.id.rv, R.id.s2, R.id.sj, R.id.sd, R.id.rl, R.id.il, R.id.s8};
        Class<?>[] screens = {UserHomeActivity.class, MatchFriend.class, LikeFriend.class, Black.class, Setting.class,
                FeedBack.class, MyRedPacket.class, ContactActivity.class, UserDetailInfoActivity.class};
        Activity screen = null;
        for (int i = 0; i < rows.length; i++) {
            // Every click goes to main, which stays open; the started intent must be non-null and
            // is then started by the test itself.
            main.findViewById(rows[i]).performClick();
            Intent opened = AppRun.started(main, 1000);
            assertNotNull("row " + i + " opens a screen", opened);
            screen = AppRun.start(opened);
            AppRun.idle(1000);
            assertEquals(screens[i], screen.getClass());
            // Only these screens get a text check; the rest are checked by class alone.
            if (screen instanceof UserHomeActivity || screen instanceof UserDetailInfoActivity) {
                assertTrue(AppRun.screen(screen), AppRun.screen(screen).contains("看客小王"));
            } else if (screen instanceof LikeFriend) {
                assertTrue(AppRun.screen(screen), AppRun.screen(screen).contains("主人小李"));
            }
        }

        // The last screen is the profile editor: nickname, then the signature a save needs, then save.
        AppRun.tap(screen, R.id.k0);
        // The intent that opened the nickname screen is kept so AppRun.result can hand that
        // screen's outcome back to the editor.
        Intent editor = AppRun.started(screen, 500);
        Activity nick = AppRun.start(editor);
        AppRun.type(nick, R.id.hq, "新名字小王");
        AppRun.tap(nick, R.id.hm);
        AppRun.result(screen, editor, nick);
        AppRun.tap(screen, R.id.jv);
        editor = AppRun.started(screen, 500);
        Activity signature = AppRun.start(editor);
        // This text has 21 characters, past the 20 a save needs.
        AppRun.type(signature, R.id.j_, "下班以后喜欢去江边跑步，周末常去爬山看风景");
        AppRun.tap(signature, R.id.hm);
        AppRun.result(screen, editor, signature);
        AppRun.tap(screen, R.id.kx);
        // The asserts below expect the sheet's view with id 103 to show as 166-175 on the height
        // row and to be stored as height 2.
        UserHomeTest.sheet(screen).getDialog().findViewById(103).performClick();
        AppRun.idle(200);
        assertEquals("the height row shows the pick", "166-175", ((TextView) screen.findViewById(R.id.kz)).getText().toString());
        AppRun.tap(screen, R.id.jj);
        AppRun.idle(1500);
        assertTrue("the editor closes once saved", screen.isFinishing());
        // Passing my id as both ids reads my own profile back.
        JSONObject stored = HttpMethods.getInstance().queryByTwoIds(me, me).toBlocking().first().getJSONObject("userinfo");
        assertEquals(stored.toString(), "新名字小王", stored.getString("nickName"));
        assertEquals(stored.toString(), 2, stored.getIntValue("height"));
    }

    @Test
    public void pickedCityAndJobShowAndReachServer() throws Exception {
        int me = UserHomeTest.login("13700137001");
        // A save needs a signature of 20 characters or more.
        assertEquals(200, HttpMethods.getInstance().addFeedbackDetailed(me, "", "下班以后喜欢去江边跑步，周末常去爬山看风景", "看客小王", "1",
                "1990-05-20", "北京", "1", "1", "1", "1", "0", "0").toBlocking().first().getIntValue("code"));
        // The profile is seeded through the API, so this test only opens the editor from the s8
        // row and changes city and job.
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        AppRun.idle(1000);
        AppRun.tap(main, R.id.s8);
        Activity editor = AppRun.start(AppRun.started(main, 1000));
        AppRun.idle(1000);

        AppRun.tap(editor, R.id.ki);
        Intent opened = AppRun.started(editor, 500);
        Activity cities = AppRun.start(opened);
        AppRun.idle(1000);
        android.widget.ListView cityList = (android.widget.ListView) cities.findViewById(R.id.a3r);
        int at = -1;
        // Stops at the first item named 杭州: at stays -1 until a match, and then at < 0 ends the
        // loop, so a match at position 3 leaves at as 3.
        for (int i = 0; i < cityList.getCount() && at < 0; i++) {
            at = "杭州".equals(((com.fenrevio.citylist.widget.CityEntry) cityList.getAdapter().getItem(i)).getName()) ? i : -1;
        }
        assertTrue("the city list holds 杭州", at >= 0);
        cityList.performItemClick(null, at, at);
        AppRun.result(editor, opened, cities);
        assertEquals("the city row shows the pick", "杭州", ((TextView) editor.findViewById(R.id.kk)).getText().toString());

        AppRun.tap(editor, R.id.kn);
        opened = AppRun.started(editor, 500);
        Activity jobs = AppRun.start(opened);
        AppRun.idle(1000);
        android.widget.ListView jobList = (android.widget.ListView) jobs.findViewById(R.id.a3r);
        assertTrue(AppRun.screen(jobs), AppRun.screen(jobs).contains("金融"));
        // The test relies on position 1 being 金融, which the screen text was just checked to
        // contain.
        jobList.performItemClick(null, 1, jobList.getAdapter().getItemId(1));
        AppRun.result(editor, opened, jobs);
        assertEquals("the job row shows the pick", "金融", ((TextView) editor.findViewById(R.id.kp)).getText().toString());

        AppRun.tap(editor, R.id.jj);
        AppRun.idle(1500);
        assertTrue("the editor closes once saved: " + AppRun.tip(), editor.isFinishing());
        JSONObject stored = HttpMethods.getInstance().queryByTwoIds(me, me).toBlocking().first().getJSONObject("userinfo");
        assertEquals(stored.toString(), "杭州", stored.getString("city"));
        assertEquals(stored.toString(), "金融", stored.getString("labeldesc"));
    }
}
