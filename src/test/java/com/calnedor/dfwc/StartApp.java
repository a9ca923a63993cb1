package com.calnedor.dfwc;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the server stand-in, boots the app through its manifest under
 * Robolectric, lets the splash run its course and prints the screen reached. Run by name:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppRun.launch();
        Activity next;
        while ((next = AppRun.next(screen, 8000)) != null) {
            screen = next;
        }
        System.out.println("=== " + screen.getClass().getName());
        System.out.print(AppRun.screen(screen));
        System.out.println("===");
    }
}
