package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher (classes named as strings so this compiles while the start path is still out of the build) routes a new user through the splash to the welcome pages, whose buttons open log-in and register. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void newUserReachesGuideAndItsButtonsOpenLoginAndRegister() throws Exception {
        Activity splash = AppRun.launch();
        assertEquals("com.calnedor.dfwc.SplashActivity", splash.getClass().getName());
        Activity guide = AppRun.next(splash, 10000);
        assertNotNull("the splash opened nothing", guide);
        assertEquals("com.calnedor.dfwc.GuideActivity", guide.getClass().getName());

        AppRun.tap(guide, R.id.gv);
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.calnedor.dfwc.LoginNew", login.getComponent().getClassName());
        AppRun.tap(guide, R.id.gu);
        Intent register = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.calnedor.dfwc.RegisterOne", register.getComponent().getClassName());
    }
}
