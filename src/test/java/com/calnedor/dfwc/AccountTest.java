/*
 * Drives the account screens end to end under Robolectric: sign-up through RegisterOne,
 * RegisterTwo and RegisterInfoNew, a password reset from LoginNew, a password change from Setting,
 * and a third-party sign-up, all against the DfwcServer that AppRun starts once for the class. The
 * helpers build on each other: registerOne walks from the launcher to the guide screen, register
 * fills the three sign-up screens, fillProfile feeds back the avatar picker's result and the city
 * and job picks, and assertLogin checks whether a phone and password reach MainActivity. SMS codes
 * are read from the server with lastSmsCode. The server keeps its accounts for the whole class, so
 * each test signs up its own phone number.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.calnedor.dfwc.personal.ModifyPassword;
import com.calnedor.dfwc.personal.Setting;
import com.calnedor.dfwc.ui.ResetPasswordOne;
import com.calnedor.dfwc.ui.ResetPasswordTwo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register, reset a forgotten password, change the password: through the app's screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Runs once before any test. java.awt.headless lets fillProfile write its JPEG with ImageIO
     * without a display, and AppRun.startServer points the app at the server through the
     * dfwc.server property.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("dfwc.server.smsInterval", "0");
        System.setProperty("java.awt.headless", "true");
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Clears the Glide and EventBus statics after each test, so the next test's Application starts
     * them afresh.
     */
    @After
    public void resetProcessState() throws Exception {
        AppRun.resetProcessState();
    }

    @Test
    public void registerNewAccount() throws Exception {
        // register fills this with the three sign-up screens, so the test can check afterwards
        // that they were closed.
        Activity[] chain = new Activity[3];
        Intent main = register("13800000001", "新人一号", "secret123", chain);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertTrue(user.getBoolean("islogin", false));
        // The default of 0 makes a missing userno fail the check, just as a zero one would.
        assertTrue(user.getInt("userno", 0) > 0);
        // RegisterFinishEvent closes the chain
        assertTrue(chain[0].isFinishing());
        assertTrue(chain[1].isFinishing());
        assertTrue(chain[2].isFinishing());
    }

    @Test
    public void registerRefusesWhatTheCodeChecks() throws Exception {
        Activity one = registerOne();
        // Only the intent is checked here; ServerItem itself is never started.
        AppRun.tap(one, R.id.is);
        assertEquals(ServerItem.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());
        AppRun.tap(one, R.id.iq);
        // The tip text is also the failure message, so a failing run shows what the app actually
        // said.
        assertTrue(AppRun.tip(), AppRun.tip().contains("请输入手机号码"));
        AppRun.type(one, R.id.dx, "12345");
        AppRun.tap(one, R.id.iq);
        // A five-digit number is refused with a different tip than an empty field gets.
        assertTrue(AppRun.tip(), AppRun.tip().contains("请输入正确的手机号码"));
        String phone = "13800000002";
        AppRun.type(one, R.id.dx, phone);
        AppRun.tap(one, R.id.iq);
        Activity two = AppRun.next(one, 5000);
        assertTrue(two instanceof RegisterTwo);
        String code = AppRun.server.lastSmsCode(phone);
        // The typed code must differ from the one sent: if the sent code is "000000", "000001" is
        // typed, and otherwise "000000".
        AppRun.type(two, R.id.iu, code.equals("000000") ? "000001" : "000000");
        AppRun.tap(two, R.id.hm);
        AppRun.idle(1000);
        assertTrue(AppRun.tip(), AppRun.tip().contains("验证码错误"));
        // A wrong code must not open the next screen.
        assertNull(shadowOf(two).getNextStartedActivity());
        AppRun.type(two, R.id.iu, code);
        AppRun.tap(two, R.id.hm);
        Activity info = AppRun.next(two, 5000);
        assertTrue(info instanceof RegisterInfoNew);
        // Tapped before any profile is filled, so the missing avatar is the first thing refused.
        AppRun.tap(info, R.id.iq);
        assertTrue(AppRun.tip(), AppRun.tip().contains("请上传头像照片"));
    }

    @Test
    public void resendCodeSendsOnFirstTap() throws Exception {
        Activity one = registerOne();
        String phone = "13800000005";
        AppRun.type(one, R.id.dx, phone);
        AppRun.tap(one, R.id.iq);
        Activity two = AppRun.next(one, 5000);
        // Saved so that the resent code can be compared against it.
        String first = AppRun.server.lastSmsCode(phone);
        // the countdown runs out after 60 s, then 重新发送 shows
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        // R.id.iw is the resend control; being visible after the wait shows that the countdown has
        // ended.
        assertEquals(android.view.View.VISIBLE, two.findViewById(R.id.iw).getVisibility());
        AppRun.tap(two, R.id.iw);
        AppRun.idle(1000);
        assertNotEquals("a new code was sent", first, AppRun.server.lastSmsCode(phone));
        assertEquals("the countdown starts again", android.view.View.GONE, two.findViewById(R.id.iw).getVisibility());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        String phone = "13800000003";
        // The sign-up screens are not checked here, so a throwaway chain array is passed.
        register(phone, "忘记密码的人", "oldpass1", new Activity[3]);
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginNew.class));
        // Tapping R.id.ha on LoginNew opens the first reset screen.
        AppRun.tap(login, R.id.ha);
        Activity one = AppRun.next(login, 3000);
        assertTrue(one instanceof ResetPasswordOne);
        AppRun.type(one, R.id.dx, phone);
        AppRun.tap(one, R.id.e1);
        Activity two = AppRun.next(one, 5000);
        assertTrue(two instanceof ResetPasswordTwo);
        // The code sent for the reset is read from the server, and the new password is typed next
        // to it.
        AppRun.type(two, R.id.iu, AppRun.server.lastSmsCode(phone));
        AppRun.type(two, R.id.ix, "newpass2");
        AppRun.tap(two, R.id.hm);
        AppRun.idle(1000);
        assertTrue(AppRun.toast(), AppRun.toast().contains("修改成功"));
        // A successful reset closes both reset screens.
        assertTrue(two.isFinishing());
        assertTrue(one.isFinishing());
        // After the reset, the old password must fail and the new one must work, on the same login
        // screen.
        assertLogin(login, phone, "oldpass1", false);
        assertLogin(login, phone, "newpass2", true);
    }

    @Test
    public void changePasswordThenLogIn() throws Exception {
        String phone = "13800000004";
        register(phone, "改密码的人", "oldpass1", new Activity[3]);
        // Setting is started from its class directly, with the session that register left.
        Activity setting = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Setting.class));
        AppRun.tap(setting, R.id.a45);
        Activity modify = AppRun.next(setting, 3000);
        assertTrue(modify instanceof ModifyPassword);
        // Old password first, then the new one twice, identical in both fields.
        AppRun.type(modify, R.id.yw, "oldpass1");
        AppRun.type(modify, R.id.z1, "newpass2");
        AppRun.type(modify, R.id.z6, "newpass2");
        AppRun.tap(modify, R.id.z_);
        AppRun.idle(1000);
        assertTrue(AppRun.toast(), AppRun.toast().contains("修改成功"));
        assertTrue(modify.isFinishing());
        // A fresh LoginNew, since the password change was not made from a login screen.
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginNew.class));
        assertLogin(login, phone, "oldpass1", false);
        assertLogin(login, phone, "newpass2", true);
    }

    @Test
    public void thirdPartyRegisterThenLogIn() throws Exception {
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginNew.class));
        // Tapping R.id.hf starts a third-party sign-up, which goes straight to RegisterInfoNew
        // with type "1" and no SMS steps.
        AppRun.tap(login, R.id.hf);
        Activity info = AppRun.next(login, 5000);
        assertTrue(info instanceof RegisterInfoNew);
        assertEquals("1", info.getIntent().getStringExtra("type"));
        // No password is typed, unlike in register; the profile alone completes this sign-up.
        fillProfile(info, "扣扣用户");
        AppRun.tap(info, R.id.iq);
        Intent main = AppRun.started(info, 8000);
        assertNotNull(AppRun.tip(), main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The third-party type is kept in the userinfo preferences.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("type", null));
        login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginNew.class));
        // The same tap again now finds the account and goes straight to MainActivity.
        AppRun.tap(login, R.id.hf);
        main = AppRun.started(login, 5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** Logs in on LoginNew; it opens MainActivity only when the password is right. */
    private static void assertLogin(Activity login, String phone, String password, boolean works) throws Exception {
        AppRun.type(login, R.id.h3, phone);
        AppRun.type(login, R.id.h7, password);
        AppRun.tap(login, R.id.h_);
        // AppRun.started polls until it reaches the timeout, so a start that must not happen is
        // waited for only 1.5 s, while a login that should work gets 5 s.
        Intent started = AppRun.started(login, works ? 5000 : 1500);
        if (works) {
            assertNotNull(started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        } else {
            assertNull(started);
            // A refused login leaves no started intent and shows the wrong-credentials tip.
            assertTrue(AppRun.tip(), AppRun.tip().contains("用户名或密码有误"));
        }
    }

    /** RegisterOne, opened from the guide screen the launcher reaches. */
    private static Activity registerOne() throws Exception {
        // The launcher may pass through other screens first; each started screen is followed, with
        // up to 8 s allowed per step, until GuideActivity comes up.
        Activity screen = AppRun.launch();
        while (!(screen instanceof GuideActivity)) {
            Activity next = AppRun.next(screen, 8000);
            // The message names the screen that started nothing, so a stalled step shows where it
            // stalled.
            assertNotNull("stays on " + screen.getClass().getSimpleName(), next);
            screen = next;
        }
        // R.id.gu on the guide screen opens RegisterOne.
        AppRun.tap(screen, R.id.gu);
        Activity one = AppRun.next(screen, 3000);
        assertTrue(one instanceof RegisterOne);
        return one;
    }

    /** Registers through the three screens; returns what RegisterInfoNew starts at the end. */
    private static Intent register(String phone, String nickName, String password, Activity[] chain) throws Exception {
        Activity one = registerOne();
        AppRun.type(one, R.id.dx, phone);
        AppRun.tap(one, R.id.iq);
        Activity two = AppRun.next(one, 5000);
        assertTrue(two instanceof RegisterTwo);
        AppRun.type(two, R.id.iu, AppRun.server.lastSmsCode(phone));
        AppRun.tap(two, R.id.hm);
        Activity info = AppRun.next(two, 5000);
        assertTrue(info instanceof RegisterInfoNew);
        // The chain is filled only once all three screens have been reached.
        chain[0] = one;
        chain[1] = two;
        chain[2] = info;
        fillProfile(info, nickName);
        // The password goes into R.id.a2a after the profile is filled, just before the final tap.
        AppRun.type(info, R.id.a2a, password);
        AppRun.tap(info, R.id.iq);
        // Up to 8 s for RegisterInfoNew to start its next screen; a null result fails with the
        // latest tip as its message.
        Intent started = AppRun.started(info, 8000);
        assertNotNull(AppRun.tip(), started);
        return started;
    }

    /** Fills RegisterInfoNew: avatar, nickname, sex, birthday, city and job. */
    private static void fillProfile(Activity info, String nickName) throws Exception {
        // the avatar: the picker's result handed back as Robolectric allows
        AppRun.tap(info, R.id.a23);
        // The picker is only checked by class and never run; its result is built below instead.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File avatar = File.createTempFile("avatar", ".jpg");
        // A real 64x64 JPEG file, so the app gets an image it can decode rather than a bare path.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", avatar);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(avatar.getAbsolutePath());
        // The picked path comes back under "select_result" with RESULT_OK, as one entry in a list.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppRun.idle(1000);

        AppRun.type(info, R.id.a1z, nickName);
        AppRun.tap(info, R.id.a1v);
        AppRun.tap(info, R.id.a20);
        // R.id.a20 shows a DialogFragment tagged "date"; clicking R.id.mv in its dialog confirms a
        // date.
        DialogFragment date = (DialogFragment) ((FragmentActivity) info).getSupportFragmentManager().findFragmentByTag("date");
        date.getDialog().findViewById(R.id.mv).performClick();
        AppRun.idle(200);
        // The city and job rows each open a list screen, handled the same way by pick.
        pick(info, R.id.a21);
        pick(info, R.id.xc);
    }

    /** Taps a row that opens a picker (city, job), picks its first entry and hands the result back. */
    private static void pick(Activity caller, int row) throws Exception {
        AppRun.tap(caller, row);
        Intent started = shadowOf(caller).getNextStartedActivity();
        Activity picker = AppRun.start(started);
        ListView list = (ListView) picker.findViewById(R.id.a3r);
        // The list fills in the background, so this waits in steps of 100 ms, up to 50 times
        // (about 5 s), until the adapter is set and not empty.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().isEmpty()); i++) {
            AppRun.idle(100);
        }
        assertFalse(list.getAdapter().isEmpty());
        // Picks position 0 with a null view, using the adapter's id for that row.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the caller, as Android would when the
        // picker finishes.
        AppRun.result(caller, started, picker);
    }
}
