/*
 * Shows a member's profile screen: a header with their details, an optional photo strip, and a
 * pull-to-load list of their posts, styled differently in night mode. onCreate fires two or three
 * independent requests (user info, photos in day mode only, and posts). Each request's callback
 * parses the JSON into beans on this activity and then redraws its own part of the list. The three
 * callbacks share the progress dialog through processFlag, so it closes only after the last reply.
 * Photo uploads come back through onActivityResult, run in submit, and then reload the photo
 * strip; the back key and back button return to whichever screen the "flag" extra names.
 */
package com.calnedor.dfwc.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.HomePageContentlvAdapter;
import com.calnedor.dfwc.bean.HomePageContentBean;
import com.calnedor.dfwc.bean.HomePageUserInfoBean;
import com.calnedor.dfwc.bean.PersonalHeadImgBean;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.dialog.HeadIMGDialogFragment;
import com.calnedor.dfwc.interfaces.IDialogClickListener;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.UploadUtils;
import com.calnedor.dfwc.utils.ZodiacUtils;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.CategoryDetailBlack;
import com.calnedor.dfwc.whitecollar.PersonalDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetailBlack;
import com.calnedor.dfwc.whitecollar.Post;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalHomePage extends FragmentActivity {
    private ImageView ivBackground;
    private ImageView ivSex;
    private ImageView ivMarray;
    private RoundedImageView rivHeadImg;
    private TextView tvName;
    private TextView tvLocationAgeJob;
    private TextView tvContent;
    private ListView lvContent;
    private Context mContext;
    private View userInfoView;
    private ImageLoaderUtils ilu;
    private CustomProgressDialog cpd;
    private HomePageUserInfoBean hpuib;
    private HomePageContentlvAdapter hpcla;
    private PullToRefreshListView mPullToRefreshListView;
    private ArrayList<PersonalHeadImgBean> listImgs;
    private static final String TAG = "PersonalHomePage";
    private Bundle bundle;
    /**
     * One-based page of posts last asked for; onPullUpToRefresh raises it before its request, and
     * a failed page request lowers it again.
     */
    private int pageNo = 1;
    /**
     * Backs the list adapter directly, so adding to or clearing this list and then calling
     * refreshContent is how the post list changes.
     */
    private List<HomePageContentBean> listContent = new ArrayList<HomePageContentBean>();
    /**
     * Created once in getContent and reused for every later page and reload, so each reuse must
     * reset both the request code and the values array.
     */
    private AsyncTaskUtils atuContent;
    private ImageView ivAdd;
    /**
     * Local file path of the photo to upload; onActivityResult or the dialog listener in
     * refreshImgViews sets it, and submit reads it on a background thread.
     */
    private String imgPath;
    /**
     * Photo strip header, created on the first photo reply and only ever in day mode; whether it
     * exists changes how list click positions map to posts.
     */
    private View imgsView;
    private LinearLayout llHeadImgs;
    private View dash;
    /**
     * Static link to the running instance, read through getInstance and cleared in onDestroy.
     */
    private static PersonalHomePage php;
    //用来标识请求照片墙、用户个人信息、动态的时候，对话框的状态切换
    private int processFlag = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_home_page);
        DFWCApplication.addActivity(this);
        mContext = this;
        php = this;
        bundle = getIntent().getExtras();//用来传参标识
        // The requests start before initViews, so their callbacks touch views that exist only if
        // they complete after onCreate returns; getUserInfo is the one that shows the progress
        // dialog.
        getUserInfo();
        if (!DFWCApplication.isNight) { //白天才获取照片墙列表
            getUserHeadImgs();
        }
        getContent();
        // Must run before setListeners, which attaches to the list and pull-to-refresh view found
        // here.
        initViews();
        setListeners();
    }
    private void getContent() {
        // Night and day posts come from different endpoints, and ContentDataHandler later reads
        // different fields depending on the same isNight flag.
        atuContent = new AsyncTaskUtils();
        if (DFWCApplication.isNight) {
            atuContent.setUrl("https://www.service-host.example/app/night.aspx");
        } else {
            atuContent.setUrl("https://www.service-host.example/app/Community/Trend.aspx");
        }
        atuContent.setParams(new String[] { "userno", "token", "pageno", "thisuserno" });
        // The values are string snapshots, so pageNo is copied here as "1"; onPullUpToRefresh and
        // refreshData rebuild this array after changing pageNo. The same user number fills both
        // userno and thisuserno.
        atuContent.setValues(new String[] { String.valueOf(DFWCApplication.userNo), String.valueOf(DFWCApplication.token), String.valueOf(pageNo), String.valueOf(DFWCApplication.userNo) });
        // Request codes used by this task: 3 for the first load, 32 for loading the next page, 31
        // for a full reload from page 1.
        atuContent.setRequestCode(3);
        atuContent.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
            private String msg;
            @Override
            public void taskCompleted(int state, int requestCode) {
                LogUtils.v(TAG, "isnight = " + DFWCApplication.isNight);
                LogUtils.v(TAG, "processFlag = " + processFlag);
                if (DFWCApplication.isNight && processFlag == 1) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    processFlag = 0;
                } else if (!DFWCApplication.isNight && processFlag == 2) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    processFlag = 0;
                } else {
                    processFlag++;
                }
                // Ends the pull-to-refresh animation for any outcome, so a failed load does not
                // leave the spinner running.
                if (mPullToRefreshListView != null && mPullToRefreshListView.isRefreshing()) {
                    mPullToRefreshListView.onRefreshComplete();
                }
                if (state == -1) {//网络异常
                    if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {//上拉失败退回执行原数据pagenum的值
                        // Undoes the increment made in onPullUpToRefresh, so the next pull asks
                        // for the same page again: asking for page 3 fails, pageNo goes back to 2,
                        // and the next pull asks for 3 once more.
                        pageNo = pageNo  - 1;
                    }
                    Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
                }
                if (state == -2) {//请求数据异常
                    if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                        pageNo = pageNo  - 1;
                    }
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                if (state == 0) {//成功
                    // A first load or next-page load that brings no posts leaves the list
                    // untouched, so the adapter is not created until there is data. Both branches
                    // below do the same thing.
                    if (listContent != null && listContent.size() > 0) {
                        if (requestCode == 32) {//上拉加载刷新列表数据
                            refreshContent();
                        } else {
                            refreshContent();
                        }
                    }
                    // A reload redraws even when it emptied the list, so posts that were removed
                    // stop showing.
                    if (requestCode == 31 && listContent != null) {
                        refreshContent();
                    }
                }
            }

            @Override
            public int dataReturn(Object result, int requestCode) {
                if (result == null) {
                    return -1;
                }
                LogUtils.v(TAG, "user dong tai result = " + result);
                JSONObject obj1 = JSON.parseObject(result.toString());
                if (obj1.getBooleanValue("state")) {
                    // Clearing happens only on a successful reload, so a failed reload keeps the
                    // old posts on screen.
                    if (requestCode == 31 && listContent != null) {//重新加载时清空数据
                        listContent.clear();
                    }
                    // Appends the parsed posts to listContent.
                    ContentDataHandler(obj1);
                } else {
                    msg = obj1.getString("message");
                    return -2;
                }
                return 0;
            }
        });
        atuContent.requestService(2);
    }
    /**
     * Builds the adapter the first time there is data; later calls just tell it that the shared
     * list has changed.
     */
    private void refreshContent() {
        if (hpcla == null) {
            hpcla = new HomePageContentlvAdapter(mContext, listContent);
            lvContent.setAdapter(hpcla);
        } else {
            hpcla.notifyDataSetChanged();
        }
    }
    /**
     * Turns each entry of the "trends" array into a post bean and appends it. A missing or empty
     * array adds nothing, and nothing is cleared here.
     */
    private void ContentDataHandler(JSONObject obj1) {
        JSONArray arr1 = obj1.getJSONArray("trends");
        if (arr1 == null || arr1.size() <= 0) {
            return;
        } else {
            for (int i = 0; i < arr1.size(); i++) {
                JSONObject obj2 = arr1.getJSONObject(i);
                HomePageContentBean hpcb = new HomePageContentBean();
                hpcb.setId(obj2.getIntValue("id"));
                hpcb.setType(obj2.getString("type"));
                hpcb.setTitle(obj2.getString("title"));
                if (DFWCApplication.isNight) {//夜间
                    hpcb.setTime(obj2.getString("replydate"));
                    hpcb.setName(obj2.getString("zodiac"));
                    hpcb.setHeadImgUrl("drawable://" + ZodiacUtils.find(obj2.getIntValue("zodiacCode")));
                } else {//白天
                    hpcb.setTime(obj2.getString("ctime"));
                    hpcb.setName(obj2.getString("usercode"));
                    hpcb.setAge(obj2.getString("nl"));
                    // By day the avatar is a server file name joined onto the user files base URL.
                    hpcb.setHeadImgUrl("http://www.service-host.example/userfiles/" + obj2.getString("picfile"));
                }
                hpcb.setUserno(obj2.getIntValue("userno"));
                hpcb.setSex(obj2.getString("sex"));
                hpcb.setJob(obj2.getString("post"));
                hpcb.setLocation(obj2.getString("city"));
                hpcb.setView(obj2.getIntValue("querycount"));
                hpcb.setLove(obj2.getIntValue("z"));
                hpcb.setBgColor(obj2.getString("bgcolor"));
                // Picture paths are joined onto the server root; posts with no pictures keep
                // whatever default list the bean has.
                JSONArray arr2 = obj2.getJSONArray("pics");
                if (arr2 != null && arr2.size() > 0) {
                    ArrayList<String> list = new ArrayList<String>();
                    for (int j = 0; j < arr2.size(); j++) {
                        list.add("http://www.service-host.example/" + arr2.getString(j));
                    }
                    hpcb.setListimg(list);
                }
                listContent.add(hpcb);
            }
        }
    }
    private void setListeners() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新不处理
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page before asking; taskCompleted steps it back if the request
                // fails.
                pageNo = pageNo  + 1;
                atuContent.setRequestCode(32);
                atuContent.setValues(new String[] { String.valueOf(DFWCApplication.userNo), String.valueOf(DFWCApplication.token), String.valueOf(pageNo), String.valueOf(DFWCApplication.userNo) });
                atuContent.requestService(2);
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header views too, so post indexes start after the headers.
                if (position >= 2) { //>>因为listview增加了2个头部元素并且位置变化，增加了相册列表。
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "PersonalHomePage");
                    // Subtracts one more when the photo strip header exists. By day with the
                    // strip, position 3 gives 3 − 2 − 1 = 0, the first post; at night, position 2
                    // gives 0.
                    int pos = position - 2; //减去头部元素的数量
                    if (imgsView != null) {
                        pos = pos - 1;
                    }
                    if (pos < 0) {
                        return;
                    }
                    bundle.putInt("id", listContent.get(pos).getId());
                    intent.putExtras(bundle);
                    intent.setClass(mContext, DFWCApplication.isNight ? PersonalDetailBlack.class : PersonalDetail.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Requests the user's photo list; used at startup in day mode, after a successful upload, and
     * from refreshImgData.
     */
    private void getUserHeadImgs() {
        AsyncTaskUtils atu = new AsyncTaskUtils();
        atu.setUrl("https://www.service-host.example/app/Common.aspx");
        atu.setParams(new String[] { "userno", "token", "action" });
        atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token, "UserPics" });
        atu.setRequestCode(0);
        atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
            private String msg;
            @Override
            public void taskCompleted(int state, int requestCode) {
                LogUtils.v(TAG, "isnight = " + DFWCApplication.isNight);
                LogUtils.v(TAG, "processFlag = " + processFlag);
                if (DFWCApplication.isNight && processFlag == 1) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    processFlag = 0;
                } else if (!DFWCApplication.isNight && processFlag == 2) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    processFlag = 0;
                } else {
                    processFlag++;
                }
                if (state == -1) {//网络异常
                    Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
                }
                if (state == -2) {//请求数据异常
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                // ImgsDataHandler creates listImgs on every successful reply, so an empty reply
                // still redraws the strip, which then shows only the add button.
                if (state == 0 && listImgs != null) {
                    refreshImgViews();
                }
            }
            @Override
            public int dataReturn(Object result, int requestCode) {
                if (result == null) {
                    return -1;
                }
                LogUtils.v(TAG, "user head img result = " + result);
                JSONObject obj1 = JSON.parseObject(result.toString());
                // The counter step above has already run, so this reply counts toward closing the
                // dialog whether it succeeded or not.
                if (obj1.getBooleanValue("state")) {
                    ImgsDataHandler(obj1);
                } else {
                    msg = obj1.getString("message");
                    return -2;
                }
                return 0;
            }
        });
        atu.requestService(2);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request code 1 returns a content URI for a picked image; the MediaStore DATA column is
        // queried to turn it into a file path for the upload.
        case 1:
            if (resultCode == RESULT_OK) {
                Uri url = data.getData();
                try {
                    String[] pojo = { MediaStore.Images.Media.DATA };
                    // managedQuery ties the cursor to this activity's lifecycle, so it is not
                    // closed here.
                    Cursor cursor = managedQuery(url, pojo, null, null, null);
                    if (cursor != null) {
                        int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        // Only the first row is read; any exception from the query or cursor ends
                        // in the empty catch with no upload and no message.
                        String path = cursor.getString(colunm_index);
                        imgPath = path;
                        submit();
                    }
                } catch (Exception e) {
                }
            }
            break;
        case 2:
            // Request code 2 carries no path in the result, so submit uploads whatever imgPath was
            // set beforehand, for example by the dialog listener in refreshImgViews.
            if (resultCode == RESULT_OK) {
                submit();
            }
            break;
        default:
            break;
        }
    }
    /**
     * Uploads the file at imgPath as a multipart "pic" part together with the user number, token
     * and upload action, while showing the progress dialog.
     */
    private void submit() {
        if (cpd == null) {
            cpd = new CustomProgressDialog();
        }
        cpd.show(getSupportFragmentManager(), "process");
        new AsyncTask<String, Void, Object>() {
            @Override
            protected Object doInBackground(String... params) {
                String result = null;
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("userno", String.valueOf(DFWCApplication.userNo));
                params1.put("token", DFWCApplication.token);
                params1.put("action", "UploadUserPics");
                Map<String, File> file = new HashMap<String, File>();
                file.put("pic", new File(imgPath));
                try {
                    // An IOException leaves the result null, which onPostExecute reports as a
                    // network error.
                    result = UploadUtils.post("https://www.service-host.example/app/Common.aspx", params1, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }
            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // This path always closes the dialog itself and does not touch processFlag.
                if (result == null) {
                    Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
                } else {
                    LogUtils.v(TAG, "result = " + result);
                    JSONObject obj1 = JSON.parseObject(result.toString());
                    if (obj1.getBooleanValue("state")) {
                        Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                        // Reloads the photo list so the new photo appears in the strip.
                        getUserHeadImgs();
                    } else {
                        Toast.makeText(mContext, obj1.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }
    /**
     * Rebuilds the photo strip header from listImgs: one add button first, then one thumbnail per
     * photo.
     */
    private void refreshImgViews() {
        if (ilu == null) {
            ilu = new ImageLoaderUtils(mContext);
        }
        // The header view is inflated once and reused. On later calls it is taken out of the list
        // first, so it is never added twice, and then added again after the user info header.
        if (imgsView == null) {
            imgsView = LayoutInflater.from(mContext).inflate(R.layout.home_page_imgs_view, null);
            llHeadImgs = (LinearLayout) imgsView.findViewById(R.id.ll_home_page_imgs);
        } else {
            lvContent.removeHeaderView(imgsView);
        }
        llHeadImgs.removeAllViews();
        // 第一个位置是添加按钮，其后是照片
        for (int i = 0; i <= listImgs.size(); i++) {
            ImageView iv = new ImageView(mContext);
            // Each tile is 80 dp square with a 5 dp gap on the right; with a density of 2.0 that
            // is 160 px and 10 px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip2px(mContext, 80), dip2px(mContext, 80));
            lp.rightMargin = dip2px(mContext, 5);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                iv.setImageResource(R.drawable.home_page_add);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HeadIMGDialogFragment hidf = new HeadIMGDialogFragment();
                        hidf.show(getSupportFragmentManager(), "img");
                        hidf.setClickListener(new IDialogClickListener() {
                            @Override
                            public void onClick(int flag, String text) {
                                // The dialog reports a file path through this callback; it is
                                // stored for a later submit, which onActivityResult starts.
                                imgPath = text;
                            }
                        });
                    }
                });
            } else {
                // Shows a placeholder head image until the thumbnail loads; a click opens the
                // album at this photo's index.
                ilu.displayImage(listImgs.get(i-1).getUrl(), iv, R.drawable.no_img_head);
                iv.setOnClickListener(new ImgClickListener(i-1));
            }
            llHeadImgs.addView(iv);
        }
        lvContent.addHeaderView(imgsView);
    }
    /**
     * Remembers which photo in listImgs a thumbnail shows, so the album can open at that photo.
     */
    private class ImgClickListener implements View.OnClickListener {
        private int flag;

        public ImgClickListener(int i) {
            flag = i;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", flag);
            bundle.putString("flag", "PersonalHomePage");
            // Passes the whole photo list along with the index, so the album can page through
            // every photo starting at the one clicked.
            bundle.putParcelableArrayList("data", listImgs);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(PersonalHomePage.this, UserAlbum.class);
            startActivity(intent);
        }
    }
    /**
     * Rebuilds listImgs in place from the "userpics" array: it is emptied first, so a reload
     * replaces the old photos rather than adding to them, and an empty reply leaves it empty.
     */
    private void ImgsDataHandler(JSONObject obj1) {
        JSONArray arr = obj1.getJSONArray("userpics");
        if (listImgs == null) {
            listImgs = new ArrayList<PersonalHeadImgBean>();
        }
        listImgs.clear();
        if (arr == null || arr.size() <= 0) {
            return;
        }
        for (int i = 0; i < arr.size(); i++) {
            JSONObject obj2 = arr.getJSONObject(i);
            PersonalHeadImgBean phib = new PersonalHeadImgBean();
            phib.setId(obj2.getIntValue("pic_id"));
            phib.setPraiseCount(obj2.getIntValue("praiseCount"));
            phib.setIfPraised(obj2.getIntValue("ifPraised"));
            phib.setUrl("http://www.service-host.example/" + obj2.getString("picFile"));
            listImgs.add(phib);
        }
    }
    /**
     * The only startup request that shows the progress dialog; the dialog is created once and
     * reused by submit.
     */
    private void getUserInfo() {
        if (cpd == null) {
            cpd = new CustomProgressDialog();
        }
        // Shown before any request starts, so the processFlag counting in each callback closes
        // this dialog.
        cpd.show(getSupportFragmentManager(), "process");
        AsyncTaskUtils atu = new AsyncTaskUtils();
        atu.setUrl("https://www.service-host.example/app/Common.aspx");
        atu.setParams(new String[] { "userno", "token", "action" });
        atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token, "UserInfo" });
        atu.setRequestCode(0);
        atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
            private String msg;
            @Override
            public void taskCompleted(int state, int requestCode) {
                if (DFWCApplication.isNight && processFlag == 1) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    processFlag = 0;
                } else if (!DFWCApplication.isNight && processFlag == 2) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    processFlag = 0;
                } else {
                    processFlag++;
                }
                if (state == -1) {//网络异常
                    Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
                }
                if (state == -2) {//请求数据异常
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                if (state == 0) {
                    refreshViews();
                }
            }
            @Override
            public int dataReturn(Object result, int requestCode) {
                if (result == null) {
                    return -1;
                }
                LogUtils.v(TAG, "user info result = " + result);
                JSONObject obj1 = JSON.parseObject(result.toString());
                if (obj1.getBooleanValue("state")) {
                    DataHandler(obj1);
                } else {
                    msg = obj1.getString("message");
                    return -2;
                }
                return 0;
            }
        });
        atu.requestService(2);
    }
    @SuppressLint("NewApi")
    private void refreshViews() {
        // Replaces any earlier image loader, including one refreshImgViews may have made.
        ilu = new ImageLoaderUtils(mContext);
        ilu.displayImage(hpuib.getHeadurl(), rivHeadImg, R.drawable.no_img_head);
        LogUtils.v(TAG, "sex = " + hpuib.getSex());
        // Any sex value other than "男" gets the female background and label.
        if (hpuib.getSex().equals("男")) {
            ivBackground.setImageResource(R.drawable.home_page_male_bg);
            ivSex.setImageResource(R.drawable.home_page_male_label);
        } else {
            ivBackground.setImageResource(R.drawable.home_page_female_bg);
            ivSex.setImageResource(R.drawable.home_page_female_label);
        }
        // Only the value "0" counts as unmarried; any other value shows the married icon.
        if (hpuib.getMarry().equals("0")) {
            ivMarray.setImageResource(R.drawable.home_page_no_marry);
        } else {
            ivMarray.setImageResource(R.drawable.home_page_yes_marry);
        }
        tvName.setText(hpuib.getUsername());
        // Formats the summary as "[city] age岁/job", e.g. city Paris, age 28, job Designer gives
        // "[Paris] 28岁/Designer".
        tvLocationAgeJob.setText("[" + hpuib.getLocation() + "] " + hpuib.getAge() + "岁/" + hpuib.getJob());
        // A null or empty signature falls back to a fixed default line.
        tvContent.setText((hpuib.getContent() != null && hpuib.getContent().length() > 0) ? hpuib.getContent() : "永远相信美好的事即将发生哈");
        // setLayerType only exists from API 11 on, hence the version check and the NewApi
        // suppression; the dash view is then drawn in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dash.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    /**
     * Copies the "userinfo" object into a new bean that replaces the old one; the head image file
     * name is joined onto the user files base URL.
     */
    private void DataHandler(JSONObject obj1) {
        JSONObject obj2 = obj1.getJSONObject("userinfo");
        hpuib = new HomePageUserInfoBean();
        hpuib.setUserno(obj2.getIntValue("userno"));
        hpuib.setUsername(obj2.getString("usercode"));
        hpuib.setSex(obj2.getString("sex"));
        hpuib.setAge(obj2.getString("nl"));
        hpuib.setJob(obj2.getString("post"));
        hpuib.setLocation(obj2.getString("city"));
        hpuib.setHeadurl("http://www.service-host.example/userfiles/" + obj2.getString("picfile"));
        hpuib.setDate(obj2.getString("birthday"));
        hpuib.setMarry(obj2.getString("marry"));
        hpuib.setPhone(obj2.getString("mobil"));
        hpuib.setMsn(obj2.getString("msn"));
        hpuib.setCropname(obj2.getString("corpname"));
        hpuib.setContent(obj2.getString("content"));
        hpuib.setHouse(obj2.getString("house"));
        hpuib.setCar(obj2.getString("car"));
        hpuib.setEducation(obj2.getString("education"));
        hpuib.setHeight(obj2.getString("height"));
        hpuib.setIncome(obj2.getString("income"));
        hpuib.setFriendFlag(obj2.getIntValue("friendFlag"));
    }
    /**
     * Builds the user info header and finds the list inside the pull-to-refresh view; night mode
     * then recolours the title bar, list and divider and swaps the add icon.
     */
    private void initViews() {
        userInfoView = LayoutInflater.from(mContext).inflate(R.layout.home_page_user_info, null);
        rivHeadImg = (RoundedImageView) userInfoView.findViewById(R.id.riv_home_page_head_img);
        tvName = (TextView) userInfoView.findViewById(R.id.tv_home_page_user_name);
        ivBackground = (ImageView) userInfoView.findViewById(R.id.iv_personal_home_page_bg);
        ivSex = (ImageView) userInfoView.findViewById(R.id.iv_home_page_sex);
        ivMarray = (ImageView) userInfoView.findViewById(R.id.iv_home_page_marry);
        tvLocationAgeJob = (TextView) userInfoView.findViewById(R.id.tv_home_page_location_age_job);
        tvContent = (TextView) userInfoView.findViewById(R.id.tv_home_page_content);
        dash = userInfoView.findViewById(R.id.v_home_page_dash);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_home_page);
        lvContent = mPullToRefreshListView.getRefreshableView();
        // The user info header is added first, so it sits above the photo strip header that
        // refreshImgViews adds later.
        lvContent.addHeaderView(userInfoView);
        // Setting a null adapter after the header is added lets the ListView show the header
        // before any posts arrive; refreshContent later sets the real adapter.
        lvContent.setAdapter(null);
        if (DFWCApplication.isNight) {
            mPullToRefreshListView.setBackgroundColor(Color.WHITE);
            lvContent.setBackgroundColor(Color.parseColor("#292929"));
            RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_personal_home_page_title);
            rlTitle.setBackgroundColor(Color.BLACK);
            TextView tvTitle = (TextView) findViewById(R.id.tv_home_page_title);
            tvTitle.setTextColor(Color.WHITE);
            TextView tvDetail = (TextView) findViewById(R.id.tv_home_page_detail);
            tvDetail.setTextColor(Color.WHITE);
            lvContent.setDivider(getResources().getDrawable(android.R.color.darker_gray));
            ivAdd = (ImageView) findViewById(R.id.iv_personal_home_page_add);
            ivAdd.setImageResource(R.drawable.black_wc_add);
        }
    }
    /**
     * Dispatches clicks on the back arrow, the details link and the add icon by view id; the add
     * icon opens the post screen, tagged with this screen's flag.
     */
    public void clickListeners(View v) {
        switch (v.getId()) {
        case R.id.iv_home_page_back:
            goBack();
            break;
        case R.id.tv_home_page_detail:
            goDetail();
            break;
        case R.id.iv_personal_home_page_add:
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("flag", "PersonalHomePage");
            intent.putExtras(bundle);
            intent.setClass(mContext, Post.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
    private void goDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "PersonalHomePage");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, UserDetailInfo.class);
        startActivity(intent);
    }
    private void goBack() {
        Intent intent = new Intent();
        // The screen named is the one below, kept with its extras; it comes to the front instead of a new
        // copy without them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The "flag" extra passed to this screen picks the screen to return to; with any other
        // value nothing is started and this screen stays open.
        if (bundle.getString("flag").equals("MainActivity")) {
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        } else if (bundle.getString("flag").equals("PersonalDetail")) {
            intent.setClass(this, PersonalDetail.class);
            startActivity(intent);
        } else if (bundle.getString("flag").equals("PersonalDetailBlack")) {
            intent.setClass(this, PersonalDetailBlack.class);
            startActivity(intent);
        } else if (bundle.getString("flag").equals("CategoryDetail")) {
            intent.setClass(this, CategoryDetail.class);
            startActivity(intent);
        } else if (bundle.getString("flag").equals("CategoryDetailBlack")) {
            intent.setClass(this, CategoryDetailBlack.class);
            startActivity(intent);
        } else if (bundle.getString("flag").equals("MessageList")) {
            intent.setClass(this, MessageList.class);
            startActivity(intent);
        }
    }
    /**
     * CallBack_Event 系统返回键
     */
    @Override
    public void onBackPressed() {
        // Does not call the superclass, so the back key leaves this screen only through goBack.
        goBack();
    }
    /**
     * Converts dp to pixels and rounds half up: 5 dp at a density of 1.5 gives 7.5 + 0.5 = 8 px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Returns the instance stored in onCreate, or null once that instance has been destroyed.
     */
    public static PersonalHomePage getInstance() {
        return php == null ? null : php;
    }
    /**
     * Reloads posts from page 1 under request code 31, which makes dataReturn clear the list on
     * success. It does nothing if getContent has not run yet.
     */
    public void refreshData() {
        if (atuContent != null) {
            pageNo = 1;
            atuContent.setRequestCode(31);
            atuContent.setValues(new String[] { String.valueOf(DFWCApplication.userNo), String.valueOf(DFWCApplication.token), String.valueOf(pageNo), String.valueOf(DFWCApplication.userNo) });
            atuContent.requestService(2);
        }
    }
    /**
     * Reloads the photo list; the strip header is rebuilt when the reply comes back.
     */
    public void refreshImgData() {
        getUserHeadImgs();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Starts and pauses the analytics session together with the activity's own resume and
        // pause.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        // Clears the static link only if it still points to this instance, so an older screen
        // being destroyed does not clear a newer one's link.
        if (php == this) {
            php = null;
        }
        super.onDestroy();
    }
}
