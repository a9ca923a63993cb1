/*
 * Drives the login flow end to end on Robolectric against a test server started fresh for each
 * test. openLogin walks from the launcher through the start screens to LoginNew, login types the
 * phone and password and taps the button, and tip reads back the popup text LoginNew shows. The
 * tests check four things: the form's own checks, what a successful login stores (preferences,
 * userdata.bin, the token row and static state), what it sends to the server (push client id and
 * device), and how a push handed to LoginNew is opened once login succeeds.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.database.UserInfoModel;
import com.calnedor.dfwc.database.UserInfoModelProperties;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in with phone and password on LoginNew, stay logged in across a restart; the login syncs push id and device. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Registered in setUp before every test; the first test also types "1380013", a seven-digit
     * prefix of it, to reach the format check.
     */
    static final String MOBILE = "13800138000";
    static final String PASSWORD = "secret12";

    @Before
    public void setUp() throws Exception {
        // Every test gets a newly started server holding just this account, so no login state
        // carries over between tests; the nickname given here is what the first test later finds
        // in userdata.bin.
        TestAccounts.register(AppRun.startServer(), MOBILE, PASSWORD, "小白");
    }

    @After
    public void tearDown() {
        // Stopping the server after each test lets the next setUp start it again with only its own
        // registration.
        AppRun.stopServer();
    }

    /** Launcher → splash → guide → "login" → LoginNew. */
    static Activity openLogin() throws Exception {
        Activity screen = AppRun.launch();
        // Each pass waits up to 8000 ms for the screen that follows; a null means the chain
        // stopped before the guide, and the assertion fails there rather than looping forever.
        while (!(screen instanceof GuideActivity)) {
            screen = AppRun.next(screen, 8000);
            assertNotNull("the guide opens", screen);
        }
        // R.id.gv is the guide's login entry; tapping it must open LoginNew within 3000 ms.
        AppRun.tap(screen, R.id.gv);
        Activity login = AppRun.next(screen, 3000);
        assertTrue("guide's login opens LoginNew: " + login, login instanceof LoginNew);
        return login;
    }

    /** Types phone and password on LoginNew, taps login and lets the call run. */
    static void login(Activity login, String mobile, String password) throws Exception {
        // R.id.h3 takes the phone and R.id.h7 the password; R.id.h_ is the login button, which the
        // tests also tap with fields empty to trigger the checks.
        AppRun.type(login, R.id.h3, mobile);
        AppRun.type(login, R.id.h7, password);
        AppRun.tap(login, R.id.h_);
        // The 1500 ms idle lets the login request answer and its callbacks run on the main looper
        // before the caller asserts.
        AppRun.idle(1500);
    }

    /** The text of the last tip LoginNew showed (its TopTipPopup), or null. */
    static String tip() {
        // Only the latest popup of the whole application is read, so a value means the last tip
        // shown, even one left over from an earlier tap; null only when no popup was shown at all.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : ((TextView) popup.getContentView().findViewById(R.id.a5x)).getText().toString();
    }

    /**
     * The UserInfoModel built from a query on USER_ID equal to userId; this test expects a model
     * after login and LogoutTest expects null after log out.
     */
    static UserInfoModel storedTokens(long userId) {
        return (UserInfoModel) com.raizlabs.android.dbflow.d.a.p.a(new com.raizlabs.android.dbflow.d.a.a.b_2[0])
                .a(UserInfoModel.class).a(UserInfoModelProperties.USER_ID.b(userId)).c();
    }

    @Test
    public void phoneLoginReachesMainAndRestartStaysLoggedIn() throws Exception {
        Activity login = openLogin();

        // The checks run in a fixed order, one tip per tap: empty phone, then a phone that fails
        // the format check ("1380013" has seven digits), then an empty password once the phone is
        // valid.
        AppRun.tap(login, R.id.h_);
        assertEquals("请输入手机号码", tip());
        AppRun.type(login, R.id.h3, "1380013");
        AppRun.tap(login, R.id.h_);
        assertEquals("请输入正确的手机号码", tip());
        AppRun.type(login, R.id.h3, MOBILE);
        AppRun.tap(login, R.id.h_);
        assertEquals("请输入登录密码", tip());
        AppRun.idle(500);
        // While any field fails its check no activity is started, which is taken to mean no login
        // was sent, and the static login flag stays false.
        assertNull("nothing is sent while a field is wrong", shadowOf(login).getNextStartedActivity());
        assertFalse(DFWCApplication.isLogin);

        login(login, MOBILE, PASSWORD);
        Activity main = AppRun.next(login, 5000);
        assertNotNull("login opens the next screen", main);
        assertEquals(MainActivity.class, main.getClass());
        // The next screen must be MainActivity, and LoginNew finishes itself so back does not
        // return to it.
        assertTrue(login.isFinishing());

        // A successful login writes the "userinfo" preferences: islogin true, type "0", and a
        // positive userno that equals the static DFWCApplication.userNo.
        SharedPreferences userinfo = main.getSharedPreferences("userinfo", 0);
        assertTrue(userinfo.getBoolean("islogin", false));
        assertEquals("0", userinfo.getString("type", null));
        int userNo = userinfo.getInt("userno", 0);
        assertTrue(userNo > 0);
        assertEquals(userNo, DFWCApplication.userNo);
        // userdata.bin is read as UTF-8 and must hold the nickname registered in setUp.
        assertTrue(new String(Files.readAllBytes(main.getFileStreamPath("userdata.bin").toPath()), "UTF-8").contains("小白"));
        UserInfoModel stored = storedTokens(userNo);
        assertNotNull("the tokens are stored in the user table", stored);
        // The row's access token and key equal the statics ApiConfig holds, so what is stored is
        // what the running app signs with.
        assertEquals(ApiConfig.accessToken, stored.getAccessToken());
        assertEquals(ApiConfig.hmacKey, stored.getKey());
        // A real signed call to the server with those credentials must answer code 200, proving
        // the stored pair is valid and not just present.
        JSONObject aboutMe = HttpMethods.getInstance().queryByUserId(userNo).toBlocking().first();
        assertEquals("the stored token and key sign a logged-in call", 200, aboutMe.getIntValue("code"));

        // A new process: the statics are gone and the application reads the stored login again.
        TestDFWCApplication.restartProcess();
        // After the simulated restart the access token is back in ApiConfig, read from storage
        // since the statics were cleared.
        assertEquals(stored.getAccessToken(), ApiConfig.accessToken);
        Activity splash = AppRun.launch();
        // From the splash the next screen must be MainActivity directly, skipping the guide and
        // LoginNew.
        Activity next = AppRun.next(splash, 8000);
        assertNotNull(next);
        assertEquals("a restart after login goes straight to the main screen", MainActivity.class, next.getClass());
    }

    /** The server stand-in's record of the devices (uploadInfo), keyed by installation id. */
    @SuppressWarnings("unchecked")
    static java.util.Map<String, JSONObject> serverDevices() throws Exception {
        // Two reflective hops: the server's "store" field, then that store's "devices" map.
        return (java.util.Map<String, JSONObject>) serverField(serverField(AppRun.server, "store"), "devices");
    }

    static Object serverField(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones; a wrong name throws NoSuchFieldException, which fails the test.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void loginRegistersPushIdAndDeviceWithServer() throws Exception {
        Activity login = openLogin();
        // NotifyService runs what the start screens and the push receiver sent it (preload, the push client id).
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.calnedor.dfwc.Service.NotifyService service = org.robolectric.Robolectric.buildService(com.calnedor.dfwc.Service.NotifyService.class).create().get();
        // Started services are only recorded here, so each queued intent is drained and passed to
        // the one created NotifyService by hand; the loop ends when the queue is empty.
        for (android.content.Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(started, 0, 1);
        }
        login(login, MOBILE, PASSWORD);
        int userNo = DFWCApplication.userNo;
        // The accounts map is looked up with a long key, since an int key would be boxed as
        // Integer and not match a Long entry.
        Object account = ((java.util.Map<?, ?>) serverField(serverField(AppRun.server, "store"), "accounts")).get((long) userNo);
        assertEquals("the server holds my push client id", com.igexin.sdk.PushManager.getInstance().getClientid(app), serverField(account, "cid"));
        // The match includes both quotes, so userNo 3 finds "userId":"3" but not "userId":"31";
        // the userId is stored as a JSON string.
        assertTrue("and my device: " + serverDevices(), serverDevices().toString().contains("\"userId\":\"" + userNo + "\""));
        // The main screen sends the device info again.
        serverDevices().clear();
        assertEquals(MainActivity.class, AppRun.next(login, 5000).getClass());
        AppRun.idle(1000);
        assertTrue("the main screen sent my device: " + serverDevices(), serverDevices().toString().contains("\"userId\":\"" + userNo + "\""));
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() throws Exception {
        Activity login = openLogin();
        // The password is wrong but the phone and format are valid, so the request reaches the
        // server and its error message is shown as the tip.
        login(login, MOBILE, "wrongpass");
        assertEquals("您输入的用户名或密码有误,请重新输入", tip());
        AppRun.idle(300);
        // A failed login starts nothing, keeps LoginNew open and leaves both the static flag and
        // the "islogin" preference false.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(DFWCApplication.isLogin);
        assertFalse(login.getSharedPreferences("userinfo", 0).getBoolean("islogin", false));
    }

    @Test
    public void pushCarriedIntoLoginOpensItsTargetAfterLogin() throws Exception {
        android.os.Bundle push = new android.os.Bundle();
        // pushType 11 with a pushDynamicId is expected to open PersonalDetail with that id once
        // login succeeds.
        push.putInt("pushType", 11);
        push.putString("pushDynamicId", "42");
        // MainActivity hands a push on to LoginNew this way when nobody is logged in.
        Activity login = AppRun.start(new android.content.Intent(RuntimeEnvironment.getApplication(), LoginNew.class)
                .putExtra("pushIntent", push));
        login(login, MOBILE, PASSWORD);
        // Two activities must be started by the login; null for the second fails the assertion
        // below.
        android.content.Intent first = shadowOf(login).getNextStartedActivity();
        android.content.Intent second = shadowOf(login).getNextStartedActivity();
        assertNotNull("main and the push's target open together", second);
        // The start order of the two is not relied on: whichever is not MainActivity is taken as
        // the push's target, and the other must be MainActivity.
        android.content.Intent detail = first.getComponent().getClassName().equals(MainActivity.class.getName()) ? second : first;
        android.content.Intent main = detail == first ? second : first;
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(com.calnedor.dfwc.whitecollar.PersonalDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("pushDynamicId"));
    }
}
