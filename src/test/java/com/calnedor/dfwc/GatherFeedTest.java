/*
 * Checks that a post, and what is done to it, reaches the server. Each test starts a new server
 * and registers one account before it, then stops the server after it. The first test creates a
 * gather with a raw multipart request and a post with HttpMethods, then opens CategoryDetail and
 * PersonalDetail by id. It praises, comments on, deletes the comment and reports the post,
 * comparing the screen's counts with querySingleDynamic. The second test has another user reply to
 * the first account's user and checks that the linked name opens the page of the user replied to.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.LinkSpan;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.whitecollar.PersonalDetail;
import com.calnedor.dfwc.whitecollar.ReportActivity;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A post added through the server shows in its gather (CategoryDetail); praise and
 * a comment given on the post's page (PersonalDetail) reach the server; reporting it (ReportActivity) too.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: on the default one the list of the gather page is laid out 0 px high.
@Config(qualifiers = "w400dp-h1600dp")
public class GatherFeedTest {
    static final String MOBILE = "13900139000";
    static final String PASSWORD = "secret34";

    @Before
    public void setUp() throws Exception {
        // The server that startServer returns is used at once to register the account, which then
        // carries the nickname 小蓝.
        TestAccounts.register(AppRun.startServer(), MOBILE, PASSWORD, "小蓝");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void postShowsInGatherAndPraiseAndCommentReachServer() throws Exception {
        LoginTest.login(LoginTest.openLogin(), MOBILE, PASSWORD);
        // After the login, DFWCApplication holds the login flag and the user's number, which later
        // calls use as the publisher.
        assertTrue("logged in", DFWCApplication.isLogin);
        int me = DFWCApplication.userNo;

        // A gather, then a post in it, both through the server's own endpoints.
        MultipartBody gatherForm = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("publisherId", "" + me).addFormDataPart("title", "周末爬山")
                .addFormDataPart("content", "一起去爬山").addFormDataPart("bgcolor", "#ffffff").build();
        JSONObject gatherAnswer = JSON.parseObject(new OkHttpClient().newCall(new Request.Builder()
                .url(AppRun.server.getBaseUrl() + "/app/v2/gather/addGather").post(gatherForm).build())
                .execute().body().string());
        assertEquals(gatherAnswer.toString(), 200, gatherAnswer.getIntValue("code"));
        long groupId = gatherAnswer.getJSONObject("gather").getLongValue("groupId");
        // addDynamic takes the publisher, the gather id, the text, a colour and an empty last
        // argument, and is blocked on for its first answer.
        JSONObject postAnswer = HttpMethods.getInstance().addDynamic(me, groupId, "山顶的风很大", "#ffffff", "")
                .toBlocking().first();
        assertEquals(postAnswer.toString(), 200, postAnswer.getIntValue("code"));
        int dynamicId = postAnswer.getJSONObject("dynamic").getIntValue("dynamicId");

        // The gather's page lists the post.
        Intent gatherIntent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetail.class);
        // CategoryDetail and PersonalDetail are opened straight from the ids, through the same
        // extras a push uses.
        gatherIntent.putExtra("pushGroupId", groupId);
        Activity gather = AppRun.start(gatherIntent);
        AppRun.idle(2000);
        String shown = AppRun.screen(gather);
        assertTrue("the post shows in its gather:\n" + shown, shown.contains("山顶的风很大"));

        // On the post's page: praise it, then comment on it.
        Intent postIntent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetail.class);
        postIntent.putExtra("pushDynamicId", dynamicId);
        Activity post = AppRun.start(postIntent);
        AppRun.idle(2000);
        shown = AppRun.screen(post);
        // The post page has finished loading only when it shows 还没有评论 and neither the deleted-post
        // text nor the loading text.
        assertTrue("no comment yet, and only that:\n" + shown, shown.contains("还没有评论") && !shown.contains("该动态已被删除") && !shown.contains("加载中…"));
        // qa praises the post, then the text typed into a0l is sent with a0m.
        AppRun.tap(post, R.id.qa);
        AppRun.idle(1000);
        AppRun.type(post, R.id.a0l, "风景真好");
        AppRun.tap(post, R.id.a0m);
        AppRun.idle(1500);

        JSONObject stored = HttpMethods.getInstance().querySingleDynamic(me, dynamicId).toBlocking().first()
                .getJSONObject("dynamic");
        // The server's counts, read afresh, must each be 1: one praise and one reply.
        assertEquals("praise reached the server: " + stored, 1, stored.getIntValue("praisesNum"));
        assertEquals("the comment reached the server: " + stored, 1, stored.getIntValue("replysNum"));
        assertEquals("the comment count reads 1", "1", ((TextView) post.findViewById(R.id.q_)).getText().toString());
        assertEquals("the praise count stays 1", "1", ((TextView) post.findViewById(R.id.a16)).getText().toString());
        assertFalse(AppRun.screen(post), AppRun.screen(post).contains("还没有评论"));

        // My comment's menu: 删除, then 确定.
        ChatTest.text(post.getWindow().getDecorView(), "风景真好").performClick();
        AppRun.idle(300);
        UserHomeTest.sheet(post).getDialog().findViewById(102).performClick();
        AppRun.idle(300);
        UserHomeTest.confirm(post);
        // Deleting the comment drops the server's reply count back to 0, while praise, on screen
        // and kept, stays at 1.
        assertEquals("the comment went on the server", 0, HttpMethods.getInstance().querySingleDynamic(me, dynamicId)
                .toBlocking().first().getJSONObject("dynamic").getIntValue("replysNum"));
        assertEquals("the comment count reads 0", "0", ((TextView) post.findViewById(R.id.q_)).getText().toString());
        assertEquals("the praise count stays 1", "1", ((TextView) post.findViewById(R.id.a16)).getText().toString());

        // Report the post for a reason; the screen closes once the server took it.
        Intent reportIntent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        // Category 1 and the post as last read from the server are what ReportActivity reports on.
        reportIntent.putExtra("reportCategory", 1);
        reportIntent.putExtra("dynamicData", JsonModelParser.parseDynamic(stored));
        Activity report = AppRun.start(reportIntent);
        AppRun.tap(report, R.id.a38);
        AppRun.tap(report, R.id.a3e);
        AppRun.idle(1500);
        // The screen finishes only once the server has accepted the report, so isFinishing shows
        // the server took it.
        assertTrue("the report was accepted", report.isFinishing());
    }

    /** In a comment that replies to someone, the name after 回复 opens that user's page, not the author's. */
    @Test
    public void replyNameInCommentOpensRepliedToUsersPage() throws Exception {
        // Logging in again with type 1 only gives 小蓝's user id, the user that the reply targets.
        long replied = TestAccounts.post(AppRun.server, null, "userInfo/userLogin", "user", MOBILE, "pwd", PASSWORD, "type", "1")
                .getJSONObject("user").getLongValue("userId");
        TestAccounts.register(AppRun.server, "13900139001", UserHomeTest.PASSWORD, "小红");
        int me = UserHomeTest.login("13900139001");
        int dynamicId = HttpMethods.getInstance().addDynamic(me, 0, "今晚吃火锅", "#ffffff", "").toBlocking().first()
                .getJSONObject("dynamic").getIntValue("dynamicId");
        // 小红 comments on her own post in reply to 小蓝, so the commenter and the person replied to
        // are different users.
        assertEquals(200, HttpMethods.getInstance().dynamicComment(dynamicId, me, replied, "算我一个").toBlocking().first().getIntValue("code"));

        Intent postIntent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetail.class);
        Activity post = AppRun.start(postIntent.putExtra("pushDynamicId", dynamicId));
        AppRun.idle(2000);
        // The comment shows as 回复, the replied-to name, a colon and the text, with no spaces.
        TextView comment = (TextView) ChatTest.text(post.getWindow().getDecorView(), "回复小蓝:算我一个");
        assertTrue(AppRun.screen(post), comment != null);
        Spanned text = (Spanned) comment.getText();
        // The first LinkSpan covers the replied-to name, and clicking it must open that user's
        // page.
        text.getSpans(0, text.length(), LinkSpan.class)[0].onClick(comment);
        Intent opened = AppRun.started(post, 1000);
        // The started intent's "userbaseinfo" must hold 小蓝's id, not the id of 小红, who wrote the
        // comment.
        assertEquals("回复小蓝 opens 小蓝's page", replied, ((UserBaseInfo) opened.getParcelableExtra("userbaseinfo")).userId);
    }
}
