package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.personal.ChatActivity;
import com.calnedor.dfwc.personal.SessionList;
import com.calnedor.dfwc.server.DfwcServer;
import com.calnedor.dfwc.util.JsonModelParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 26/27: two matched users; A sends a message from ChatActivity; it reaches the server and shows in SessionList.
 * The red-packet float's secretary opens the chat with the system user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ChatTest {
    static final String A = "13800138001";
    static final String B = "13800138002";
    static final String PASSWORD = "secret12";
    static final String TEXT = "你好，我是小A";
    DfwcServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        TestAccounts.register(server, A, PASSWORD, "小A");
        TestAccounts.register(server, B, PASSWORD, "小B");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** A signed call as the user of this login answer: v is the HMAC of the field values in order, then rand. */
    static JSONObject signed(DfwcServer server, JSONObject login, String path, String... fields) throws Exception {
        StringBuilder text = new StringBuilder();
        List<String> all = new ArrayList<String>();
        for (int i = 0; i < fields.length; i += 2) {
            text.append(fields[i + 1]);
            all.add(fields[i]);
            all.add(fields[i + 1]);
        }
        String rand = Long.toHexString(System.nanoTime());
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(login.getString("hmackey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder v = new StringBuilder();
        for (byte b : mac.doFinal((text + rand).getBytes(StandardCharsets.UTF_8))) {
            v.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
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
        assertEquals(200, signed(server, a, "userInfo/likeUser", "userId", aId, "likeId", bId).getIntValue("code"));
        JSONObject match = signed(server, b, "userInfo/likeUser", "userId", bId, "likeId", aId);
        assertEquals("B liking A back makes a match: " + match, 1, match.getJSONArray("rows").size());

        // A logs in in the app and opens the chat with B, as a match does.
        Activity login = LoginTest.openLogin();
        LoginTest.login(login, A, PASSWORD);
        Activity main = AppRun.next(login, 5000);
        assertEquals(MainActivity.class, main.getClass());
        User userB = User.fromUserData(JsonModelParser.parseUserSummary(b.getJSONObject("user")));
        Activity chat = AppRun.start(new Intent(main, ChatActivity.class).putExtra("toUserBaseInfo", userB));
        AppRun.type(chat, R.id.g5, TEXT);
        AppRun.tap(chat, R.id.g7);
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
        android.widget.TextView tip = (android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.a1r);
        android.text.Spanned text = (android.text.Spanned) tip.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(tip);
        Activity chat = AppRun.next(main, 3000);
        assertEquals(ChatActivity.class, chat.getClass());
        assertEquals("the chat is with the system user", 1L, chat.getIntent().<User>getParcelableExtra("toUserBaseInfo").getUserId());
        assertTrue(AppRun.screen(chat), AppRun.screen(chat).contains("超Nice小秘书"));
    }
}
