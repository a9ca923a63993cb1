/*
 * Checks a match made by liking a nearby user. Before the test, B is registered, logged in, placed
 * at fixed coordinates and made to like A, all through signed server calls. The test fakes A's GPS
 * fix close to B and logs A in through the app's own HttpMethods and SaveUserInfoFunc instead of
 * the login screen. It then opens MainActivity, finds the EncounterFragment and likes B's card.
 * Last, it dismisses the swipe guide that the first like brings up and expects the mutual-match
 * dialog.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.interflow.EncounterFragment;
import com.calnedor.dfwc.util.HmacUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Swipe-match: B is near A and already likes A; A opens the main screen, tab 1 locates A
 * and shows B's card; A likes B (the first like shows the swipe guide) and the match dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EncounterTest {
    static final String A = "13800138020";
    static final String B = "13800138021";
    static final String PWD = "abc12345";
    static final String NICK_B = "附近的小李";

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        TestAccounts.register(AppRun.server, A, PWD, "白领小王");
        TestAccounts.register(AppRun.server, B, PWD, NICK_B);
        // A's id is read as a long and passed into the like as a string.
        long a = TestAccounts.post(AppRun.server, null, "userInfo/userLogin", "user", A, "pwd", PWD, "type", "1").getJSONObject("user").getLongValue("userId");
        JSONObject b = TestAccounts.post(AppRun.server, null, "userInfo/userLogin", "user", B, "pwd", PWD, "type", "1");
        String bId = b.getJSONObject("user").getString("userId");
        // B is about 1 km from A's faked fix: 0.0042° of latitude is about 470 m and 0.01° of
        // longitude at about 40° N is about 850 m.
        signed(b, "userInfo/uploadLocation", "userId", bId, "longitude", "116.4075", "latitude", "39.9045");
        signed(b, "userInfo/likeUser", "userId", bId, "likeId", "" + a);
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** A call signed as the app signs it: v is the HMAC of the field values and rand with the login's key. */
    static void signed(JSONObject login, String path, String... fields) throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < fields.length; i += 2) {
            text.append(fields[i]);
        }
        // copyOf adds four empty slots, filled next with rand, its value, v and the signature.
        String[] all = java.util.Arrays.copyOf(fields, fields.length + 4);
        all[fields.length] = "rand";
        all[fields.length + 1] = "0123456789abcdef";
        all[fields.length + 2] = "v";
        all[fields.length + 3] = HmacUtils.hmacSha256(text + "0123456789abcdef", login.getString("hmackey"));
        JSONObject answer = TestAccounts.post(AppRun.server, login.getString("accesstoken"), path, all);
        assertEquals(path + " " + answer, 200, answer.getIntValue("code"));
    }

    @Test
    public void likeNearbyUserMakesMatch() throws Exception {
        // With the permission granted, GPS enabled and a last known fix set, the app can locate A
        // without a real provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // The activity is only built, not created; it serves only as the host that
        // SaveUserInfoFunc is given.
        RegisterInfoNew host = Robolectric.buildActivity(RegisterInfoNew.class).get();
        // queryByTriple is blocked on for its first answer, and SaveUserInfoFunc stores that login
        // before MainActivity starts.
        JSONObject login = new SaveUserInfoFunc(host).saveUserInfo(HttpMethods.getInstance().queryByTriple(A, PWD, "1").toBlocking().first());
        assertEquals(200, login.getIntValue("code"));

        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.idle(4000);
        // After 4 s for locating and loading, B's nickname on screen shows B's card is listed.
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains(NICK_B));

        EncounterFragment encounter = null;
        // Scans all of the main screen's fragments; if there were more than one EncounterFragment,
        // the last one would be used.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EncounterFragment) {
                encounter = (EncounterFragment) fragment;
            }
        }
        assertNotNull(encounter);
        encounter.getView().findViewById(R.id.t9).performClick();
        AppRun.idle(500);
        // The swipe guide is a DialogFragment tagged "swipetip" in the encounter fragment's own
        // child fragment manager, not the activity's.
        DialogFragment tip = (DialogFragment) encounter.getChildFragmentManager().findFragmentByTag("swipetip");
        assertNotNull("the first like shows the swipe guide", tip);
        tip.getView().findViewById(R.id.mn).performClick();
        AppRun.idle(2000);

        Dialog match = ShadowDialog.getLatestDialog();
        assertTrue(match != null && match.isShowing());
        // The match dialog's text must name B as liking A back.
        assertTrue(AppRun.screen(match.getWindow().getDecorView()), AppRun.screen(match.getWindow().getDecorView()).contains("你和 " + NICK_B + " 相互喜欢了对方"));
    }
}
