/*
 * Tests money, feedback and listing features by driving the app's screens against a test server
 * started fresh for each test with two registered users. Small helpers set up state: contactBought
 * logs in the seller then the buyer and marks a 50 order paid, otherLivesInXiamen sets the other
 * user's city with a signed modifyUserDetail, phoneInXiamen gives the phone a GPS fix, and
 * fromMyPage opens a row from tab 2 of MainActivity. Server-side results are read through
 * reflection on the server's package-private store, or through the app's own HttpMethods calls.
 * Login order matters: the last UserHomeTest.login call is the user the app runs as.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.personal.FeedBack;
import com.calnedor.dfwc.personal.MyRedPacket;
import com.calnedor.dfwc.personal.WithdrawActivity;
import com.calnedor.dfwc.personal.WithdrawResultActivity;
import com.calnedor.dfwc.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Through the app's own screens: feedback reaches the server, a newer
 * version on the server shows the update dialog, a contact bought with either pay stays unpaid, a
 * paid-for contact's red packet is withdrawn to Alipay, a red-packet notification opens the red
 * packets, the recommend page lists a user of the same city, and the featured page lists a
 * page per job of the registered users, whose users open their home pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MoneyAndFeedbackTest {
    /**
     * Both users share UserHomeTest.PASSWORD; the server is new for each test, so user ids and
     * orders start over.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        TestAccounts.register(AppRun.server, "13700137021", UserHomeTest.PASSWORD, "城里小赵");
        TestAccounts.register(AppRun.server, "13700137022", UserHomeTest.PASSWORD, "同城小钱");
    }

    @After
    public void tearDown() throws Exception {
        AppRun.stopServer();
        // Resets the app's process state as well, so a login from one test does not leak into the
        // next.
        AppRun.resetProcessState();
    }

    /** Opens the main screen's tab 2 ("my page") and taps the row; the screen it opens. */
    private static Activity fromMyPage(int row) throws Exception {
        // Tab 2 is clicked through its tab view and given 1000 ms to load before the row is
        // clicked; the row's screen must open within 1000 ms.
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        AppRun.idle(1000);
        main.findViewById(row).performClick();
        return AppRun.next(main, 1000);
    }

    @Test
    public void feedbackReachesServer() throws Exception {
        // Logs in as the first user so the feedback is sent as a logged-in user.
        UserHomeTest.login("13700137021");
        Activity feedback = fromMyPage(R.id.sd);
        assertEquals(FeedBack.class, feedback.getClass());
        AppRun.type(feedback, R.id.ea, "希望能加上夜间模式，晚上看着眼睛舒服一些");
        AppRun.tap(feedback, R.id.r_);
        AppRun.idle(1500);
        // The server's feedback list is reached by reflection; it must hold exactly one entry
        // whose content equals the typed text.
        java.lang.reflect.Field field = AppRun.server.getClass().getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(AppRun.server);
        field = store.getClass().getDeclaredField("feedback");
        field.setAccessible(true);
        java.util.List<?> stored = (java.util.List<?>) field.get(store);
        assertEquals(1, stored.size());
        field = stored.get(0).getClass().getDeclaredField("content");
        field.setAccessible(true);
        assertEquals("希望能加上夜间模式，晚上看着眼睛舒服一些", field.get(stored.get(0)));
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        UserHomeTest.login("13700137021");
        // 999999 is set as the server's version so it is newer than the app's; the notes text is
        // what the dialog must show.
        AppRun.server.setUpdate(999999, new byte[]{1, 2, 3}, "新增红包提现", "开发组");
        // The check runs at most once per 15 minutes of uptime; a device has been up longer than that.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(16));
        // Starting MainActivity after the clock moved 16 minutes lets the update check run; the
        // latest dialog must show the notes.
        AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.idle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(AppRun.screen(dialog.getWindow().getDecorView()), AppRun.screen(dialog.getWindow().getDecorView()).contains("新增红包提现"));
    }

    /** 城里小赵 buys 同城小钱's contact for 50 and the order is paid; 城里小赵 stays logged in. The seller's id. */
    private static int contactBought() {
        // The seller logs in first only to learn their id; the buyer logs in last so the app stays
        // logged in as the buyer.
        int seller = UserHomeTest.login("13700137022");
        int buyer = UserHomeTest.login("13700137021");
        // A 50 order is created for the seller's contact; its "ali" part holds the out_trade_no
        // used to mark it paid on the server.
        JSONObject order = HttpMethods.getInstance().createOrder(buyer, seller, "联系方式", "查看联系方式", 50f, 1).toBlocking().first();
        assertTrue(AppRun.server.markOrderPaid(order.getJSONObject("ali").getString("out_trade_no")));
        return seller;
    }

    @Test
    public void redPacketIsWithdrawnToAlipay() throws Exception {
        // The seller, who now has 50 from the paid order, logs in and opens the red packets from
        // tab 2.
        int seller = contactBought();
        UserHomeTest.login("13700137022");
        Activity packets = fromMyPage(R.id.rl);
        assertEquals(MyRedPacket.class, packets.getClass());
        AppRun.idle(1000);
        // The screen must show the 50 and must not show the agreement text.
        assertTrue(AppRun.screen(packets), AppRun.screen(packets).contains("50") && !AppRun.screen(packets).contains("同意用户协议"));
        packets.findViewById(R.id.a1l).performClick();
        Activity withdraw = AppRun.next(packets, 1000);
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        AppRun.idle(1000);
        AppRun.type(withdraw, R.id.et_account, "qian@example.com");
        AppRun.type(withdraw, R.id.et_name, "钱多多");
        // An amount that is no number yet is refused with a tip, and the screen stays.
        AppRun.type(withdraw, R.id.et_withdraw_amount, ".");
        AppRun.tap(withdraw, R.id.btn_submit);
        AppRun.idle(500);
        assertFalse(withdraw.isFinishing());
        AppRun.type(withdraw, R.id.et_withdraw_amount, "20");
        AppRun.tap(withdraw, R.id.btn_submit);
        // A valid amount of 20 opens WithdrawResultActivity within 2000 ms.
        Activity result = AppRun.next(withdraw, 2000);
        assertEquals(WithdrawResultActivity.class, result.getClass());
        // The seller's balance is checked on the server: 50 paid in minus 20 withdrawn leaves 30.
        assertEquals(30, HttpMethods.getInstance().queryAccountBalance(seller).toBlocking().first().getIntValue("balance"));
    }

    /** A bought contact is listed; its phone shows once its row is tapped. */
    @Test
    public void boughtContactShowsPhoneAfterTap() throws Exception {
        contactBought();
        Activity contacts = fromMyPage(R.id.il);
        AppRun.idle(1500);
        // The list shows the seller's nickname but not the phone until the row's R.id.p2 is
        // tapped.
        assertTrue(AppRun.screen(contacts), AppRun.screen(contacts).contains("同城小钱") && !AppRun.screen(contacts).contains("13700137022"));
        AppRun.tap(contacts, R.id.p2);
        AppRun.idle(1000);
        assertTrue(AppRun.screen(contacts), AppRun.screen(contacts).contains("13700137022"));
    }

    /** Eleven bought contacts: scrolled to its end, the list adds the eleventh, and none twice (a short screen, so ten rows scroll). */
    @Test
    @Config(qualifiers = "w400dp-h480dp")
    public void boughtContactsPageOnToTheEleventh() throws Exception {
        // sellers[0] is the second setUp user; the other ten register with numbers "137001371" +
        // (10 + i), so i = 1 gives "13700137111" and i = 10 gives "13700137120".
        int[] sellers = new int[11];
        sellers[0] = UserHomeTest.login("13700137022");
        for (int i = 1; i < 11; i++) {
            TestAccounts.register(AppRun.server, "137001371" + (10 + i), UserHomeTest.PASSWORD, "卖家" + i);
            sellers[i] = UserHomeTest.login("137001371" + (10 + i));
        }
        // The buyer logs in last so the contacts screen runs as the buyer, then buys all eleven
        // for 50 each and has each marked paid.
        int buyer = UserHomeTest.login("13700137021");
        for (int seller : sellers) {
            JSONObject order = HttpMethods.getInstance().createOrder(buyer, seller, "联系方式", "查看联系方式", 50f, 1).toBlocking().first();
            assertTrue(AppRun.server.markOrderPaid(order.getJSONObject("ali").getString("out_trade_no")));
        }
        Activity contacts = fromMyPage(R.id.il);
        AppRun.idle(1500);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) contacts.findViewById(R.id.fr);
        com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter rows = (com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter) list.getAdapter();
        // The first page holds 10 rows; scrolling far past the end loads the next page, which adds
        // only the eleventh.
        assertEquals("the first page", 10, rows.getBasicItemCount());
        list.scrollBy(0, 10000);
        AppRun.idle(1500);
        assertEquals("each bought contact once", 11, rows.getBasicItemCount());
        // The first one bought is the last row.
        list.scrollBy(0, 10000);
        AppRun.idle(300);
        // The seller from setUp, bought first, is found once the list is scrolled to its end.
        assertTrue(AppRun.screen(contacts), AppRun.screen(contacts).contains("同城小钱"));
    }

    @Test
    public void redPacketNotificationOpensMyRedPacket() throws Exception {
        // The seller, holding the packet, logs in and MainActivity is running before the pushes
        // arrive.
        contactBought();
        UserHomeTest.login("13700137022");
        AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The push service hands the app a red-packet payload (type 19); the app's push receiver passes it to NotifyService.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A reply to my gather is up first (type 10), then the red packet.
        AppRun.push("{\"type\":10,\"title\":\"同城小钱\",\"content\":\"回复了你\",\"id\":7}");
        AppRun.idle(300);
        AppRun.push("{\"type\":19,\"body\":\"你收到了一个红包\"}");
        org.robolectric.shadows.ShadowNotificationManager notifications = org.robolectric.Shadows.shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        // The red-packet notification is looked up by id 1006.
        android.app.Notification shown = notifications.getNotification(1006);
        assertNotNull("the red-packet notification shows", shown);
        android.app.Notification reply = null;
        // The reply's notification is found by its title; the loop keeps the last match.
        for (android.app.Notification each : notifications.getAllNotifications()) {
            if ("同城小钱".equals(String.valueOf(each.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) {
                reply = each;
            }
        }
        assertNotNull("the reply's shows too", reply);
        // Sending the reply's intent must open CategoryDetail first; the rest of the started queue
        // is drained so the red packet's intents are read from an empty queue.
        reply.contentIntent.send();
        AppRun.idle(300);
        assertEquals("the older one still opens its gather", com.calnedor.dfwc.whitecollar.CategoryDetail.class.getName(),
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // Main, under the gather.
        }
        // The red packet's intent starts MyRedPacket first and MainActivity second; the
        // MyRedPacket intent is then started for real to check it shows the 50.
        shown.contentIntent.send();
        AppRun.idle(300);
        // Main and the red packets open together, the red packets on top.
        Intent target = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MyRedPacket.class.getName(), target.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Activity packets = AppRun.start(target);
        AppRun.idle(1000);
        assertTrue(AppRun.screen(packets), AppRun.screen(packets).contains("50"));
    }

    /** The other user lives in 厦门 (modifyUserDetail signs all its fields; a missing one counts as "null"); their login. */
    private static JSONObject otherLivesInXiamen() throws Exception {
        // Logs the other user in directly to get their id, token and hmackey for a signed call.
        JSONObject other = TestAccounts.post(AppRun.server, null, "userInfo/userLogin", "user", "13700137022", "pwd", UserHomeTest.PASSWORD, "type", "1");
        String otherId = other.getJSONObject("user").getString("userId");
        String rand = "0123456789abcdef";
        // The signed string is userId, then the twelve detail fields in a fixed order with each
        // absent one written as "null", then rand; city is the sixth field here, so it is five
        // nulls, the city, six nulls. The result is HMAC-SHA256 with the user's hmackey.
        String sign = com.calnedor.dfwc.util.HmacUtils.hmacSha256(otherId + "nullnullnullnullnull厦门nullnullnullnullnullnull" + rand, other.getString("hmackey"));
        assertEquals(200, TestAccounts.post(AppRun.server, other.getString("accesstoken"), "userInfo/modifyUserDetail",
                "userId", otherId, "city", "厦门", "rand", rand, "v", sign).getIntValue("code"));
        return other;
    }

    @Test
    public void recommendListsUserOfSameCity() throws Exception {
        otherLivesInXiamen();
        UserHomeTest.login("13700137021");
        phoneInXiamen();
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewPager) main.findViewById(R.id.if_view_pager)).setCurrentItem(1);
        AppRun.idle(2000);
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("同城小钱"));
    }

    /** This phone is in 厦门. */
    private static void phoneInXiamen() {
        // The location permission is granted, GPS enabled and a last known fix set with the
        // current time as its time.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(24.48);
        here.setLongitude(118.09);
        here.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }

    /** A field of the server stand-in's state (its Store and records are package-private). */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField only sees fields declared on the owner's own class; a wrong name throws
        // NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void contactBoughtWithAlipayAndWechatStaysUnpaid() throws Exception {
        // The seller lives in the same city and posts a dynamic, so the buyer's recommend page
        // lists it.
        JSONObject seller = otherLivesInXiamen();
        assertEquals(200, ChatTest.signed(AppRun.server, seller, "dynamic/addDynamic", "publisherId", seller.getJSONObject("user").getString("userId"),
                "fileNames", "", "groupId", "0", "content", "周末去鼓浪屿", "bgcolor", "#ffffff").getIntValue("code"));
        phoneInXiamen();
        Activity login = LoginTest.openLogin();
        LoginTest.login(login, "13700137021", UserHomeTest.PASSWORD);
        // The buyer logs in through LoginNew; MainActivity must open within 5000 ms.
        Activity main = AppRun.next(login, 5000);
        ((ViewPager) main.findViewById(R.id.if_view_pager)).setCurrentItem(1);
        AppRun.idle(2000);
        ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.st)).getChildAt(0).performClick();
        Activity detail = AppRun.next(main, 2000);
        AppRun.idle(1500);
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("周末去鼓浪屿"));
        android.support.v4.app.FragmentManager fragments = ((android.support.v7.app.AppCompatActivity) detail).getSupportFragmentManager();

        // Two rounds on the same detail screen: R.id.a0a then R.id.a0c as the channel, each time
        // R.id.il opens the "pay" dialog and R.id.a0e confirms.
        for (int channel : new int[]{R.id.a0a, R.id.a0c}) {
            AppRun.tap(detail, R.id.il);
            Dialog pay = ((android.support.v4.app.DialogFragment) fragments.findFragmentByTag("pay")).getDialog();
            pay.findViewById(channel).performClick();
            pay.findViewById(R.id.a0e).performClick();
            AppRun.idle(1500);
            if (channel == R.id.a0a) {
                // The expected toast text starts with a space.
                assertEquals("Alipay answers cancelled", " 取消支付", AppRun.toast());
            } else {
                // For the second channel the "process" loading dialog stays until
                // WXPayEntryActivity opens and finishes.
                assertNotNull("the loading dialog waits for WeChat's answer", fragments.findFragmentByTag("process"));
                Activity answer = AppRun.next(detail, 1000);
                assertEquals("WeChat answers through the pay entry activity", WXPayEntryActivity.class, answer.getClass());
                assertTrue(answer.isFinishing());
            }
            // After either answer the loading dialog must be gone.
            assertNull("the loading dialog is gone", fragments.findFragmentByTag("process"));
        }
        // Each round stored one order, so there are 2, each at 50 and unpaid.
        java.util.Map<?, ?> orders = (java.util.Map<?, ?>) field(field(AppRun.server, "store"), "orders");
        assertEquals(2, orders.size());
        int payTypes = 0;
        for (Object order : orders.values()) {
            assertEquals(50f, field(order, "price"));
            assertEquals("stored unpaid", false, field(order, "paid"));
            payTypes += (Integer) field(order, "payType");
        }
        // payType is summed as a check on both channels: one order of type 1 and one of type 2
        // give 3; two of the same type would give 2 or 4.
        assertEquals("one Alipay (1), one WeChat (2)", 3, payTypes);

        // Once the seller has blocked me the order is refused: the tip shows and the wait ends.
        assertEquals(200, ChatTest.signed(AppRun.server, seller, "userInfo/shieldUser", "userId", seller.getJSONObject("user").getString("userId"),
                "shieldUserId", "" + DFWCApplication.userNo, "isShield", "1").getIntValue("code"));
        AppRun.tap(detail, R.id.il);
        Dialog pay = ((android.support.v4.app.DialogFragment) fragments.findFragmentByTag("pay")).getDialog();
        pay.findViewById(R.id.a0a).performClick();
        pay.findViewById(R.id.a0e).performClick();
        AppRun.idle(1500);
        // A third attempt is refused with the blocking tip, the loading dialog ends and the order
        // count stays at 2.
        assertTrue(AppRun.tip(), AppRun.tip().contains("由于对方设置，您无法获取Ta的联系方式"));
        assertNull("the loading dialog is gone", fragments.findFragmentByTag("process"));
        assertEquals("no order was stored", 2, orders.size());
    }

    @Test
    public void featuredPageListsJobsOfRegisteredUsersAndOpensHomePage() throws Exception {
        // A third user works in finance (label 2); the other two in IT (label 1).
        TestAccounts.register(AppRun.server, "13700137023", UserHomeTest.PASSWORD, "金融小孙");
        // The third user logs in directly to sign their own detail change.
        JSONObject other = TestAccounts.post(AppRun.server, null, "userInfo/userLogin", "user", "13700137023", "pwd", UserHomeTest.PASSWORD, "type", "1");
        String otherId = other.getJSONObject("user").getString("userId");
        String rand = "0123456789abcdef";
        // Same signed layout as otherLivesInXiamen, but label is the seventh field: six nulls,
        // "2", five nulls, then rand.
        String sign = com.calnedor.dfwc.util.HmacUtils.hmacSha256(otherId + "nullnullnullnullnullnull2nullnullnullnullnull" + rand, other.getString("hmackey"));
        assertEquals(200, TestAccounts.post(AppRun.server, other.getString("accesstoken"), "userInfo/modifyUserDetail",
                "userId", otherId, "label", "2", "rand", rand, "v", sign).getIntValue("code"));
        // The first user logs in, so launching goes straight to MainActivity.
        UserHomeTest.login("13700137021");

        Activity main = AppRun.next(AppRun.launch(), 8000);
        assertEquals(MainActivity.class, main.getClass());
        // The first child of R.id.dv holds the tab views; child 3 opens the featured page.
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.dv)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        AppRun.idle(2000);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.interview_list);
        // Two rows, one per job among the registered users, each with its count of users.
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = AppRun.screen(list);
        assertTrue(shown, shown.contains("金融") && shown.contains("1位金融从业者") && shown.contains("互联网/IT") && shown.contains("1位互联网/IT从业者"));

        // The first row's grid is the finance row; its first user opens UserHomePageNew, which
        // must show that user's nickname.
        android.widget.GridView users = (android.widget.GridView) list.getChildAt(0).findViewById(R.id.wx);
        users.performItemClick(users.getChildAt(0), 0, 0);
        Activity home = AppRun.next(main, 2000);
        assertEquals(com.calnedor.dfwc.ui.UserHomePageNew.class, home.getClass());
        AppRun.idle(1000);
        assertTrue(AppRun.screen(home), AppRun.screen(home).contains("金融小孙"));
    }
}
