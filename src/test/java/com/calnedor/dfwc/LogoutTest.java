/*
 * Checks that logging out from the Setting screen ends the session on the server and wipes every
 * local trace of it: the static flag, the "userinfo", "setting" and per-user setting preferences,
 * userdata.bin, the stored token row and ApiConfig's token. It then simulates a new process and
 * expects the start screens to lead to the guide instead of the main screen.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.personal.Setting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Setting → log out ends the session on the server and on the phone; a restart shows the guide. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void logoutClearsTheSessionAndARestartShowsTheGuide() throws Exception {
        // Starts MainActivity already logged in; userNo and the token are captured before log out
        // so the server can be asked about them afterwards.
        Activity main = AppRun.start(TokenExpiryTest.loggedIn(7200, 2592000));
        int userNo = DFWCApplication.userNo;
        String token = ApiConfig.accessToken;
        Activity setting = AppRun.start(new Intent(DFWCApplication.getInstance(), Setting.class));
        // A push client id and its per-user "registered" flag are planted so the test can show log
        // out clears both preference files, not just empty ones.
        setting.getSharedPreferences("setting", 0).edit().putString("devicecid", "cid1").commit();
        // As BindSubscriber marks the push client id registered for this user.
        setting.getSharedPreferences("setting" + userNo, 0).edit().putBoolean(userNo + " cid1", true).commit();

        // R.id.a4m asks before logging out with a dialog fragment tagged "alerttip"; R.id.mn in
        // that dialog confirms, and the idle lets the log-out call finish.
        AppRun.tap(setting, R.id.a4m);
        android.support.v4.app.Fragment alert = ((Setting) setting).getSupportFragmentManager().findFragmentByTag("alerttip");
        assertNotNull("log out asks first", alert);
        assertTrue(AppRun.screen(alert.getView()).contains("确定退出登录吗？"));
        alert.getView().findViewById(R.id.mn).performClick();
        AppRun.idle(1500);

        // The old token is sent again; the server answers 10043 instead of 200, so it no longer
        // accepts that session.
        assertEquals("the server ended the session", 10043,
                TestAccounts.post(AppRun.server, token, "userInfo/queryAboutMe", "userId", "" + userNo).getIntValue("code"));
        assertFalse(DFWCApplication.isLogin);
        assertTrue(setting.getSharedPreferences("userinfo", 0).getAll().isEmpty());
        assertTrue(setting.getSharedPreferences("setting", 0).getAll().isEmpty());
        assertTrue("the user's own settings too", setting.getSharedPreferences("setting" + userNo, 0).getAll().isEmpty());
        assertFalse(setting.getFileStreamPath("userdata.bin").exists());
        assertNull(LoginTest.storedTokens(userNo));
        assertEquals("", ApiConfig.accessToken);
        assertTrue("the settings screen closes", setting.isFinishing());
        // Log out finishes both the settings screen and the MainActivity below it.
        assertTrue("and the main screen with it", main.isFinishing());

        TestDFWCApplication.restartProcess();
        Activity splash = AppRun.launch();
        Activity next = AppRun.next(splash, 8000);
        assertNotNull(next);
        // With nothing stored, the restarted app goes from the splash to the guide.
        assertEquals("a restart after log out shows the guide", GuideActivity.class, next.getClass());
    }
}
