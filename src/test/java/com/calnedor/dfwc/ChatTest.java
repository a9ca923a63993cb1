/*
 * Drives the app under Robolectric against a local server started once for the class, and checks
 * each result both on screen and by asking the server directly. Accounts are made, matched and
 * sent messages through direct calls that signed builds. The app side is driven through the login,
 * main, conversation-list and chat screens. twoConversations, openMain and openSessions fill
 * instance fields that the later helpers and assertions read, so they must run in that order. A
 * and B are registered once and shared, while twoConversations registers new numbered accounts on
 * every call, so each test gets threads of its own.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.personal.ChatActivity;
import com.calnedor.dfwc.personal.MessageDetail;
import com.calnedor.dfwc.personal.SessionList;
import com.calnedor.dfwc.server.DfwcServer;
import com.calnedor.dfwc.util.JsonModelParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Two matched users; A sends a message from ChatActivity; it reaches the server and shows in SessionList.
 * A's conversations from the launcher: unread counts, delete, unmatch, older history; the older chat screen's send.
 * The red-packet float's secretary opens the chat with the system user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ChatTest {
    /**
     * Registered once in startServer and used only by the first two tests, which log in as A.
     */
    static final String A = "13800138001";
    static final String B = "13800138002";
    static final String PASSWORD = "secret12";
    /**
     * Searched for verbatim in screen text and in server replies, so it must stay distinct from
     * any other text the app shows.
     */
    static final String TEXT = "你好，我是小A";
    /**
     * Set by startServer and passed to every direct server call in this class.
     */
    static DfwcServer server;
    /** Accounts registered by twoConversations so far; each test has its own three. */
    static int registered;
    /**
     * Filled by twoConversations; the nicknames carry the registration counter, so row() can tell
     * this test's conversations apart.
     */
    String mobileA, nickB, nickC;
    /**
     * Login answers; signed takes hmackey and accesstoken from them.
     */
    JSONObject a, b, c;
    String aId, bId, cId;
    /**
     * Set by openMain; the tests read the message badge from it after the conversation list has
     * opened over it.
     */
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
        TestAccounts.register(server, A, PASSWORD, "小A");
        TestAccounts.register(server, B, PASSWORD, "小B");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @After
    public void resetProcessState() throws Exception {
        // Runs after every test, because each test logs in through the app again from the start.
        AppRun.resetProcessState();
    }

    /** A signed call as the user of this login answer: v is the HMAC of the field values in order, then rand. */
    static JSONObject signed(DfwcServer server, JSONObject login, String path, String... fields) throws Exception {
        // Fields are name/value pairs, and only the values are signed, in order:
        // "userId","7","likeId","9" gives text "79" and keeps all four strings for the form.
        StringBuilder text = new StringBuilder();
        List<String> all = new ArrayList<String>();
        // An odd number of fields makes fields[i + 1] throw, so callers must always pass whole
        // pairs.
        for (int i = 0; i < fields.length; i += 2) {
            text.append(fields[i + 1]);
            all.add(fields[i]);
            all.add(fields[i + 1]);
        }
        // A new hex nonce from the nano clock for each call; it is signed after the values and
        // also sent as the rand field.
        String rand = Long.toHexString(System.nanoTime());
        Mac mac = Mac.getInstance("HmacSHA256");
        // The key is the login's hmackey string taken as UTF-8 bytes, not decoded from hex.
        mac.init(new SecretKeySpec(login.getString("hmackey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder v = new StringBuilder();
        for (byte b : mac.doFinal((text + rand).getBytes(StandardCharsets.UTF_8))) {
            // Each MAC byte becomes two lowercase hex digits; masking with 15 handles negative
            // bytes, e.g. -1 (0xFF) gives 15 and 15, so "ff". A 32-byte SHA-256 MAC gives 64
            // characters.
            v.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        // rand and v go after the caller's fields, so the form holds the values in the same order
        // they were signed.
        all.add("rand");
        all.add(rand);
        all.add("v");
        all.add(v.toString());
        return TestAccounts.post(server, login.getString("accesstoken"), path, all.toArray(new String[0]));
    }

    @Test
    public void messageFromChatReachesServerAndSessionList() throws Exception {
        JSONObject a = TestAccounts.post(server, null, "userInfo/userLogin", "user", A, "pwd", PASSWORD);
        JSONObject b = TestAccounts.post(server, null, "userInfo/userLogin", "user", B, "pwd", PASSWORD);
        String aId = a.getJSONObject("user").getString("userId");
        String bId = b.getJSONObject("user").getString("userId");
        // A likes B first; on its own this returns code 200 but makes no match yet.
        assertEquals(200, signed(server, a, "userInfo/likeUser", "userId", aId, "likeId", bId).getIntValue("code"));
        JSONObject match = signed(server, b, "userInfo/likeUser", "userId", bId, "likeId", aId);
        // Only the second, mutual like returns the match, as exactly one row.
        assertEquals("B liking A back makes a match: " + match, 1, match.getJSONArray("rows").size());

        // A logs in in the app and opens the chat with B, as a match does.
        Activity login = LoginTest.openLogin();
        LoginTest.login(login, A, PASSWORD);
        Activity main = AppRun.next(login, 5000);
        assertEquals(MainActivity.class, main.getClass());
        // The chat screen reads its partner from the "toUserBaseInfo" extra, so B's login summary
        // is turned into a User just as a match would pass it.
        User userB = User.fromUserData(JsonModelParser.parseUserSummary(b.getJSONObject("user")));
        Activity chat = AppRun.start(new Intent(main, ChatActivity.class).putExtra("toUserBaseInfo", userB));
        AppRun.type(chat, R.id.g5, TEXT);
        AppRun.tap(chat, R.id.g7);
        // Three seconds let the send go to the server and back before the screen is read.
        AppRun.idle(3000);
        assertTrue("the chat shows the message:\n" + AppRun.screen(chat), AppRun.screen(chat).contains(TEXT));

        // It reached the server: B reads it in the thread with A.
        JSONObject thread = signed(server, b, "userInfo/queryMessageEx", "meId", bId, "otherId", aId, "size", "10");
        assertEquals(200, thread.getIntValue("code"));
        assertTrue("B's thread holds it: " + thread, thread.getJSONArray("message").toJSONString().contains(TEXT));

        // A's conversation list shows B with the message.
        Activity sessions = AppRun.start(new Intent(main, SessionList.class));
        AppRun.idle(3000);
        String shown = AppRun.screen(sessions);
        assertTrue("SessionList shows B and the message:\n" + shown, shown.contains("小B") && shown.contains(TEXT));
    }

    @Test
    public void redPacketFloatOpensChatWithSystemUser() throws Exception {
        Activity login = LoginTest.openLogin();
        LoginTest.login(login, A, PASSWORD);
        Activity main = AppRun.next(login, 5000);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.if_view_pager)).setCurrentItem(1);
        AppRun.idle(1000);
        AppRun.tap(main, R.id.tk);
        AppRun.idle(1500);
        // The tip is looked up in the most recent dialog Robolectric has seen, so no other dialog
        // may open between the tap and this line.
        android.widget.TextView tip = (android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.a1r);
        android.text.Spanned text = (android.text.Spanned) tip.getText();
        // Calls the first ClickableSpan of the tip's text directly, as a tap on that link would.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(tip);
        Activity chat = AppRun.next(main, 3000);
        assertEquals(ChatActivity.class, chat.getClass());
        // The system user is the one with userId 1.
        assertEquals("the chat is with the system user", 1L, chat.getIntent().<User>getParcelableExtra("toUserBaseInfo").getUserId());
        assertTrue(AppRun.screen(chat), AppRun.screen(chat).contains("超Nice小秘书"));
    }

    /** Two conversations for A: B (matched) sent a dozen messages after the match, C sent one. */
    void twoConversations() throws Exception {
        // The static counter moves by 3 on each call, so the first call uses suffixes 1000, 1001
        // and 1002, the next 1003, 1004 and 1005; numbers and nicknames never repeat within the
        // run.
        mobileA = "1390000" + (1000 + registered);
        String mobileB = "1390000" + (1001 + registered);
        String mobileC = "1390000" + (1002 + registered);
        nickB = "小B" + registered;
        nickC = "小C" + registered;
        TestAccounts.register(server, mobileA, PASSWORD, "小A" + registered);
        TestAccounts.register(server, mobileB, PASSWORD, nickB);
        TestAccounts.register(server, mobileC, PASSWORD, nickC);
        registered += 3;
        a = TestAccounts.post(server, null, "userInfo/userLogin", "user", mobileA, "pwd", PASSWORD);
        b = TestAccounts.post(server, null, "userInfo/userLogin", "user", mobileB, "pwd", PASSWORD);
        c = TestAccounts.post(server, null, "userInfo/userLogin", "user", mobileC, "pwd", PASSWORD);
        aId = a.getJSONObject("user").getString("userId");
        bId = b.getJSONObject("user").getString("userId");
        cId = c.getJSONObject("user").getString("userId");
        // Mutual likes make A and B a match; C stays unmatched and only writes to A.
        signed(server, a, "userInfo/likeUser", "userId", aId, "likeId", bId);
        signed(server, b, "userInfo/likeUser", "userId", bId, "likeId", aId);
        for (int i = 1; i <= 12; i++) {
            // The 2 ms pause spaces the sends in time, so 第12条 is the newest message, as the
            // history test expects.
            Thread.sleep(2);
            signed(server, b, "userInfo/leaveMessage", "fileName", "", "content", "第" + i + "条", "fromId", bId, "toId", aId);
        }
        signed(server, c, "userInfo/leaveMessage", "fileName", "", "content", "你好我是C", "fromId", cId, "toId", aId);
    }

    /** A logs in from the launcher and reaches the main screen. */
    void openMain() throws Exception {
        Activity login = LoginTest.openLogin();
        LoginTest.login(login, mobileA, PASSWORD);
        // Waits up to 5 s for the activity that the login starts.
        main = AppRun.next(login, 5000);
        assertEquals(MainActivity.class, main.getClass());
    }

    /** Then tab 1's message entry opens the conversation list. */
    Activity openSessions() throws Exception {
        openMain();
        AppRun.tap(main, R.id.if_msg_entry);
        // The message entry must start SessionList; the 3 s idle then lets the list load from the
        // server.
        Activity sessions = AppRun.next(main, 3000);
        assertEquals(SessionList.class, sessions.getClass());
        AppRun.idle(3000);
        return sessions;
    }

    /** A's conversations on the server: the rows of queryMessageSession. */
    JSONArray serverThreads() throws Exception {
        // lastTime 0 and size 50 ask for the threads from the start, which takes in the two or
        // three a test makes here.
        return signed(server, a, "userInfo/queryMessageSession", "userId", aId, "lastTime", "0", "size", "50").getJSONArray("rows");
    }

    /**
     * Sums unRead over A's threads as the server reports them at the moment of the call, e.g.
     * threads with 12 and 1 unread give 13.
     */
    int serverUnread() throws Exception {
        int unread = 0;
        for (int i = 0; i < serverThreads().size(); i++) {
            unread += serverThreads().getJSONObject(i).getJSONObject("messagethread").getIntValue("unRead");
        }
        return unread;
    }

    /** The conversation row showing this nickname. */
    static View row(Activity sessions, String nickName) {
        RecyclerView rows = (RecyclerView) sessions.findViewById(R.id.j3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRun.screen(rows.getChildAt(i)).contains(nickName)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(nickName + " is not listed:\n" + AppRun.screen(sessions));
    }

    /** Long press on the row, then the context menu's item. */
    static void longPressAndChoose(View row, String item) throws InterruptedException {
        row.performLongClick();
        AppRun.idle(300);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (item.equals(String.valueOf(menu.getItemAtPosition(i)))) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
            }
        }
        AppRun.idle(2000);
    }

    /** A finger drawn down the view by dy pixels. */
    static void drag(View view, int dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, y + i * dy / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppRun.idle(3000);
    }

    /** The view showing exactly this text. */
    static View text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void unreadCountsEqualTheServers() throws Exception {
        twoConversations();
        Activity sessions = openSessions();
        int unread = serverUnread();
        // The list title shows the total as 消息(n), and the main screen's badge must show the same
        // n.
        assertTrue(AppRun.screen(sessions), AppRun.screen(sessions).contains("消息(" + unread + ")"));
        assertEquals(String.valueOf(unread), ((TextView) main.findViewById(R.id.if_msg_badge)).getText().toString());

        // C writes again and the push makes the app sync: the new message counts once, the earlier ones not again.
        signed(server, c, "userInfo/leaveMessage", "fileName", "", "content", "在吗", "fromId", cId, "toId", aId);
        // A type 16 push has the app sync with the server; the counts must rise by exactly one, so
        // messages counted before are not counted twice.
        AppRun.push("{\"type\":16}");
        AppRun.idle(3000);
        assertEquals(unread + 1, serverUnread());
        assertTrue(AppRun.screen(sessions), AppRun.screen(sessions).contains("消息(" + (unread + 1) + ")"));
        assertEquals(String.valueOf(unread + 1), ((TextView) main.findViewById(R.id.if_msg_badge)).getText().toString());
    }

    @Test
    public void deletingAConversationHidesIt() throws Exception {
        twoConversations();
        Activity sessions = openSessions();
        longPressAndChoose(row(sessions, nickC), "删除");
        assertFalse(AppRun.screen(sessions), AppRun.screen(sessions).contains(nickC));
        // Deleting must also remove C's thread on the server, leaving only B's.
        assertEquals("only B's conversation stays on the server: " + serverThreads(), 1, serverThreads().size());
        assertEquals(nickB, serverThreads().getJSONObject(0).getJSONObject("messagethread").getJSONObject("user").getString("nickName"));
    }

    @Test
    public void unmatchingEndsTheMatchOnTheServer() throws Exception {
        twoConversations();
        Activity sessions = openSessions();
        longPressAndChoose(row(sessions, nickB), "解除配对");
        // Choosing to unmatch opens a confirmation DialogFragment tagged "alerttip", whose message
        // names B.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) sessions).getSupportFragmentManager().findFragmentByTag("alerttip");
        assertTrue(AppRun.screen(confirm.getDialog().getWindow().getDecorView()).contains("确定要与 " + nickB + " 解除匹配吗？"));
        text(confirm.getDialog().getWindow().getDecorView(), "确定").performClick();
        AppRun.idle(2000);
        JSONObject thread = signed(server, a, "userInfo/queryThreadInfo", "meId", aId, "otherIds", bId).getJSONArray("messagethread").getJSONObject(0);
        // matchType for A and B must no longer be 2, the value the assertion message treats as
        // matched.
        assertNotEquals("A and B are no longer matched: " + thread, 2, thread.getIntValue("matchType"));
        assertFalse("the conversation goes: " + AppRun.screen(sessions), AppRun.screen(sessions).contains(nickB));
        // The title and the tab's badge count C's one message, all that is left.
        assertTrue(AppRun.screen(sessions), AppRun.screen(sessions).contains("消息(1)"));
        assertEquals("1", ((TextView) main.findViewById(R.id.if_msg_badge)).getText().toString());
        // A new message's push makes the app sync and reload the list: B's conversation stays gone.
        signed(server, c, "userInfo/leaveMessage", "fileName", "", "content", "还在吗", "fromId", cId, "toId", aId);
        // The push reloads the list from the server; C's new message must show while B's
        // conversation stays gone.
        AppRun.push("{\"type\":16}");
        AppRun.idle(3000);
        assertTrue(AppRun.screen(sessions), AppRun.screen(sessions).contains("还在吗"));
        assertFalse("and stays gone: " + AppRun.screen(sessions), AppRun.screen(sessions).contains(nickB));
    }

    @Test
    public void scrollingUpShowsOlderMessagesFromTheServer() throws Exception {
        twoConversations();
        Activity sessions = openSessions();
        row(sessions, nickB).performClick();
        Activity chat = AppRun.next(sessions, 3000);
        assertEquals(ChatActivity.class, chat.getClass());
        AppRun.idle(3000);
        // On opening, the chat shows only the newest of B's twelve messages; the older ones have
        // to come from the server.
        assertTrue(AppRun.screen(chat), AppRun.screen(chat).contains("第12条"));
        assertFalse("only the newest is stored yet:\n" + AppRun.screen(chat), AppRun.screen(chat).contains("第11条"));

        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.g1);
        // The first pull loads 第11条 and the second goes back to 第1条, so at least two pages of
        // history are fetched.
        drag(messages, 600);
        assertTrue(AppRun.screen(chat), AppRun.screen(chat).contains("第11条"));
        drag(messages, 600);
        assertTrue(AppRun.screen(chat), AppRun.screen(chat).contains("第1条"));
    }

    @Test
    public void olderChatScreenSendsTheTypedText() throws Exception {
        twoConversations();
        openMain();
        // The intent UserHomePageNew's chat button builds.
        UserBaseInfo other = JsonModelParser.parseUserSummary(c.getJSONObject("user"));
        Activity detail = AppRun.start(new Intent(main, MessageDetail.class).putExtra("toUserBaseInfo", other));
        AppRun.type(detail, R.id.g5, TEXT);
        AppRun.tap(detail, R.id.g7);
        AppRun.idle(2000);
        String shown = AppRun.screen(detail);
        // C's earlier message must be a row of its own, and the empty-list text 暂无消息 must be gone.
        assertTrue("C's message is a row of its own:\n" + shown, shown.contains("你好我是C") && !shown.contains("暂无消息"));
        // Reading C's thread with A, as C, shows the typed text was stored on the server.
        JSONObject thread = signed(server, c, "userInfo/queryMessageEx", "meId", cId, "otherId", aId, "size", "10");
        assertTrue("C's thread holds it: " + thread, thread.getJSONArray("message").toJSONString().contains(TEXT));
        AppRun.tap(detail, R.id.fw);
        // Tapping fw must finish the activity.
        assertTrue("back closes the screen", detail.isFinishing());
    }

    /** A liked C; C likes A back and the match push (type 17) pops up over A's app; tapping it opens the chat. */
    @Test
    public void matchPushPopsUpAndOpensChat() throws Exception {
        twoConversations();
        // A likes C before the app is open, so C's like back makes the match while A is on the
        // main screen.
        signed(server, a, "userInfo/likeUser", "userId", aId, "likeId", cId);
        openMain();
        AppRun.idle(2000);
        assertEquals(1, signed(server, c, "userInfo/likeUser", "userId", cId, "likeId", aId).getJSONArray("rows").size());

        Application app = RuntimeEnvironment.getApplication();
        AppRun.push("{\"type\":17,\"body\":\"" + nickC + " 也喜欢了你\"}");
        // The pop-up is a window of its own for 2.5 s.
        android.view.WindowManager windows = (android.view.WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
        View popup = null;
        // Polls every 100 ms for up to 3 s; the last view whose text has 也喜欢了你 is kept.
        for (int waited = 0; popup == null && waited < 3000; waited += 100) {
            AppRun.idle(100);
            for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews()) {
                popup = AppRun.screen(view).contains("也喜欢了你") ? view : popup;
            }
        }
        assertTrue("the match pops up", popup != null);
        assertTrue(AppRun.screen(popup), AppRun.screen(popup).contains(nickC + " 也喜欢了你"));
        popup.performClick();
        AppRun.idle(300);
        List<String> opened = new ArrayList<String>();
        Intent chat = null;
        // Drains every activity started since the tap and keeps the last intent that carries a
        // "toUserBaseInfo" extra.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
            chat = next.hasExtra("toUserBaseInfo") ? next : chat;
        }
        // Tapping the pop-up must start both MainActivity and ChatActivity.
        assertTrue(opened.toString(), opened.contains(MainActivity.class.getName()) && opened.contains(ChatActivity.class.getName()));
        Activity shown = AppRun.start(chat);
        AppRun.idle(2000);
        // The chat with C opened from the match shows a card holding C's nickname followed by " ,
        // ".
        assertTrue("the chat with C shows the match card:\n" + AppRun.screen(shown), AppRun.screen(shown).contains(nickC + " , "));
    }
}
