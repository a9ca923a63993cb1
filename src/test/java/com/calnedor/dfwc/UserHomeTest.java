/*
 * Drives the user home screens, the 筛选 page of the main screen, the photo viewers and the match
 * check against a local server that setUp starts with two registered accounts. The login helper
 * changes who is signed in by running the app's own login call and SaveUserInfoFunc, so a test
 * acts as the owner, for example to post or to like back, and then calls login again to view as
 * the other user. The sheet, locate, openMatchCheck and confirm helpers are shared by several
 * tests. The default time zone is changed in setUp and restored in tearDown.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.personal.ChatActivity;
import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.ui.UserHomePageNew;
import com.calnedor.dfwc.ui.UserMatchCheckActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A logged-in user opens another user's home page (UserHomeActivity); the user's nickname
 * and post (written just now: 刚刚) show, and praising the post there reaches the server; a matched
 * user's chat button opens the chat. The home page that "筛选" opens (UserHomePageNew), and
 * saying hi to a user filtered by job. Photos full screen from a post and from my own album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class UserHomeTest {
    /**
     * Every account registered here uses this password, and login relies on that.
     */
    static final String PASSWORD = "pass1234";
    /**
     * The zone is captured when the test instance is built, before setUp changes it, so tearDown
     * can restore it for later tests in the same JVM.
     */
    private final java.util.TimeZone zone = java.util.TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // The phone (and the server stand-in, which shares its JVM) is in a zone other than Shanghai's.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        // Both accounts are registered on each new server, so every test starts with the same two
        // users.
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
        // The activity is built but never created; it only serves as the host that
        // SaveUserInfoFunc needs.
        RegisterInfoNew host = Robolectric.buildActivity(RegisterInfoNew.class).get();
        // The server's answer goes through SaveUserInfoFunc, which stores the session, and the
        // returned answer must carry code 200.
        JSONObject answer = new SaveUserInfoFunc(host).saveUserInfo(HttpMethods.getInstance().queryByTriple(mobile, PASSWORD, "1").toBlocking().first());
        assertEquals(200, answer.getIntValue("code"));
        // The id is read from DFWCApplication.userNo after the save, so it belongs to the user
        // just logged in.
        return DFWCApplication.userNo;
    }

    @Test
    public void otherUsersPageShowsPostAndPraiseReachesServer() throws Exception {
        int owner = login("13700137002");
        // The owner posts while signed in, with group 0 and no photos; dynamicId is kept so the
        // praise count can be read later.
        JSONObject posted = HttpMethods.getInstance().addDynamic(owner, 0, "今天加班到十点", "#ffffff", "").toBlocking().first();
        int dynamicId = posted.getJSONObject("dynamic").getIntValue("dynamicId");
        // Signing in as the viewer last means the page is opened by a user other than the owner.
        int me = login("13700137001");

        // Only userId is set, so every other detail on the page comes from the server.
        UserBaseInfo other = new UserBaseInfo();
        other.userId = owner;
        Activity home = AppRun.start(UserHomeActivity.createIntent(RuntimeEnvironment.getApplication(), other, false));
        AppRun.idle(1500);
        assertTrue(AppRun.screen(home), AppRun.screen(home).contains("主人小李"));

        // The header fills the screen; the posts lie below it.
        RecyclerView list = (RecyclerView) home.findViewById(R.id.lg);
        // Scrolling by one full list height moves past the header.
        list.scrollBy(0, list.getHeight());
        AppRun.idle(500);
        assertTrue(AppRun.screen(home), AppRun.screen(home).contains("今天加班到十点"));
        // With the zone set to New York in setUp, this label still has to read 刚刚 for a post
        // written moments ago.
        assertTrue("a new post reads 刚刚: " + AppRun.screen(home), AppRun.screen(home).contains("刚刚"));

        // The click goes to the qa view inside the last visible row, which holds the post after
        // the scroll.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.qa).performClick();
        AppRun.idle(1500);
        // The post is read back as the viewer, and praisesNum must be exactly 1 after a single
        // click.
        JSONObject stored = HttpMethods.getInstance().querySingleDynamic(me, dynamicId).toBlocking().first().getJSONObject("dynamic");
        assertEquals("praise reached the server: " + stored, 1, stored.getIntValue("praisesNum"));
    }

    /** Sheet fragment the page shows now (action sheets are DialogFragments). */
    static DialogFragment sheet(Activity screen) {
        // When several DialogFragments are added, the one that comes last in getFragments wins;
        // the result is null when none is added.
        DialogFragment shown = null;
        for (android.support.v4.app.Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                shown = (DialogFragment) f;
            }
        }
        return shown;
    }

    /** The phone may locate itself, and finds itself in Beijing. */
    static void locate() {
        // The permission, an enabled GPS provider and a last known fix are all set, so a location
        // request finds Beijing rather than nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void filteredUsersPageShowsPostsAndPhotosSharesAndShieldsPost() throws Exception {
        // Called before the main screen opens so that the location is already available when the
        // screen starts.
        locate();

        int owner = login("13700137002");
        // The gather is created by a raw upload with a PNG, and its groupId links the two posts
        // below to it.
        long groupId = MainScreenTest.post("gather/addGather", MainScreenTest.PNG, "publisherId", "" + owner, "title", "江边夜跑",
                "content", "下班一起跑", "bgcolor", "#ffffff").getJSONObject("gather").getLongValue("groupId");
        // The Monday post is added before the Wednesday post, so Wednesday is the newest: it shows
        // first, and Monday needs the scroll to the end.
        HttpMethods.getInstance().addDynamic(owner, groupId, "周一跑了五公里", "#ffffff", "").toBlocking().first();
        HttpMethods.getInstance().addDynamic(owner, groupId, "周三跑了十公里", "#ffffff", "").toBlocking().first();
        ArrayList<String> photo = new ArrayList<>();
        photo.add(PostingTest.photo());
        // The upload returns server file names; the first is added to the owner's album so that
        // the photo tab has one entry.
        String file = HttpMethods.getInstance().queryByIdsPage(2, photo).toBlocking().first().getJSONArray("fileNames").getString(0);
        HttpMethods.getInstance().addPhoto(owner, file).toBlocking().first();
        // The main screen below runs as the viewer because the viewer signs in last.
        int me = login("13700137001");

        // Tab 1, its page "筛选", the owner's card.
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.dv)).getTabAt(2).select();
        // The 3000 ms idle lets the tab's network calls finish before the error text is checked.
        AppRun.idle(3000);
        assertFalse(AppRun.screen(main), AppRun.screen(main).contains("网络不可用"));
        ((ViewPager) main.findViewById(R.id.xa)).getChildAt(0).performClick();
        // AppRun.next waits up to 2000 for the next activity and returns it started.
        Activity home = AppRun.next(main, 2000);
        assertEquals(UserHomePageNew.class, home.getClass());
        AppRun.idle(2000);
        assertTrue(AppRun.screen(home), AppRun.screen(home).contains("周三跑了十公里"));
        ListView list = (ListView) home.findViewById(R.id.li);
        // Selecting the last position brings the older post into the list.
        list.setSelection(list.getCount() - 1);
        AppRun.idle(300);
        assertTrue(AppRun.screen(home), AppRun.screen(home).contains("周一跑了五公里"));

        list.setSelection(0);
        AppRun.idle(300);
        // a6q is tapped with the list at its top; afterwards a6u must be visible and no network
        // error text may show.
        AppRun.tap(home, R.id.a6q);
        AppRun.idle(1500);
        assertFalse(AppRun.screen(home), AppRun.screen(home).contains("网络错误"));
        assertEquals("the photo tab shows the photo", View.VISIBLE, home.findViewById(R.id.a6u).getVisibility());
        AppRun.tap(home, R.id.a6o);

        // The newest post's menu, headed 分享到: share it to QQ, then "不感兴趣".
        home.findViewById(R.id.pw).performClick();
        AppRun.idle(300);
        assertTrue(AppRun.screen(sheet(home).getDialog().getWindow().getDecorView()),
                AppRun.screen(sheet(home).getDialog().getWindow().getDecorView()).contains("分享到"));
        // The a4u view in the sheet must lead to the toast 分享成功.
        sheet(home).getDialog().findViewById(R.id.a4u).performClick();
        AppRun.idle(300);
        assertEquals("分享成功", AppRun.toast());
        // The menu is opened again for the second choice.
        home.findViewById(R.id.pw).performClick();
        AppRun.idle(300);
        // The sheet's view with id 102 is the choice that must remove the Wednesday post from the
        // page.
        sheet(home).getDialog().findViewById(102).performClick();
        AppRun.idle(1500);
        assertFalse(AppRun.screen(home), AppRun.screen(home).contains("周三跑了十公里"));
        // The feed is read as the viewer, so the removal must hold on the server as well as on the
        // page.
        String feed = HttpMethods.getInstance().queryDynamicPageByTime(groupId, "" + me, 1, 10, "0", "0").toBlocking().first().toString();
        assertTrue("the server no longer gives me the post: " + feed, feed.contains("周一跑了五公里") && !feed.contains("周三跑了十公里"));
    }

    @Test
    public void matchedUsersChatButtonOpensChat() throws Exception {
        int owner = login("13700137002");
        int me = login("13700137001");
        // Each call is made while its first id is signed in: me with owner here, then owner with
        // me after the switch below, so both sides are recorded.
        assertEquals(200, HttpMethods.getInstance().queryByTwoIdsB(me, owner).toBlocking().first().getIntValue("code"));
        login("13700137002");
        assertEquals(200, HttpMethods.getInstance().queryByTwoIdsB(owner, me).toBlocking().first().getIntValue("code"));
        // The viewer signs in again last so the home page opens for the viewer.
        login("13700137001");

        UserBaseInfo other = new UserBaseInfo();
        other.userId = owner;
        Activity home = AppRun.start(UserHomeActivity.createIntent(RuntimeEnvironment.getApplication(), other, false));
        AppRun.idle(1500);
        AppRun.tap(home, R.id.lz);
        // AppRun.started waits up to 1000 for the intent that the tap starts, without launching
        // it.
        Intent opened = AppRun.started(home, 1000);
        assertEquals("a match chats at once", ChatActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void filterByJobAndSayHiLeavesGreeting() throws Exception {
        locate();
        // The third account exists only in this test and gives the filter a user who must be left
        // out.
        TestAccounts.register(AppRun.server, "13700137003", PASSWORD, "程序员小赵");
        int owner = login("13700137002");
        // The owner is in sales (label 6, the grid's seventh title), the others in IT.
        assertEquals(200, HttpMethods.getInstance().addFeedbackDetailed(owner, "", "", "主人小李", "0", "1990-05-20", "北京", "6",
                "1", "1", "1", "0", "0").toBlocking().first().getIntValue("code"));
        // The viewer signs in after the owner's profile is saved, so the filter runs as the
        // viewer.
        int me = login("13700137001");

        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.dv)).getTabAt(2).select();
        AppRun.idle(3000);
        // Away to the first tab and back: the job titles are listed once.
        ((TabLayout) main.findViewById(R.id.dv)).getTabAt(0).select();
        AppRun.idle(1000);
        ((TabLayout) main.findViewById(R.id.dv)).getTabAt(2).select();
        AppRun.idle(3000);
        android.widget.GridView jobs = (android.widget.GridView) main.findViewById(R.id.x_);
        // The adapter's count must equal the length of the R.array.h string array; adding the
        // titles again on return would make the count larger.
        assertEquals(main.getResources().getStringArray(R.array.h).length, jobs.getAdapter().getCount());
        // performItemClick gets position and id 6, the seventh cell, which matches the owner's
        // label.
        jobs.performItemClick(jobs.getChildAt(6), 6, 6);
        AppRun.idle(1500);
        assertTrue(AppRun.screen(jobs), AppRun.screen(jobs).contains("销售"));
        ViewPager cards = (ViewPager) main.findViewById(R.id.xa);
        // Only the owner has the sales label, so the filter leaves exactly one card.
        assertEquals("销售 leaves one card", 1, cards.getAdapter().getCount());
        assertTrue(AppRun.screen(cards), AppRun.screen(cards).contains("主人小李") && AppRun.screen(cards).contains("销售"));
        // The x9 view on the single card is the control that sends the greeting.
        cards.getChildAt(0).findViewById(R.id.x9).performClick();
        AppRun.idle(1500);
        // Messages from me to the owner are read from the server, with 10 as the third argument.
        com.alibaba.fastjson.JSONArray sent = HttpMethods.getInstance().queryMessageEx(me, owner, 10).toBlocking().first().getJSONArray("message");
        assertEquals("one greeting reached the owner: " + sent, 1, sent.size());
        // The greeting's content only has to be one of the strings in R.array.i, so any choice
        // among them passes.
        assertTrue(sent.toString(), java.util.Arrays.asList(main.getResources().getStringArray(R.array.i)).contains(sent.getJSONObject(0).getString("content")));
    }

    @Test
    public void photosPageFullScreenAndOwnPhotoDeletes() throws Exception {
        int me = login("13700137001");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(PostingTest.photo());
        // Uploading the same picture twice yields two file names, so the post below has two
        // photos.
        String first = HttpMethods.getInstance().queryByIdsPage(2, picked).toBlocking().first().getJSONArray("fileNames").getString(0);
        String second = HttpMethods.getInstance().queryByIdsPage(2, picked).toBlocking().first().getJSONArray("fileNames").getString(0);
        long groupId = MainScreenTest.post("gather/addGather", MainScreenTest.PNG, "publisherId", "" + me, "title", "摄影小组",
                "content", "晒照片", "bgcolor", "#ffffff").getJSONObject("gather").getLongValue("groupId");
        // The photos go into addDynamic as one comma-joined string of file names, first then
        // second.
        int dynamicId = HttpMethods.getInstance().addDynamic(me, groupId, "江边两张", "#ffffff", first + "," + second).toBlocking().first()
                .getJSONObject("dynamic").getIntValue("dynamicId");
        // Only the first file goes into the album, so the album holds one photo and deleting it
        // leaves the album empty.
        HttpMethods.getInstance().addPhoto(me, first).toBlocking().first();

        // A post's second photo in its gather opens the viewer on it; paging back shows the first.
        Intent gatherIntent = new Intent(RuntimeEnvironment.getApplication(), com.calnedor.dfwc.whitecollar.CategoryDetail.class);
        // pushGroupId is the extra that tells CategoryDetail which gather to show.
        Activity gather = AppRun.start(gatherIntent.putExtra("pushGroupId", groupId));
        AppRun.idle(2000);
        android.widget.GridView grid = (android.widget.GridView) gather.findViewById(R.id.q0);
        // The second grid cell, index 1, must open the viewer on 2/2.
        grid.getChildAt(1).performClick();
        Activity viewer = AppRun.next(gather, 1000);
        assertEquals(com.calnedor.dfwc.whitecollar.PictureViewPagerAcitivity.class, viewer.getClass());
        AppRun.idle(500);
        assertTrue(AppRun.screen(viewer), AppRun.screen(viewer).contains("2/2"));
        ((ViewPager) viewer.findViewById(R.id.fg)).setCurrentItem(0);
        AppRun.idle(500);
        assertTrue(AppRun.screen(viewer), AppRun.screen(viewer).contains("1/2"));
        // Saving the photo tells how it went, and the loading goes.
        AppRun.tap(viewer, R.id.a0u);
        AppRun.idle(1000);
        assertNull(((FragmentActivity) viewer).getSupportFragmentManager().findFragmentByTag("process"));
        assertTrue(AppRun.toast(), AppRun.toast().contains("保存成功"));
        // The same from the post's own page.
        Intent postIntent = new Intent(RuntimeEnvironment.getApplication(), com.calnedor.dfwc.whitecollar.PersonalDetail.class);
        // pushDynamicId is the extra that tells PersonalDetail which post to show.
        Activity post = AppRun.start(postIntent.putExtra("pushDynamicId", dynamicId));
        AppRun.idle(1500);
        ((android.widget.GridView) post.findViewById(R.id.q0)).getChildAt(1).performClick();
        viewer = AppRun.next(post, 1000);
        AppRun.idle(500);
        assertTrue(AppRun.screen(viewer), AppRun.screen(viewer).contains("2/2"));

        // My own home page's album (the page opened without a user is the signed-in user's own; the
        // lists that open it leave the viewer out): the photo full screen, deleted after the confirm.
        Activity home = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), UserHomePageNew.class));
        AppRun.idle(1500);
        // a6q is tapped and its load waited for, then a6u is tapped to open the viewer from the
        // album.
        AppRun.tap(home, R.id.a6q);
        AppRun.idle(1500);
        AppRun.tap(home, R.id.a6u);
        viewer = AppRun.next(home, 1000);
        AppRun.idle(500);
        // The tap on a0w must bring up the confirm alert tagged "alerttip".
        AppRun.tap(viewer, R.id.a0w);
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) viewer).getSupportFragmentManager().findFragmentByTag("alerttip");
        assertTrue(AppRun.screen(confirm.getView()), AppRun.screen(confirm.getView()).contains("您确定要删除这张照片?"));
        // mn is the button in the confirm alert that is clicked to go ahead with the deletion.
        confirm.getView().findViewById(R.id.mn).performClick();
        AppRun.idle(1500);
        // The album held one photo, so deleting it must also close the viewer.
        assertTrue("the viewer closes on its last photo", viewer.isFinishing());
        assertTrue(AppRun.toast(), AppRun.toast().contains("删除照片成功"));
        View cell = home.findViewById(R.id.a6u);
        // Either outcome counts: the cell may be gone from the layout or merely hidden.
        assertTrue("the home page drops the photo", cell == null || !cell.isShown());
        // The album is read back from the server, and its rows must be empty.
        com.alibaba.fastjson.JSONArray album = HttpMethods.getInstance().queryByUserIdB(me).toBlocking().first().getJSONArray("rows");
        assertEquals("the album on the server is empty: " + album, 0, album.size());
    }

    /** The owner's home page and its chat button, which opens the match check for a user not matched. */
    static Activity openMatchCheck(int owner) throws Exception {
        UserBaseInfo other = new UserBaseInfo();
        other.userId = owner;
        // As in the tests above, only userId is set; the caller must already be signed in as a
        // user who is not matched with the owner.
        Activity home = AppRun.start(UserHomeActivity.createIntent(RuntimeEnvironment.getApplication(), other, false));
        AppRun.idle(1500);
        AppRun.tap(home, R.id.lz);
        // The lz tap must lead to UserMatchCheckActivity, and the 1000 ms idle lets that screen's
        // own calls settle before the caller checks it.
        Activity check = AppRun.next(home, 1000);
        assertEquals(UserMatchCheckActivity.class, check.getClass());
        AppRun.idle(1000);
        return check;
    }

    /** The chat button of a user not matched asks for a like first; the like back matches, and the match opens the chat. */
    @Test
    public void likeBeforeChatMatchesAndOpensChat() throws Exception {
        int owner = login("13700137002");
        int me = login("13700137001");
        Activity check = openMatchCheck(owner);
        assertTrue(AppRun.screen(check), AppRun.screen(check).contains("你可以先匿名对Ta表示喜欢"));

        // On the check screen the same id lz is the like button.
        AppRun.tap(check, R.id.lz);
        AppRun.idle(1000);
        assertTrue(AppRun.screen(check), AppRun.screen(check).contains("你已经匿名对Ta表示喜欢"));
        // Right after a one-sided like, queryByIntAndId must report isMatch 1.
        assertEquals("the like reached the server", 1, HttpMethods.getInstance().queryByIntAndId(me, owner).toBlocking().first().getIntValue("isMatch"));

        // The owner likes back, and the match push makes the app sync while this screen is open.
        login("13700137002");
        assertEquals(1, HttpMethods.getInstance().queryByTwoIdsB(owner, me).toBlocking().first().getJSONArray("rows").size());
        login("13700137001");
        // AppRun.push delivers a type 17 message while the check screen is still open.
        AppRun.push("{\"type\":17,\"body\":\"主人小李 也喜欢了你\"}");
        AppRun.idle(3000);
        // getLatestDialog returns the most recently created dialog, so the match dialog must be
        // the last one shown.
        Dialog match = ShadowDialog.getLatestDialog();
        assertTrue("the match shows", match != null && match.isShowing());
        assertTrue(AppRun.screen(match.getWindow().getDecorView()), AppRun.screen(match.getWindow().getDecorView()).contains("你和 主人小李 相互喜欢了对方"));
        // a06 in the match dialog leads to ChatActivity, which AppRun.next picks up from the check
        // screen.
        match.findViewById(R.id.a06).performClick();
        AppRun.idle(1000);
        Activity chat = AppRun.next(check, 1000);
        assertEquals(ChatActivity.class, chat.getClass());
        AppRun.idle(2000);
        assertTrue(AppRun.screen(chat), AppRun.screen(chat).contains("主人小李"));
        assertTrue("the check screen closes with the dialog", check.isFinishing());
    }

    /** The confirm's "确定" in the alert the screen shows now; the alert's text. */
    static String confirm(Activity screen) throws InterruptedException {
        // The alert's text is read before the click, so the caller gets the text of the alert that
        // was confirmed.
        DialogFragment alert = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("alerttip");
        String text = AppRun.screen(alert.getDialog().getWindow().getDecorView());
        // A matched unlike has a 解除配对 button, and every other alert is answered with 确定.
        ChatTest.text(alert.getDialog().getWindow().getDecorView(), text.contains("解除配对") ? "解除配对" : "确定").performClick();
        AppRun.idle(1500);
        return text;
    }

    /** Unlike: a like is taken back; once the owner has liked back meanwhile, taking it back ends the match. */
    @Test
    public void unlikeTakesTheLikeBackAndEndsAMatch() throws Exception {
        int owner = login("13700137002");
        int me = login("13700137001");
        Activity check = openMatchCheck(owner);
        AppRun.tap(check, R.id.lz);
        AppRun.idle(1000);
        // A second tap on lz, once liked, asks for a confirm instead of acting at once.
        AppRun.tap(check, R.id.lz);
        assertTrue(confirm(check).contains("您确定不再喜欢Ta？"));
        assertTrue(AppRun.screen(check), AppRun.screen(check).contains("你可以先匿名对Ta表示喜欢"));
        // After the unlike, isMatch must read 0.
        assertEquals("the unlike reached the server", 0, HttpMethods.getInstance().queryByIntAndId(me, owner).toBlocking().first().getIntValue("isMatch"));

        AppRun.tap(check, R.id.lz);
        AppRun.idle(1000);
        login("13700137002");
        // The owner likes back while signed in, and the viewer signs in again before going on.
        HttpMethods.getInstance().queryByTwoIdsB(owner, me).toBlocking().first();
        login("13700137001");
        AppRun.tap(check, R.id.lz);
        // Two alerts follow in a row; this first confirm answers the first of them, and its text
        // is not checked.
        confirm(check);
        assertTrue(confirm(check).contains("您于 主人小李 已经配对成功，确定不再喜欢Ta？"));
        // The second alert's outcome is read from AppRun.tip, not from AppRun.toast.
        assertTrue(AppRun.tip(), AppRun.tip().contains("解除匹配成功"));
        assertTrue(AppRun.screen(check), AppRun.screen(check).contains("你可以先匿名对Ta表示喜欢"));
        assertEquals("the match has ended on the server", 0, HttpMethods.getInstance().queryByIntAndId(me, owner).toBlocking().first().getIntValue("isMatch"));
    }
    /** 拉黑 on a user's home page ends the follow both ways; after 取消拉黑 the page offers 关注 Ta and the server holds no follow. */
    @Test
    public void shieldEndsTheFollowBothWays() throws Exception {
        int owner = login("13700137002");
        int me = login("13700137001");
        // A follow made with owner as the first argument and me as the second gives the other
        // direction, which the last check expects to be gone as well.
        assertEquals(200, com.calnedor.dfwc.api.ApiFacade.attentFriend(owner, me, true).toBlocking().first().getIntValue("code"));
        // The page gets a UserBaseInfo parsed from the server's user JSON through the userbaseinfo
        // extra, not just an id.
        UserBaseInfo other = com.calnedor.dfwc.util.JsonModelParser.parseUserSummary(
                HttpMethods.getInstance().queryByIntAndId(me, owner).toBlocking().first().getJSONObject("user"));
        Activity home = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), UserHomePageNew.class).putExtra("userbaseinfo", other));
        AppRun.idle(2000);
        // 添加照片 must not show, because the page opened is another user's.
        assertTrue(AppRun.screen(home), AppRun.screen(home).contains("关注 Ta") && !AppRun.screen(home).contains("添加照片"));
        AppRun.tap(home, R.id.lk);
        AppRun.idle(1000);
        // isFriend must be 1 after the tap on lk.
        assertEquals("I follow them", 1, HttpMethods.getInstance().queryByIntAndId(me, owner).toBlocking().first().getIntValue("isFriend"));

        // Two passes of the same taps: the first shields and the second undoes it. Each pass opens
        // the sheet with lh and clicks 103, then 101 in the sheet that shows next.
        for (int shield = 0; shield < 2; shield++) {
            AppRun.tap(home, R.id.lh);
            sheet(home).getDialog().findViewById(103).performClick();
            AppRun.idle(300);
            sheet(home).getDialog().findViewById(101).performClick();
            AppRun.idle(1500);
        }
        // After the two passes, the follow button reads 关注 Ta again.
        assertEquals("关注 Ta", ((android.widget.TextView) home.findViewById(R.id.lm)).getText().toString());
        assertEquals("I no longer follow them", 0, HttpMethods.getInstance().queryByIntAndId(me, owner).toBlocking().first().getIntValue("isFriend"));
        login("13700137002");
        assertEquals("nor they me", 0, HttpMethods.getInstance().queryByIntAndId(owner, me).toBlocking().first().getIntValue("isFriend"));
    }

    /** A post's one photo, wider than 2:1, gets a box of the post picture sizes on my home page, not one taller than the screen. */
    @Test
    public void singleWidePhotoIsBoxedByThePictureSizes() throws Exception {
        int me = login("13700137001");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 1200 by 400 image is 3:1, wider than the 2:1 in the test's name.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1200, 400, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        String file = MainScreenTest.post("userInfo/uploadPic", png.toByteArray(), "type", "3").getJSONArray("fileNames").getString(0);
        // The post has group 0 and a single photo.
        HttpMethods.getInstance().addDynamic(me, 0, "江边的全景", "#ffffff", file).toBlocking().first();

        // The user is null here, and the page is expected to show the signed-in user's own post.
        Activity home = AppRun.start(UserHomeActivity.createIntent(RuntimeEnvironment.getApplication(), null, false));
        AppRun.idle(1500);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.lg);
        list.scrollBy(0, list.getHeight());
        AppRun.idle(500);
        View photo = list.findViewById(R.id.pz);
        assertTrue(AppRun.screen(home), photo != null && photo.isShown());
        // The box height must equal pictureWidth plus pictureSpacing; the screen height appears
        // only in the failure message.
        assertEquals("the box is a post picture high, the screen is " + list.getRootView().getHeight() + " px",
                com.calnedor.dfwc.util.ScreenSizes.pictureWidth + com.calnedor.dfwc.util.ScreenSizes.pictureSpacing, photo.getLayoutParams().height);
    }
}
