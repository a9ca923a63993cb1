/*
 * Exercises posting under Robolectric with the device set to 400dp by 1600dp and a new server per
 * test, where setUp registers one account whose MOBILE and PASSWORD login() uses. photo() writes a
 * real JPEG and pick() feeds its path back as the image picker's result, so gather and dynamic
 * screens upload a file without the picker running. The third test switches ApiConfig's token and
 * key to a second user's session to praise and comment on my post, and restores them before
 * opening the message screens.
 */
package com.calnedor.dfwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.personal.DynamicMsgActivity;
import com.calnedor.dfwc.whitecollar.AddDynamicActivity;
import com.calnedor.dfwc.whitecollar.AddGatherActivity;
import com.calnedor.dfwc.whitecollar.CategoryDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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

/** Create a gather, post a dynamic with a photo (past the first-post tip), see comments and praise on my post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PostingTest {
    static final String MOBILE = "13900139011";
    static final String PASSWORD = "secret56";

    @Before
    public void setUp() throws Exception {
        // startServer returns the server register talks to.
        TestAccounts.register(AppRun.startServer(), MOBILE, PASSWORD, "小绿");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** A real JPEG in the app's files dir, as the picker would hand back its path. */
    static String photo() throws Exception {
        // Each call writes the same file name, so a later photo replaces the earlier one.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick0.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(file);
        // JPEG at quality 90, so the file decodes as an image when the screen loads or uploads it.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** Taps the screen's add-photo button and hands the picker's result (one photo) back. */
    static void pick(Activity screen, int addPhoto, String path) throws Exception {
        AppRun.tap(screen, addPhoto);
        // Takes the next started intent off the activity's queue, which the tap must have filled
        // with the picker.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("the picker opens", "me.nereo.multi_image_selector.MultiImageSelectorActivity",
                started.getComponent().getClassName());
        Intent picked = new Intent();
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        // The result carries a one-path list under select_result; receiveResult delivers it with
        // RESULT_OK as the picker's answer.
        picked.putStringArrayListExtra("select_result", list);
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, picked);
        AppRun.idle(200);
    }

    static void login() throws Exception {
        LoginTest.login(LoginTest.openLogin(), MOBILE, PASSWORD);
        assertTrue("logged in", DFWCApplication.isLogin);
    }

    @Test
    public void createGather() throws Exception {
        login();
        Activity add = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), AddGatherActivity.class));
        AppRun.type(add, R.id.f0, "周末骑行");
        AppRun.type(add, R.id.ea, "一起去骑车");
        pick(add, R.id.ee, photo());
        AppRun.tap(add, R.id.e8);
        // Polls at most 30 times with 200 ms idles, about 6000 ms in all, and stops as soon as the
        // screen finishes.
        for (int i = 0; i < 30 && !add.isFinishing(); i++) {
            AppRun.idle(200);
        }
        assertTrue("the screen closes once the server took it: " + AppRun.tip(), add.isFinishing());
        // First page of 10 gathers by time; the checks run on the JSON text, and ".jpg\"" needs a
        // string value ending in .jpg.
        JSONObject list = HttpMethods.getInstance().queryNewGatherPageByTime(1, 10, 0, "", "").toBlocking().first();
        assertTrue("the gather is on the server: " + list, list.toString().contains("周末骑行"));
        assertTrue("with its photo: " + list, list.toString().contains(".jpg\""));
    }

    @Test
    public void postDynamicWithPhoto() throws Exception {
        login();
        int me = DFWCApplication.userNo;
        // The gather is created by a direct multipart POST under /app/v2, bypassing the screens,
        // so the test starts from an existing gather.
        MultipartBody gatherForm = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("publisherId", "" + me).addFormDataPart("title", "读书会")
                .addFormDataPart("content", "每周一本").addFormDataPart("bgcolor", "#ffffff").build();
        JSONObject gatherAnswer = JSON.parseObject(new OkHttpClient().newCall(new Request.Builder()
                .url(AppRun.server.getBaseUrl() + "/app/v2/gather/addGather").post(gatherForm).build())
                .execute().body().string());
        // The groupId from the answer's gather object drives both the detail screen and the later
        // server check.
        long groupId = gatherAnswer.getJSONObject("gather").getLongValue("groupId");

        Intent gatherIntent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetail.class);
        // CategoryDetail takes the gather as pushGroupId, while the add screen's intent must carry
        // it as groupId.
        gatherIntent.putExtra("pushGroupId", groupId);
        Activity gather = AppRun.start(gatherIntent);
        AppRun.idle(1500);
        // The first-post tip covers the page until 知道了 closes it.
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) gather).getSupportFragmentManager();
        ((android.support.v4.app.DialogFragment) fragments.findFragmentByTag("addtip")).getDialog().findViewById(R.id.mb).performClick();
        AppRun.idle(200);
        assertNull("知道了 closes the tip", fragments.findFragmentByTag("addtip"));
        AppRun.tap(gather, R.id.nd);
        Intent addIntent = AppRun.started(gather, 2000);
        assertEquals("the gather's + opens AddDynamicActivity", AddDynamicActivity.class.getName(),
                addIntent.getComponent().getClassName());
        // The -1 default makes a missing groupId extra fail the assert.
        assertEquals("for this gather", groupId, addIntent.getLongExtra("groupId", -1));
        Activity add = AppRun.start(addIntent);
        // Taken off its window and put back, the face panel still holds one pager and one dot row.
        android.view.View faces = add.findViewById(R.id.er);
        // Index and layout params are saved first so the panel goes back into the same slot.
        android.view.ViewGroup parent = (android.view.ViewGroup) faces.getParent();
        int index = parent.indexOfChild(faces);
        android.view.ViewGroup.LayoutParams params = faces.getLayoutParams();
        parent.removeView(faces);
        parent.addView(faces, index, params);
        AppRun.idle(200);
        assertEquals("the face panel's children", 2, ((android.view.ViewGroup) faces).getChildCount());
        AppRun.type(add, R.id.ea, "这周读完了三体");
        pick(add, R.id.ee, photo());
        AppRun.tap(add, R.id.e8);
        for (int i = 0; i < 30 && !add.isFinishing(); i++) {
            AppRun.idle(200);
        }
        assertTrue("the screen closes once the server took it: " + AppRun.tip(), add.isFinishing());
        JSONObject page = HttpMethods.getInstance().queryGatherDetail(me, groupId).toBlocking().first();
        // The gather's detail carries its latest posts' text and photos (rows).
        String posts = String.valueOf(page.getJSONObject("gather").get("rows"));
        assertTrue("the post is in its gather on the server: " + page, posts.contains("这周读完了三体"));
        assertTrue("with its photo: " + posts, posts.contains(".jpg\""));
    }

    @Test
    public void commentsAndPraiseOnMyPostShow() throws Exception {
        TestAccounts.register(AppRun.server, "13900139012", "secret78", "小紫");
        login();
        int me = DFWCApplication.userNo;
        // My post is made through the API; its dynamicId is what the other user targets.
        JSONObject posted = HttpMethods.getInstance().addDynamic(me, 0, "今天的晚霞", "#ffffff", "").toBlocking().first();
        int dynamicId = posted.getJSONObject("dynamic").getIntValue("dynamicId");

        // The other user, with their own session, praises and comments on my post.
        String myToken = ApiConfig.accessToken;
        String myKey = ApiConfig.hmacKey;
        // The second user logs in with no token, and the answer's accesstoken and hmackey become
        // ApiConfig's session.
        JSONObject other = TestAccounts.post(AppRun.server, null, "userInfo/userLogin", "user", "13900139012", "pwd", "secret78");
        ApiConfig.accessToken = other.getString("accesstoken");
        ApiConfig.hmacKey = other.getString("hmackey");
        int otherId = other.getJSONObject("user").getIntValue("userId");
        assertEquals(200, HttpMethods.getInstance().dynamicPraise(dynamicId, otherId).toBlocking().first().getIntValue("code"));
        assertEquals(200, HttpMethods.getInstance().dynamicComment(dynamicId, otherId, 0, "好美的天空").toBlocking().first()
                .getIntValue("code"));
        // Restored before the screens open, so DynamicMsgActivity loads my messages, not the other
        // user's.
        ApiConfig.accessToken = myToken;
        ApiConfig.hmacKey = myKey;

        // pushType 13 opens the comment tab, 12 the praise tab.
        Intent comments = new Intent(RuntimeEnvironment.getApplication(), DynamicMsgActivity.class).putExtra("pushType", 13);
        Activity commentScreen = AppRun.start(comments);
        // Two seconds of idle let the tab load before its text is read for the commenter's
        // nickname and comment.
        AppRun.idle(2000);
        String shown = AppRun.screen(commentScreen);
        assertTrue("the comment shows:\n" + shown, shown.contains("好美的天空") && shown.contains("小紫"));
        Intent praises = new Intent(RuntimeEnvironment.getApplication(), DynamicMsgActivity.class).putExtra("pushType", 12);
        Activity praiseScreen = AppRun.start(praises);
        AppRun.idle(2000);
        shown = AppRun.screen(praiseScreen);
        assertTrue("the praise shows:\n" + shown, shown.contains("小紫") && shown.contains("今天的晚霞"));
    }
}
