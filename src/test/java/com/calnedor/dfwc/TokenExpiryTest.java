/*
 * Runs the app against a local DfwcServer whose access and refresh token lifetimes each test
 * chooses, and logs in through the LoginNew screen. Each test then waits past the access token's
 * lifetime and drives a call, either directly through HttpMethods or by opening tab 2. The tests
 * read shared static state directly: DFWCApplication's login flags, the tokens in ApiConfig, the
 * stored preferences and user table, and the next started activity. loggedIn must come first in a
 * test because it creates AppRun.server, and tearDown stops that server.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.server.DfwcServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An expired access token is refreshed and the call retried, also by several calls at once
 * with one refresh token; a dead refresh token logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {

    @After
    public void tearDown() {
        // Each test builds its own server in loggedIn, so the one from the test before must stop
        // here.
        AppRun.stopServer();
    }

    /**
     * A server with these token lifetimes (seconds), a registered user, logged in on LoginNew: the
     * intent that opens the main screen (not started, so that its own calls don't spend the tokens).
     */
    static Intent loggedIn(long accessTtl, long refreshTtl) throws Exception {
        // The two lifetimes are in seconds, so a short lifetime combined with Thread.sleep makes a
        // token lapse at a known moment.
        AppRun.server = new DfwcServer(0, accessTtl, refreshTtl);
        AppRun.server.start();
        // This is set before the login screen opens, so the login below and every later call in
        // the test reach this server.
        System.setProperty("dfwc.server", AppRun.server.getBaseUrl());
        TestAccounts.register(AppRun.server, LoginTest.MOBILE, LoginTest.PASSWORD, "小白");
        Activity login = LoginTest.openLogin();
        LoginTest.login(login, LoginTest.MOBILE, LoginTest.PASSWORD);
        // AppRun.started waits up to 5000 for the activity that the login starts and returns its
        // intent without launching it.
        Intent main = AppRun.started(login, 5000);
        assertNotNull("logged in", main);
        assertTrue(DFWCApplication.isLogin);
        return main;
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() throws Exception {
        // The access token lives 1 s and the refresh token an hour, so after the 1500 ms sleep
        // only the access token is dead.
        loggedIn(1, 3600);
        int userNo = DFWCApplication.userNo;
        String oldToken = ApiConfig.accessToken;
        Thread.sleep(1500);

        // toBlocking().first() waits for the first answer, which includes any refresh and retry,
        // so the asserts below see the final tokens.
        JSONObject aboutMe = HttpMethods.getInstance().queryByUserId(userNo).toBlocking().first();

        assertEquals("the call goes through after the refresh", 200, aboutMe.getIntValue("code"));
        assertNotEquals(oldToken, ApiConfig.accessToken);
        assertEquals("the new token is stored", ApiConfig.accessToken, LoginTest.storedTokens(userNo).getAccessToken());
        assertTrue(DFWCApplication.isLogin);
    }

    @Test
    public void deadRefreshTokenSendsTheUserToLoginWithTokenExpire() throws Exception {
        // Both lifetimes are 1 s, so after the sleep the refresh itself fails and the logout path
        // runs.
        loggedIn(1, 1);
        int userNo = DFWCApplication.userNo;
        Thread.sleep(1500);

        try {
            HttpMethods.getInstance().queryByUserId(userNo).toBlocking().first();
            fail("the call fails when the refresh fails");
        } catch (HttpMethods.TokenExpireException expected) {
        }
        // The logout and the launch of the login screen happen on the main looper, so the looper
        // is idled before the state is checked.
        AppRun.idle(300);

        assertFalse(DFWCApplication.isLogin);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).getBoolean("islogin", false));
        assertNull("the user table is cleared", LoginTest.storedTokens(userNo));
        // The access token ends as the empty string, not as null.
        assertEquals("", ApiConfig.accessToken);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the login screen opens", next);
        assertEquals(LoginNew.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tokenexpire", false));
        Activity login = AppRun.start(next);
        AppRun.idle(300);
        assertTrue(AppRun.screen(login) + "", dialogText(login).contains("长时间未操作，为了您的账号安全请重新登录"));
    }

    @Test
    public void tabTwoRefreshesAfterExpiryAndStaysLoggedIn() throws Exception {
        // The access token lives 2 s; the 500 ms idle plus the 2500 ms sleep let it lapse before
        // tab 2 makes its calls.
        Activity main = AppRun.start(loggedIn(2, 3600));
        AppRun.idle(500);
        Thread.sleep(2500);
        // Tab 2 makes its calls at once, each refreshing with the same refresh token: one of them has just done so.
        String refreshToken = ApiConfig.refreshToken;
        String accessToken = ApiConfig.accessToken;
        assertEquals(200, com.calnedor.dfwc.api.ApiInvocationHandler.refreshToken());
        ApiConfig.refreshToken = refreshToken;
        ApiConfig.accessToken = accessToken;
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        AppRun.idle(2000);

        assertTrue("still logged in", DFWCApplication.isLogin);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Another activity may start, or none; only a LoginNew screen fails the test.
        assertTrue("the login screen does not open: " + next, next == null || !next.getComponent().getClassName().equals(LoginNew.class.getName()));
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("小白"));
    }

    /** The texts of the alert LoginNew shows (its AlertTipDialog). */
    static String dialogText(Activity activity) {
        // This looks up the fragment tagged "alerttip" through the support fragment manager, which
        // requires an AppCompatActivity.
        android.support.v4.app.Fragment alert = ((android.support.v7.app.AppCompatActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("alerttip");
        assertNotNull("an alert shows", alert);
        return AppRun.screen(alert.getView());
    }
}
