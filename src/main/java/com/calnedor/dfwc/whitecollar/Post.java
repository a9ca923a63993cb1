/*
 * Composes and uploads a post in one of two modes chosen by `type`: a text-and-images item (1) or
 * a titled group item (2). Each mode has its own edit fields, image path list and grid adapter,
 * and switching tabs empties the inactive mode. Camera shots are added in onActivityResult; album
 * picks arrive through the shared static PostImgsData.imgs list, which onResume moves into the
 * active list. Submitting checks the input, calls goBack, then runs an AsyncTask that posts a form
 * map plus image files with HttpUploader and reports the JSON "state" result. The lists and mode
 * survive recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.calnedor.dfwc.whitecollar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.GridViewFaceAdapter;
import com.calnedor.dfwc.adapter.PostImgsAdapter;
import com.calnedor.dfwc.data.PostImgsData;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.dialog.SingleImageDialog;
import com.calnedor.dfwc.dialog.SingleImageDialog.ISingleImageListener;
import com.calnedor.dfwc.personal.PersonalHomePage;
import com.calnedor.dfwc.util.HttpUploader;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 发布动态
 */
@SuppressLint("NewApi")
public class Post extends FragmentActivity{

    private TextView tvThrend;// 动态
    private TextView tvTogether;// 扎堆
    private FrameLayout flTogether;// 属于扎堆的布局
    private LinearLayout llThrend;// 属于动态的布局
    private Context mContext;// 上下文
    /**
     * Only editTogether, editThrend and onRestoreInstanceState change it; onResume, emoji
     * insertion, the camera result, the album limit and submit all branch on it to pick the fields
     * and list of one mode.
     */
    private int type = 1;// 类型 1代表发布动态 2代表发布扎堆
    private EditText etThrendContent;// 输入动态
    private EditText etTogetherContent;// 扎堆内容
    private EditText etTogetherTitle;// 扎堆标题
    /**
     * Set by photo() just before the camera starts and read when request 20 returns; it is saved
     * in onSaveInstanceState because the activity can be recreated while the camera app is in
     * front.
     */
    private String photoImgPath;// 相机拍照之后的路径
    private GridView gvThrendImg;// 动态图片展示
    private GridView gvTogetherImg;// 扎堆图片展示
    /**
     * Created lazily on the first image of its mode and bound to the list object itself, so adding
     * or removing paths and then calling notifyDataSetChanged refreshes the grid.
     */
    private PostImgsAdapter piaThrend;// 动态内容图片适配器
    private PostImgsAdapter piaTogether;// 扎堆内容图片适配器
    /**
     * Local file paths, uploaded in order as pic1, pic2 and so on; at most 9 are allowed by
     * clickListeners and album().
     */
    private ArrayList<String> imgsUrlThrend = new ArrayList<String>();// 动态图片路径
    private ArrayList<String> imgsUrlTogether = new ArrayList<String>();// 扎堆图片路径
    private ImageView ivEmoji;// 表情图标
    private GridView gvEmoji;// 表情网格
    private GridViewFaceAdapter gvfa;// 表情适配器
    /**
     * True while the emoji grid is visible and the keyboard hidden; showViews toggles it and
     * etClick resets it to false.
     */
    private boolean showEmoji = false;// 是否显示表情
    /**
     * The edit field the soft keyboard is shown for; tab clicks set it to the first field of the
     * mode and field clicks set it to the field tapped.
     */
    private View view;// 当前输入框，控制表情与输入法切换
    private InputMethodManager imm;// 输入法管理器
    private static final String TAG = "Post";// 日志标签
    private CustomProgressDialog cpd;// 进度提示框
    /**
     * One dialog object shared by both image grids; each tap replaces its arguments and its delete
     * listener.
     */
    private SingleImageDialog sid;// 图片浏览弹出框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before setListeners, because the listeners are attached to views that
        // initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post);
        DFWCApplication.addActivity(this);
        mContext = this;
        initViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause for session tracking.
        MobclickAgent.onResume(this);
        // Runs after onActivityResult, so album picks stored in the shared list are appended to
        // the active mode's list here. For example, 2 images already shown plus 3 picks gives 5.
        // The shared list is then cleared so the same picks are not added again on the next
        // resume.
        if (null != PostImgsData.imgs && PostImgsData.imgs.size() > 0) {
            if (type == 1) {
                imgsUrlThrend.addAll(PostImgsData.imgs);
                if (null == piaThrend) {
                    piaThrend = new PostImgsAdapter(this, imgsUrlThrend);
                    gvThrendImg.setAdapter(piaThrend);
                }
                piaThrend.notifyDataSetChanged();
            } else {
                imgsUrlTogether.addAll(PostImgsData.imgs);
                if (null == piaTogether) {
                    piaTogether = new PostImgsAdapter(this, imgsUrlTogether);
                    gvTogetherImg.setAdapter(piaTogether);
                }
                piaTogether.notifyDataSetChanged();
            }
            PostImgsData.imgs.clear();
        }
    }

    private void setListeners() {
        gvEmoji.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Emojis are not inserted while the title field has focus, so the title stays
                // plain text. The emoji goes into the content field of the active mode.
                if (!etTogetherTitle.hasFocus()) {
                    // The inserted text is the emoji's tag string. An ImageSpan covering the whole
                    // string draws the drawable whose resource id is the adapter's item id, so
                    // getText().toString() at submit time still yields the tag text.
                    SpannableString ss = new SpannableString(view.getTag()
                            .toString());
                    Drawable d = getResources().getDrawable(
                            (int) gvfa.getItemId(position));
                    d.setBounds(0, 0, 30, 30);// 设置表情图片的显示大小
                    ImageSpan span = new ImageSpan(d,
                            ImageSpan.ALIGN_BOTTOM);
                    ss.setSpan(span, 0, view.getTag().toString().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Inserts at the cursor position of the active content field, so the emoji
                    // lands where the user is typing.
                    if (type == 1) {
                        etThrendContent.getText()
                                .insert(etThrendContent.getSelectionStart(), ss);
                    } else {
                        etTogetherContent.getText().insert(
                                etTogetherContent.getSelectionStart(), ss);
                    }
                }
            }
        });
        gvThrendImg.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The dialog gets the tapped path and index; its delete callback removes that
                // index from this grid's list and refreshes the grid.
                if (null == sid) {
                    sid = new SingleImageDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putString("file", imgsUrlThrend.get(position));
                bundle.putInt("position", position);
                sid.setArguments(bundle);
                sid.show(getSupportFragmentManager(), "img");
                // The listener is replaced on every tap, so a delete always acts on the list of
                // the grid that was tapped last.
                sid.setClickListener(new ISingleImageListener() {
                    
                    @Override
                    public void delete(int position) {
                        imgsUrlThrend.remove(position);
                        piaThrend.notifyDataSetChanged();
                    }
                });
            }
        });
        gvTogetherImg.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Same flow as the trend grid, but for the group mode's list and adapter.
                if (null == sid) {
                    sid = new SingleImageDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putString("file", imgsUrlTogether.get(position));
                bundle.putInt("position", position);
                sid.setArguments(bundle);
                sid.show(getSupportFragmentManager(), "img");
                sid.setClickListener(new ISingleImageListener() {
                    
                    @Override
                    public void delete(int position) {
                        imgsUrlTogether.remove(position);
                        piaTogether.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void initViews() {
        tvThrend = (TextView) this.findViewById(R.id.tv_post_trend);
        tvTogether = (TextView) this.findViewById(R.id.tv_post_together);
        // The trend tab starts selected, matching the default type of 1 and the starting keyboard
        // target set below.
        tvThrend.setSelected(true);
        llThrend = (LinearLayout) this.findViewById(R.id.ll_post_trend);
        flTogether = (FrameLayout) this.findViewById(R.id.fl_post_together);
        gvEmoji = (GridView) this.findViewById(R.id.gv_post_emoji);
        gvfa = new GridViewFaceAdapter(this);
        gvEmoji.setAdapter(gvfa);
        etThrendContent = (EditText) this.findViewById(R.id.et_post_trend_content);
        etTogetherContent = (EditText) this.findViewById(R.id.et_post_together_content);
        etTogetherTitle = (EditText) this.findViewById(R.id.et_post_together_title);
        // The keyboard targets the trend content field until a tab or another field is clicked.
        view = etThrendContent;
        gvThrendImg = (GridView) this.findViewById(R.id.gv_post_trend_imgs);
        gvTogetherImg = (GridView) this.findViewById(R.id.gv_post_together_imgs);
        ivEmoji = (ImageView) this.findViewById(R.id.iv_post_emoji);
        // Night mode replaces the layout's background colors and the two content text colors with
        // fixed values; day mode keeps the layout's own.
        if (DFWCApplication.isNight) {
            LinearLayout ll = (LinearLayout) this.findViewById(R.id.ll_post_all_bg);
            ll.setBackgroundColor(Color.parseColor("#292929"));
            RelativeLayout rlTitle = (RelativeLayout) this.findViewById(R.id.rl_post_title);
            rlTitle.setBackgroundColor(Color.parseColor("#000000"));
            FrameLayout flContent = (FrameLayout) this.findViewById(R.id.fl_post_content);
            flContent.setBackgroundColor(Color.parseColor("#000000"));
            LinearLayout llBottom = (LinearLayout) this.findViewById(R.id.ll_post_bottom);
            llBottom.setBackgroundColor(Color.parseColor("#000000"));
            etThrendContent.setTextColor(Color.parseColor("#ffffff"));
            etTogetherContent.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Dispatches clicks by view id. Tab clicks set the tab state, the keyboard target and the
     * mode, and field clicks make the tapped field the keyboard target.
     */
    public void clickListeners(View v) {
        switch (v.getId()) {
        case R.id.iv_post_back:
            goBack();
            break;
        case R.id.tv_post_submit:
            submit();
            break;
        case R.id.tv_post_trend:
            tvThrend.setSelected(true);
            tvTogether.setSelected(false);
            view = etThrendContent;
            // editThrend switches the type and also empties the group title, content and images.
            editThrend();
            break;
        case R.id.tv_post_together:
            tvThrend.setSelected(false);
            tvTogether.setSelected(true);
            view = etTogetherTitle;
            // The keyboard target becomes the title, the first field of the group form.
            editTogether();
            break;
        case R.id.et_post_trend_content:
            // Tapping a field hides the emoji grid and shows the keyboard for that field through
            // etClick.
            view = v;
            etClick();
            break;
        case R.id.et_post_together_title:
            view = v;
            etClick();
            break;
        case R.id.et_post_together_content:
            view = v;
            etClick();
            break;
        case R.id.iv_post_photo:
            // Adding stops when either list holds 9 paths. Switching modes empties the inactive
            // list, so in practice this is the active mode's count.
            if (9 == imgsUrlThrend.size() || 9 == imgsUrlTogether.size()) {
                Toast.makeText(this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
            } else {
                // Cleared before the picker starts so that no stale entries are merged into the
                // list on the next onResume.
                PostImgsData.imgs.clear();
                photo();
            }
            break;
        case R.id.iv_post_album:
            if (9 == imgsUrlThrend.size() || 9 == imgsUrlTogether.size()) {
                Toast.makeText(this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
            } else {
                PostImgsData.imgs.clear();
                album();
            }
            break;
        case R.id.iv_post_emoji:
            showViews();
            break;
        }
    }

    /**
     * type 1 goes to submitThrend and any other value goes to submitCategory.
     */
    private void submit() {
        if (type == 1) {
            submitThrend();
        } else {
            submitCategory();
        }
    }

    private void submitCategory() {
        // A title is required. After that, either content text or at least one image must be
        // present, and an empty body with images is accepted.
        final String title = etTogetherTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(mContext, "请输入扎堆题目", Toast.LENGTH_SHORT).show();
        } else {
            final String content = etTogetherContent.getText().toString();
            if (TextUtils.isEmpty(content)&&imgsUrlTogether.size()==0) {
                Toast.makeText(mContext, "请输入扎堆正文或者选择上传图片", Toast.LENGTH_SHORT).show();
            } else {
                // goBack and the toast run before the upload starts, so the user leaves the screen
                // while the task works; the outcome is only reported later by a toast.
                goBack();
                Toast.makeText(mContext, "稍等片刻，正在努力上传中",Toast.LENGTH_SHORT).show();
                // Title and content are captured as final strings. The image list is read on the
                // background thread when the task runs.
                AsyncTask<String, Void, Object> task = new AsyncTask<String, Void, Object>() {
                    
                    

                    @Override
                    protected Object doInBackground(String... params) {
                        // The form fields are userno, token, title, action "AddGroup", bgcolor and
                        // info (the body text).
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("userno", String.valueOf(DFWCApplication.userNo));
                        map.put("token", DFWCApplication.token);
                        map.put("title", title);
                        map.put("action","AddGroup");
                        // nextInt(8) gives an index from 0 to 7, so the color_bg array must hold
                        // at least 8 entries. Only the first 8 are ever picked.
                        String[] bgcolors = getResources().getStringArray(R.array.color_bg);
                        int color;
                        Random r=new Random();
                        color=r.nextInt(8);
                        map.put("bgcolor",bgcolors[color]);
                        map.put("info", content);
                        // Both arrays stay null when there are no images. Otherwise they are
                        // paired by index: three images give names pic1, pic2 and pic3 for the
                        // three files.
                        File[] files=null;
                        String[] fileParams=null;
                        if(null!=imgsUrlTogether&&imgsUrlTogether.size()>0){
                            fileParams =new String[imgsUrlTogether.size()];
                            files=new File[imgsUrlTogether.size()];
                            for (int i = 0; i < imgsUrlTogether.size(); i++) {
                                fileParams[i]="pic"+(i+1);
                                files[i]=new File(imgsUrlTogether.get(i));
                            }
                        }
                        
                        String response=null;
                        // Night mode posts to a different endpoint than day mode. An IOException
                        // is only logged and leaves response null, which onPostExecute reports as
                        // a network exception.
                        try {
                            if (DFWCApplication.isNight) {
                                response=HttpUploader.upload("https://www.app-server.example/app/night.aspx", map, fileParams, files);
                            } else {
                                response=HttpUploader.upload("https://www.app-server.example/app/community/Gather.aspx", map, fileParams, files);
                            }
                        } catch (IOException e) {
                            LogUtils.v(TAG, "e = "+e.toString());
                        }
                        return response;
                    }
                    
                    @Override
                    protected void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        // Runs on the UI thread. The progress dialog is dismissed only if it
                        // exists and is showing.
                        if (null!=cpd&&cpd.isShowing()) {
                            cpd.dismiss();
                        }
                        if (null == result) {
                            Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.v(TAG, "result = "+result);
                            // The reply is parsed as a JSON object. Its boolean "state" decides
                            // success, and on failure the server's "message" is shown.
                            JSONObject obj=JSON.parseObject(result.toString());
                            if (obj.getBooleanValue("state")) {
                                Toast.makeText(mContext, "扎堆发布成功，等待审核", Toast.LENGTH_SHORT).show();
                                // The launching intent's extras are re-read. Only when they carry
                                // "flag" are the static MainActivity and PersonalHomePage
                                // instances refreshed, each one only if it currently exists.
                                Bundle bundle=new Bundle();
                                bundle = Post.this.getIntent().getExtras();
                                if (null != bundle) {
                                    if (bundle.containsKey("flag")) {
                                        MainActivity ma=MainActivity.getInstance();
                                        if (null!=ma) {
                                            ma.refreshData();
                                        }
                                        PersonalHomePage php=PersonalHomePage.getInstance();
                                        if (null!=php) {
                                            php.refreshData();
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };
                // From API 11 on, the task runs on its own cached thread pool, so it does not wait
                // behind other AsyncTasks on the default serial executor. Older versions use
                // execute().
                if(android.os.Build.VERSION.SDK_INT>=11){
                    task.executeOnExecutor(Executors.newCachedThreadPool());
                }else{
                    task.execute();
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void submitThrend() {
        // A trend post needs text or at least one image. There is no title here, and the form map
        // has no title field.
        final String content = etThrendContent.getText().toString();
        if (TextUtils.isEmpty(content)&&imgsUrlThrend.size()==0) {
            Toast.makeText(mContext, "不能发布空内容", Toast.LENGTH_SHORT).show();
        } else {
            // As in submitCategory, the screen is left before the upload so the upload continues
            // in the background.
            goBack();
            Toast.makeText(mContext, "稍等片刻，正在努力上传中",Toast.LENGTH_SHORT).show();
            AsyncTask<String, Void, Object> task = new AsyncTask<String, Void, Object>() {
                

                @Override
                protected Object doInBackground(String... params) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userno", String.valueOf(DFWCApplication.userNo));
                    map.put("token", DFWCApplication.token);
                    // Same form as the group upload, except the action is "AddTrend" and there is
                    // no title.
                    map.put("action","AddTrend");
                    // Picks a random index from 0 to 7 in color_bg, so that array needs at least 8
                    // entries.
                    String[] bgcolors = getResources().getStringArray(R.array.color_bg);
                    int color;
                    Random r=new Random();
                    color=r.nextInt(8);
                    map.put("bgcolor",bgcolors[color]);
                    map.put("info", content);
                    File[] files=null;
                    String[] fileParams=null;
                    // Paths become File objects named pic1..picN in list order; both arrays stay
                    // null with no images.
                    if(null!=imgsUrlThrend&&imgsUrlThrend.size()>0){
                        fileParams =new String[imgsUrlThrend.size()];
                        files=new File[imgsUrlThrend.size()];
                        for (int i = 0; i < imgsUrlThrend.size(); i++) {
                            fileParams[i]="pic"+(i+1);
                            files[i]=new File(imgsUrlThrend.get(i));
                        }
                    }
                    String response=null;
                    // On an IOException the response stays null, which onPostExecute turns into a
                    // network exception toast.
                    try {
                        if (DFWCApplication.isNight) {
                            response=HttpUploader.upload("https://www.app-server.example/app/night.aspx", map, fileParams, files);
                        } else {
                            response=HttpUploader.upload("https://www.app-server.example/app/community/trend.aspx", map, fileParams, files);
                        }
                    } catch (IOException e) {
                        LogUtils.v(TAG, "e = "+e.toString());
                    }
                    return response;
                }
                
                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    // The reply is handled like the group reply: state true shows success and
                    // refreshes the other screens when "flag" is present, and false shows the
                    // server message.
                    if (null!=cpd&&cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    if (null == result) {
                        Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
                    } else {
                        LogUtils.v(TAG, "result = "+result);
                        JSONObject obj=JSON.parseObject(result.toString());
                        if (obj.getBooleanValue("state")) {
                            Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                            Bundle bundle=new Bundle();
                            bundle = Post.this.getIntent().getExtras();
                            if (null != bundle) {
                                if (bundle.containsKey("flag")) {
                                    MainActivity ma=MainActivity.getInstance();
                                    if (null!=ma) {
                                        ma.refreshData();
                                    }
                                    PersonalHomePage php=PersonalHomePage.getInstance();
                                    if (null!=php) {
                                        php.refreshData();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            // The task gets a separate thread pool from API 11 on, instead of the serial default
            // of execute().
            if(android.os.Build.VERSION.SDK_INT>=11){
                task.executeOnExecutor(Executors.newCachedThreadPool());
            }else{
                task.execute();
            }
        }
    }

    /**
     * 拍摄代码
     */
    private void photo() {
        // Only works with external storage mounted; otherwise it shows the insert-card message.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intentCamera = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // Shots go under DFWC/img/ on external storage, and the directory is created if it is
            // missing.
            String path = Environment.getExternalStorageDirectory()
                    .getPath()
                    + "/DFWC/img/";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is System.currentTimeMillis() plus ".png", so each shot gets a new
            // file. The camera writes the image to this path through EXTRA_OUTPUT.
            photoImgPath = path + System.currentTimeMillis() + ".png";
            LogUtils.v(TAG, "photoimgpath 0 = " + photoImgPath);
            Uri u = Uri.fromFile(new File(photoImgPath));
            intentCamera.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, u);
            // Request code 20 is matched in onActivityResult, which adds photoImgPath to the
            // active list.
            startActivityForResult(intentCamera, 20);
        } else {
            Toast.makeText(this, getString(R.string.insert_sdcard),
                    Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album's picks go through PostImgsData, which onResume, called next, reads.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            // The selector returns a list of path strings under EXTRA_RESULT.
            PostImgsData.imgs.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
        }
        // The camera returns no path, so the file named before launch is used. Its adapter is
        // created on the first image and notified on later ones.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            LogUtils.v(TAG, "photoimgpath = "+photoImgPath);
            if (type == 1) {
                imgsUrlThrend.add(photoImgPath);
                if (null == piaThrend) {
                    piaThrend = new PostImgsAdapter(this, imgsUrlThrend);
                    gvThrendImg.setAdapter(piaThrend);
                } else {
                    piaThrend.notifyDataSetChanged();
                }
            } else {
                imgsUrlTogether.add(photoImgPath);
                if (null == piaTogether) {
                    piaTogether = new PostImgsAdapter(this, imgsUrlTogether);
                    gvTogetherImg.setAdapter(piaTogether);
                } else {
                    piaTogether.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * 相册代码
     */
    private void album() {
        // The selector may pick at most 9 minus the images already present; with 4 shown, up to 5
        // more can be chosen. Request 21 returns the picks to onActivityResult.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Tells the selector it was opened from this screen.
        bundle.putString("flag", "Post");
        if (type == 1) {
            bundle.putInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9 - imgsUrlThrend.size());
        } else {
            bundle.putInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9 - imgsUrlTogether.size());
        }
        bundle.putInt(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        intent.putExtras(bundle);
        intent.setClass(this, MultiImageSelectorActivity.class);
        startActivityForResult(intent, 21);
    }

    /**
     * 输入框被点击
     */
    private void etClick() {
        // The input method manager is fetched once and reused by etClick and showViews.
        if (null == imm) {
            imm = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Hides the emoji grid, shows the keyboard for the current field, and resets the toggle
        // icon and flag, so the next emoji tap opens the grid again.
        gvEmoji.setVisibility(View.GONE);
        imm.showSoftInput(view, 0);
        showEmoji = false;
        ivEmoji.setImageResource(R.drawable.post_emoji);
    }

    /**
     * 表情图标被点击
     */
    private void showViews() {
        // Toggles between the emoji grid and the keyboard. The icon always shows what the next tap
        // will switch to: the keyboard icon while emojis are shown, the emoji icon while the
        // keyboard is.
        if (null == imm) {
            imm = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (showEmoji) {// 如果在显示表情，点击显示键盘
            gvEmoji.setVisibility(View.GONE);
            imm.showSoftInput(view, 0);
            ivEmoji.setImageResource(R.drawable.post_emoji);
            showEmoji = false;
        } else {
            gvEmoji.setVisibility(View.VISIBLE);
            // The keyboard is hidden through the emoji grid's window token, which belongs to the
            // same window as the edit fields.
            imm.hideSoftInputFromWindow(gvEmoji.getWindowToken(), 0);
            ivEmoji.setImageResource(R.drawable.keyboard);
            showEmoji = true;
        }
    }

    /**
     * 点击切换到扎堆编辑
     */
    private void editTogether() {
        // Entering group mode discards the trend text and images, and notifies the grid, if it has
        // an adapter, so it empties.
        type = 2;
        imgsUrlThrend.clear();
        etThrendContent.setText(null);
        if (null != piaThrend) {
            piaThrend.notifyDataSetChanged();
        }
        llThrend.setVisibility(View.GONE);
        flTogether.setVisibility(View.VISIBLE);
    }

    /**
     * 点击切换到动态编辑
     */
    private void editThrend() {
        // Entering trend mode discards the group title, content and images before swapping the
        // visible layouts.
        type = 1;
        imgsUrlTogether.clear();
        etTogetherContent.setText(null);
        etTogetherTitle.setText(null);
        if (null != piaTogether) {
            piaTogether.notifyDataSetChanged();
        }
        llThrend.setVisibility(View.VISIBLE);
        flTogether.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced with the same navigation that runs before an
        // upload.
        goBack();
    }

    private void goBack() {
        // Goes back to MainActivity or PersonalHomePage, whichever the "flag" extra names. With no
        // extras, no "flag" key, or another value, nothing is started.
        Intent intent = new Intent();
        // The screen named is the one below, kept with its extras; it comes to the front instead of a new
        // copy without them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        // The new Bundle is replaced at once by the intent's extras, which may be null.
        bundle = this.getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("flag")) {
                String flag = bundle.getString("flag");
                if (flag.equals("MainActivity")) {
                    intent.setClass(this, MainActivity.class);
                    this.startActivity(intent);
                } else if (flag.equals("PersonalHomePage")) {
                    intent.setClass(this, PersonalHomePage.class);
                    this.startActivity(intent);
                }
            }
        }
        // Always cleared, so album picks not yet read by onResume do not carry over into a later
        // visit to this screen.
        PostImgsData.imgs.clear();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.v(TAG, "onRestoreInstanceState");
        // Restores the camera path, both lists and the mode, with type defaulting to 1. The lists
        // become new objects, so both adapters are rebuilt around them.
        if (null!=savedInstanceState) {
            if (savedInstanceState.containsKey("photoImgPath")) {
                photoImgPath=savedInstanceState.getString("photoImgPath");
            }
            imgsUrlThrend=savedInstanceState.getStringArrayList("imgs");
            if (savedInstanceState.containsKey("imgsTogether")) {
                imgsUrlTogether=savedInstanceState.getStringArrayList("imgsTogether");
            }
            type=savedInstanceState.getInt("type", 1);
            piaThrend = new PostImgsAdapter(this, imgsUrlThrend);
            gvThrendImg.setAdapter(piaThrend);
            piaTogether = new PostImgsAdapter(this, imgsUrlTogether);
            gvTogetherImg.setAdapter(piaTogether);
            // Type 1 matches the layout's starting state, so only type 2 needs its tab selection,
            // keyboard target and visible layout restored here.
            if (type == 2) {
                tvThrend.setSelected(false);
                tvTogether.setSelected(true);
                view = etTogetherTitle;
                llThrend.setVisibility(View.GONE);
                flTogether.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.v(TAG, "onSaveInstanceState");
        // The camera path is saved only once a shot has been started. The lists and the mode are
        // saved every time so they can be restored after recreation.
        if (!TextUtils.isEmpty(photoImgPath)) {
            outState.putString("photoImgPath", photoImgPath);
        }
        outState.putStringArrayList("imgs", imgsUrlThrend);
        outState.putStringArrayList("imgsTogether", imgsUrlTogether);
        outState.putInt("type", type);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session started in onResume.
        MobclickAgent.onPause(this);
    }
}
