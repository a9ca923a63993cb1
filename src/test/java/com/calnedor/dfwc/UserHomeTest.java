package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.personal.ChatActivity;
import com.calnedor.dfwc.ui.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 24: a logged-in user opens another user's home page (UserHomeActivity); the user's nickname
 * and post (written just now: 刚刚) show, and praising the post there reaches the server; a matched
 * user's chat button opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class UserHomeTest {
    static final String PASSWORD = "pass1234";
    private final java.util.TimeZone zone = java.util.TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // The phone (and the server stand-in, which shares its JVM) is in a zone other than Shanghai's.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        AppRun.startServer();
        TestAccounts.register(AppRun.server, "13700137001", PASSWORD, "看客小王");
        TestAccounts.register(AppRun.server, "13700137002", PASSWORD, "主人小李");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
        java.util.TimeZone.setDefault(zone);
    }

    /** Logs in through the app's own call and stores the session as the login screens do; the user's id. */
    static int login(String mobile) {
        RegisterInfoNew host = Robolectric.buildActivity(RegisterInfoNew.class).get();
        JSONObject answer = new SaveUserInfoFunc(host).saveUserInfo(HttpMethods.getInstance().queryByTriple(mobile, PASSWORD, "1").toBlocking().first());
        assertEquals(200, answer.getIntValue("code"));
        return DFWCApplication.userNo;
    }

    @Test
    public void otherUsersPageShowsPostAndPraiseReachesServer() throws Exception {
        int owner = login("13700137002");
        JSONObject posted = HttpMethods.getInstance().addDynamic(owner, 0, "今天加班到十点", "#ffffff", "").toBlocking().first();
        int dynamicId = posted.getJSONObject("dynamic").getIntValue("dynamicId");
        int me = login("13700137001");

        UserBaseInfo other = new UserBaseInfo();
        other.userId = owner;
        Activity home = AppRun.start(UserHomeActivity.createIntent(RuntimeEnvironment.getApplication(), other, false));
        AppRun.idle(1500);
        assertTrue(AppRun.screen(home), AppRun.screen(home).contains("主人小李"));

        // The header fills the screen; the posts lie below it.
        RecyclerView list = (RecyclerView) home.findViewById(R.id.lg);
        list.scrollBy(0, list.getHeight());
        AppRun.idle(500);
        assertTrue(AppRun.screen(home), AppRun.screen(home).contains("今天加班到十点"));
        assertTrue("a new post reads 刚刚: " + AppRun.screen(home), AppRun.screen(home).contains("刚刚"));

        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.qa).performClick();
        AppRun.idle(1500);
        JSONObject stored = HttpMethods.getInstance().querySingleDynamic(me, dynamicId).toBlocking().first().getJSONObject("dynamic");
        assertEquals("praise reached the server: " + stored, 1, stored.getIntValue("praisesNum"));
    }

    @Test
    public void matchedUsersChatButtonOpensChat() throws Exception {
        int owner = login("13700137002");
        int me = login("13700137001");
        assertEquals(200, HttpMethods.getInstance().queryByTwoIdsB(me, owner).toBlocking().first().getIntValue("code"));
        login("13700137002");
        assertEquals(200, HttpMethods.getInstance().queryByTwoIdsB(owner, me).toBlocking().first().getIntValue("code"));
        login("13700137001");

        UserBaseInfo other = new UserBaseInfo();
        other.userId = owner;
        Activity home = AppRun.start(UserHomeActivity.createIntent(RuntimeEnvironment.getApplication(), other, false));
        AppRun.idle(1500);
        AppRun.tap(home, R.id.lz);
        Intent opened = AppRun.started(home, 1000);
        assertEquals("a match chats at once", ChatActivity.class.getName(), opened.getComponent().getClassName());
    }
}
