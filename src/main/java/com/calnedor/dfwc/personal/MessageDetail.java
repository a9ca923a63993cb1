/*
 * Shows a private conversation with the one user passed in the intent as "toUserBaseInfo", and
 * sends text or single-picture messages to them. History pages come from an Rx request, are mapped
 * off the main thread and are handed back on the main thread. Every row lives in the shared
 * messages list, which is changed in place and then pushed to the adapter with
 * notifyDataSetChanged. A send first appends a pending local row tagged with a sequence number in
 * likeNum, and the server reply later finds that row by the same number. EventBus pushes from the
 * partner append rows and reload history while the screen is alive.
 */
package com.calnedor.dfwc.personal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.MemberListAdapter;
import com.calnedor.dfwc.api.ApiFacade;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.emotion.InputBarHelper;
import com.calnedor.dfwc.event.FlagsHolder;
import com.calnedor.dfwc.event.ItemPair;
import com.calnedor.dfwc.event.MessageNotifyEvent;
import com.calnedor.dfwc.face.FaceContainer;
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserProfile;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NotificationHelper;
import com.calnedor.dfwc.util.TextByteUtils;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Let's RuntimePermissionListener so the camera permission request reports a shown
 * rationale or a denial back to this screen.
 */
public class MessageDetail extends BaseActivity implements RuntimePermissionListener {
    @BindView(R.id.fx) TextView tvMessageDetailTitle;
    @BindView(R.id.ep) LinearLayout emotionLayout;
    @BindView(R.id.ga) View vMessageDetailBottomLine2;
    @BindView(R.id.fz) View vMessageDetailLine;
    @BindView(R.id.gb) LinearLayout llMessageDetailBottomToolBg;
    @BindView(R.id.gc) FrameLayout flMessageDetailBottomToolSelBg;
    @BindView(R.id.gd) ImageView ivMessageDetailBottomToolSelFace;
    @BindView(R.id.ge) View vMessageDetailBottomToolSelLine;
    @BindView(R.id.gf) LinearLayout fileLayout;
    @BindView(R.id.gh) ImageView ivMessageDetailExtendAlbum;
    @BindView(R.id.gg) LinearLayout ivExtendAlbum;
    @BindView(R.id.gi) LinearLayout ivExtendCamera;
    @BindView(R.id.gj) ImageView ivMessageDetailExtendCamera;
    @BindView(R.id.fv) RelativeLayout rlMessageDetailTitle;
    @BindView(R.id.y1) ListView lvContent;
    @BindView(R.id.g3) LinearLayout llMessageDetailComment;
    @BindView(R.id.g4) ImageView ivMessageDetailEmoji;
    @BindView(R.id.g2) View vMessageDetailToolTopLine;
    @BindView(R.id.el) LinearLayout toolLayout;
    @BindView(R.id.e_) FrameLayout contentLayout;
    @BindView(R.id.g5) EditText etMessageDetailContent;
    @BindView(R.id.g6) ImageView ivMessageDetailAlbum;
    @BindView(R.id.g7) TextView tvMessageDetailContentSend;
    @BindView(R.id.g8) LinearLayout bottomLayout;
    @BindView(R.id.g9) View vMessageDetailBottomLine1;
    @BindView(R.id.g_) FrameLayout flMessageDetailBottomBg;
    @BindView(R.id.er) FaceContainer lvFaceContainer;


    /**
     * Sent as the page size of every history request.
     */
    private int pageSize = 10;
    /**
     * The file the camera app writes into. Its path is saved under "file" in onSaveInstanceState
     * and restored in onCreate, so onActivityResult can still read it if the activity was
     * recreated while the camera was open.
     */
    private File cameraImageFile;

    private Context context;
    /**
     * The conversation partner. It is required: onCreate finishes the activity when it is missing,
     * and every request and push filter uses its userId.
     */
    private UserBaseInfo UserBaseInfo;

    /**
     * Built over the messages list, so each change to that list must be followed by
     * notifyDataSetChanged on the main thread.
     */
    MemberListAdapter messageAdapter;

    // A message is a UserProfile row: age is the sender id, nickName the text, city, signature,
    // job and province the large, small, 480p and 720p picture urls, lastLogin the time, vip "show
    // the time", visitCount the send status, height the server id and likeNum the local id.
    List<UserProfile> messages = new ArrayList<>();
    /**
     * The last history page that parseHistory read, oldest first. refreshList uses its size to
     * choose where the list scrolls.
     */
    List<UserProfile> olderMessages = new ArrayList<>();
    private TopTipPopup tipView;

    boolean isLoading = false;

    /**
     * Local sequence for outgoing rows. It is incremented before each send, so the first send gets
     * 10001, and it is stored in the row's likeNum so that the reply and a resend can find the row
     * again.
     */
    private int messageSeq = 10000;

    /**
     * True between onStart and onStop. Pushes use it to decide whether a system notification is
     * needed.
     */
    private boolean isVisible;
    InputBarHelper inputBarHelper;
    private RequestManager glideRequestManager;
    /**
     * Holds the atText of the most recent sendMessage call.
     */
    String pendingAtText;


    /**
     * Given to InputBarHelper together with the list view in onCreate.
     */
    private InputBarHelper.PanelListener inputBarListener = new MessageDetailLoadMoreHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dz);
        ButterKnife.bind(this);

        // The camera file is restored first, because a result from the camera app can arrive right
        // after a recreation.
        if(savedInstanceState!=null){
            String filePath = savedInstanceState.getString("file", "");
            if(!TextUtils.isEmpty(filePath)) {
                cameraImageFile = new File(filePath);
            }
        }

        context = this;
        glideRequestManager = Glide.with(this);
        Intent intent = getIntent();
        UserBaseInfo = intent.getParcelableExtra("toUserBaseInfo");

        // The method returns after finish so that nothing below runs with a null partner.
        if(UserBaseInfo == null){
            Toast.makeText(this, "数据未传", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        showTitle();

        bindListeners();

        // Registration is matched by the unregister in onDestroy. While registered, the three
        // onEvent methods receive events on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The adapter has to exist before loadMessages, which calls setHasHeader on it.
        messageAdapter = new MemberListAdapter(context, glideRequestManager, messages, UserBaseInfo, itemClickListener, contentListener);
        lvContent.setAdapter(messageAdapter);

        // The first page request: type 0, start 1, with the header shown and the list scrolled to
        // the top.
        loadMessages(0, 1, true);

        // Ties the emoji, file and edit panels to the list and input field. onBackPressed asks
        // this helper first.
        inputBarHelper = InputBarHelper.with(this)
                .setBottomLayout(bottomLayout)
                .setEmotionLayout(emotionLayout)
                .setFileLayout(fileLayout)
                .setListView(lvContent, inputBarListener)
                .setContentLayout(contentLayout)
                .setEditText(etMessageDetailContent)
                .setEmotionButton(ivMessageDetailEmoji)
                .setAlbumButton(ivMessageDetailAlbum)
                .build();

        applyTheme();
    }

    private void showTitle() {
        tvMessageDetailTitle.setText(UserBaseInfo.nickName);
    }

    /**
     * Colours are packed ARGB ints written as signed values. The same background value is reused
     * across the input, tool and face panels.
     */
    private void applyTheme() {
        rlMessageDetailTitle.setBackgroundColor(-1);
        tvMessageDetailTitle.setTextColor(-13750738);
        vMessageDetailLine.setBackgroundColor(-1644826);
        lvContent.setBackgroundColor(-790288);
        toolLayout.setBackgroundColor(-131587);
        vMessageDetailToolTopLine.setBackgroundColor(-2368549);
        llMessageDetailComment.setBackgroundColor(-131587);
        ivMessageDetailEmoji.setImageResource(R.drawable.ahf);
        etMessageDetailContent.setBackgroundResource(R.drawable.ajr);
        etMessageDetailContent.setHintTextColor(-4539718);
        etMessageDetailContent.setTextColor(-12171706);
        ivMessageDetailAlbum.setImageResource(R.drawable.ah_);
        vMessageDetailBottomLine1.setBackgroundColor(-1644826);
        flMessageDetailBottomBg.setBackgroundColor(-131587);
        lvFaceContainer.setFaceBackgroundColor(-131587);
        lvFaceContainer.setIndicatorColors(-4737097, -8355712);
        vMessageDetailBottomLine2.setBackgroundColor(-2697514);
        llMessageDetailBottomToolBg.setBackgroundColor(-131587);
        flMessageDetailBottomToolSelBg.setBackgroundColor(-790288);
        ivMessageDetailBottomToolSelFace.setImageResource(R.drawable.ash);
        vMessageDetailBottomToolSelLine.setBackgroundColor(-2697514);
        ivMessageDetailExtendAlbum.setImageResource(R.drawable.ahg);
        ivMessageDetailExtendCamera.setImageResource(R.drawable.ahh);
    }

    /**
     * Dispatches clicks by view id: the title back view closes the screen, and the send view sends
     * the typed text with no picture attached.
     */
    public void clickListeners(View view){
        switch (view.getId()){
            case R.id.fw:
                closeActivity();
                break;
            case R.id.g7:
                sendContent(null);
                break;
            default:
                break;
        }

    }

    /**
     * Attaches the text watcher, the face panel callbacks, the album and camera buttons and the
     * list touch handling. Each helper receives this activity.
     */
    private void bindListeners() {
        etMessageDetailContent.addTextChangedListener(new InputTextWatcher(this));
        lvFaceContainer.setOnFaceiconClickedListener(new EmojiInsertListener(this));
        lvFaceContainer.setOnFaceiconBackspaceClickedListener(new EmojiPanelCloseListener(this));
        ivExtendAlbum.setOnClickListener(new OpenAlbumClickListener(this));
        ivExtendCamera.setOnClickListener(new TakePhotoClickListener(this));
        lvContent.setOnTouchListener(new ListTouchListener(this));
    }

    /**
     * Both listeners are created at construction, before onCreate passes them to the adapter.
     */
    private View.OnClickListener itemClickListener = new InputPanelClickListener(this);
    private MemberListAdapter.ItemActionListener contentListener = new AdapterContentListener(this);

    /**
     * Request codes that onActivityResult uses to tell the album picker apart from the camera.
     */
    private static final int PICK_PHOTO_REQUEST = 100;
    private static final int PICK_CAMERA_REQUEST = 101;

    // The body of startCaptureImage as the permission advice runs it (MessageDetailJoinPointRunner).
    static final void aroundAdvice(MessageDetail activity, org.aspectj.lang.JoinPoint joinPoint) {
        activity.startCaptureImage();
    }

    /**
     * Let's annotation makes the body run only once the CAMERA permission is granted. A rationale
     * or a denial is reported through the listener methods at the end of the class.
     */
    @AskPermission(Manifest.permission.CAMERA)
    final void startCaptureImage() {
        openCamera();
    }

    /**
     * resolveActivity checks that some app can take the photo. The target file is created before
     * launch and passed as EXTRA_OUTPUT, so the picture is found at cameraImageFile's path and not
     * in the result intent. When no app can take it, only a toast is shown.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if(takePictureIntent.resolveActivity(getPackageManager()) != null){
            cameraImageFile = me.nereo.multi_image_selector.utils.CameraFiles.createCameraFile(this);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraImageFile));
            startActivityForResult(takePictureIntent, PICK_CAMERA_REQUEST);
        }else{
            Toast.makeText(this, R.string.a6, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call builds a new popup and shows it just below the title bar.
     */
    void showTip(String msg){
        tipView = new TopTipPopup(getBaseContext());
        tipView.createPopup(msg );
        tipView.showBelow(rlMessageDetailTitle);
    }


    /**
     * When animated, the list header is shown and the list jumps to the top before the request.
     * Note that type is passed in requestHistory's end position, and start in its start position.
     */
    void loadMessages(int type, int start, boolean animated){
        if(animated){
            messageAdapter.setHasHeader(true);
            messageAdapter.notifyDataSetChanged();
            lvContent.setSelection(0);
        }

        requestHistory(0, DFWCApplication.userNo, UserBaseInfo.userId, start, type, pageSize, animated);
    }


    /**
     * The subscriber is registered with addSubscription before the chain starts. The first
     * subscribeOn (io) decides where the request itself runs. The later main-thread subscribeOn
     * only moves the doOnSubscribe action. The response mapper runs on io, and the subscriber gets
     * its result on the main thread.
     */
    private void requestHistory(int requestType, long from, long to, int start, int end, int size, final boolean animated){
        MessageDetailSubscriber subscriber = new MessageDetailSubscriber(this, animated);
        addSubscription(subscriber);

        ApiFacade.queryMessagePage(requestType, from, to, start, end, size)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new MessageDetailNoopAction(this))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new MessageDetailResponseMapper(this, animated))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * A send goes ahead when the trimmed text is non-empty or atText is non-empty. Length is
     * checked with TextByteUtils.getGbkLength on the trimmed text; above 500 a tip is shown and
     * nothing is sent. An exception from the check is swallowed, and the send then continues.
     */
    private void sendMessage(String atText) {

        String message = etMessageDetailContent.getText().toString().trim();
        if(message.length() > 0 || atText != null && atText.length() > 0) {
            try {
                int messageLength = TextByteUtils.getGbkLength(message);
                if(messageLength > 500) {
                    showTip("发送内容不能超过500个字符");
                    return;
                }
            }catch(Exception e){}

            // The sequence is bumped once and used for both the local row and the request, which
            // keeps them linked. The untrimmed text is what gets stored and sent.
            messageSeq++;
            pendingAtText = atText;
            appendLocalMessage(messageSeq, UserSessionManager.getUserInfo(context).userId, UserBaseInfo.userId, etMessageDetailContent.getText().toString(), atText);
            sendMessageRequest(messageSeq, 2, UserSessionManager.getUserInfo(context).userId, UserBaseInfo.userId, etMessageDetailContent.getText().toString(), atText);


            // The input is cleared only after the text has been read for both the local row and
            // the request.
            etMessageDetailContent.setText("");
        }
    }

    /**
     * With no file path, the text goes straight to leaveMessage with an empty picture argument.
     * With a path, queryByIdsPage(4, [path]) runs on io and UploadFilesFunc turns its result into
     * the follow-up call with the sender, receiver and text. Both branches map their result with
     * messageSeq, so the reply can mark the matching local row.
     */
    private void sendMessageRequest(int messageSeq, int msgType, long from, long to, String content, final String filePath) {
        SendMessageSubscriber subscriber = new SendMessageSubscriber(this, messageSeq);
        rx.Subscription subscription;

        if(TextUtils.isEmpty(filePath)) {
            subscription = HttpMethods.getInstance().leaveMessage(from, to, content, "")
                    .observeOn(rx.schedulers.Schedulers.io())
                    .map(new SendResultMapper(this, messageSeq))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
        else {
            List<String> urls = new ArrayList<>();
            urls.add(filePath);

            subscription = HttpMethods.getInstance().queryByIdsPage(4, urls)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .flatMap(new UploadFilesFunc(this, from, to, content))
                    .observeOn(rx.schedulers.Schedulers.io())
                    .map(new ResendResultMapper(this, messageSeq))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }


        // The subscription is registered with the base activity, as in requestHistory.
        addSubscription(subscription);
    }


    /**
     * Hides the header. When messages holds exactly as many rows as the page just read, as on a
     * first load, the list scrolls to the end. Otherwise it selects the last row of the prepended
     * page, so with 10 older rows it lands on index 9, just above what was on screen before.
     */
    final void refreshList()
    {
        messageAdapter.setHasHeader( false);
        messageAdapter.notifyDataSetChanged();

        if(messages.size() == olderMessages.size()){
            lvContent.setSelection(lvContent.getCount());
        }
        else if(olderMessages.size() > 0){
            lvContent.setSelection(olderMessages.size() - 1);
        }
    }

    /**
     * visitCount 1 marks the row as pending until applyLeaveMessage sets it to 0. The local file
     * path goes into all four picture fields, so a picture row can show before server urls exist.
     * A null path gives a text-only row.
     */
    private void appendLocalMessage(int likeNum, long userId, long toUserId, String content, String filePath) {
        UserProfile msg = new UserProfile();
        msg.setAge(DFWCApplication.userNo);
        msg.setVisitCount(1);
        msg.setLikeNum(likeNum);
        msg.setNickName(content);
        msg.setLastLogin(new Date().getTime());
        msg.setCity(filePath);
        msg.setJob(filePath);
        msg.setProvince(filePath);
        msg.setSignature(filePath);

        // A time label is shown when more than two minutes passed since the last labelled message
        if(messages != null){
            // The loop walks back to the nearest row that shows a time. With that row at 10:00:00
            // and the new one at 10:02:30, the gap is 150000 ms, which is more than 120000, so the
            // new row shows its time. If no row shows a time, the flag keeps its default.
            for(int index = messages.size() - 1; index >= 0; index--) {
                UserProfile message = messages.get(index);
                if(message.isVip()) {
                    long gap = msg.getLastLogin() - message.getLastLogin();
                    if(gap > 2 * 60 * 1000L) {
                        msg.setVip(true);
                    }
                    else {
                        msg.setVip(false);
                    }
                    break;
                }
            }
        }
        else {
            messages = new ArrayList<>();
            msg.setVip(true);
        }
        messages.add(msg);
        messageAdapter.notifyDataSetChanged();

        // The 200 ms delay lets the list lay out the new row before it scrolls to the bottom.
        lvContent.postDelayed(new ScrollListToBottom(this), 200);
    }

    /**
     * Rebuilds olderMessages from a server page. Each entry is inserted at index 0, which reverses
     * the server order. A time that cannot be parsed becomes 0.
     */
    void parseHistory(JSONArray contents){
        olderMessages.clear();

        for(int index = 0; index < contents.size(); index++){
            JSONObject content = contents.getJSONObject(index);

            UserProfile msg = new UserProfile();
            msg.setHeight(content.getIntValue("id"));
            msg.setAge(content.getIntValue("fromId"));
            msg.setNickName(content.getString("content"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long messageTime;
            try {
                messageTime = sdf.parse(content.getString("createTime")).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                messageTime = 0;
            }
            msg.setLastLogin(messageTime);
            msg.setCity(content.getString("pics"));
            msg.setSignature(content.getString("smallpics"));
            msg.setJob(content.getString("pics480p"));
            msg.setProvince(content.getString("pics720p"));
            olderMessages.add(0, msg);
        }
    }

    /**
     * Confirms the pending row whose likeNum equals messageSeq. That row gets visitCount 0, the
     * server time and a freshly computed time flag. The label search skips the row itself, because
     * it may already show a time. When the list holds a single row, the row always shows its time.
     * If no row matches, nothing changes.
     */
    void applyLeaveMessage(int messageSeq, JSONObject jsonObject) {
        JSONObject content = jsonObject.getJSONObject("leaveMsg");
        UserProfile msg = new UserProfile();
        msg.setAge(DFWCApplication.userNo);
        msg.setNickName(content.getString("content"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long messageTime;
        try {
            messageTime = sdf.parse(content.getString("createTime")).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            messageTime = 0;
        }
        msg.setLastLogin(messageTime);
        msg.setCity(content.getString("pics"));

        if(messages == null) {
            messages = new ArrayList<>();
            msg.setVip(true);
        }
        else {
            int length = messages.size();
            if (length != 1) {
                for(int index = length - 1; index >= 0; index--) {
                    UserProfile message = messages.get(index);
                    if(message.isVip() && message.getLikeNum() != messageSeq) {
                        long gap = msg.getLastLogin() - message.getLastLogin();
                        if(gap > 2 * 60 * 1000L) {
                            msg.setVip(true);
                        }
                        else {
                            msg.setVip(false);
                        }
                        break;
                    }
                }
            }
            else {
                msg.setVip(true);
            }
        }

        int index = indexOfMessage(messageSeq);
        if(index != -1) {
            messages.get(index).setVisitCount(0);
            messages.get(index).setLastLogin(msg.getLastLogin());
            messages.get(index).setVip(msg.isVip());
        }
    }

    /**
     * Linear scan that returns the first row with that sequence, or -1.
     */
    int indexOfMessage(int messageSeq) {
        int index = -1;
        for(int loop = 0; loop < messages.size(); loop++) {
            UserProfile message = messages.get(loop);
            if(message.getLikeNum() == messageSeq) {
                index = loop;
                break;
            }
        }
        return index;
    }

    /**
     * The argument reaches sendMessage as atText, which sendMessageRequest treats as the picture
     * path. Null means a text-only send.
     */
    private void sendContent(final String content) {
        sendMessage(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album picker returns its paths in "select_result", and only the first one is sent.
        if(requestCode == PICK_PHOTO_REQUEST) {
            //发送图片消息
            if (resultCode == Activity.RESULT_OK) {
                List<String> contents = data.getStringArrayListExtra("select_result");
                if(contents.size() > 0) {
                    sendContent(contents.get(0));
                }
            }
        }
        else if(requestCode == PICK_CAMERA_REQUEST) {
            if(resultCode == Activity.RESULT_OK) {
                // The camera picture is sent from the saved file and then added to the media store
                // so the gallery lists it.
                sendContent(cameraImageFile.getPath());
                me.nereo.multi_image_selector.utils.CameraFiles.addToMediaStore(this, cameraImageFile.getPath());
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back first lets the input bar close an open panel. The screen closes only when the
        // helper reports that nothing was handled.
        if(!inputBarHelper.handleBackPressed()){
            closeActivity();
        }
    }

    private void closeActivity() {
        finish();
    }

    @Override public void onResume()
    {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same page name.
        MobclickAgent.onPageStart("私聊");
        MobclickAgent.onResume(this);
    }
    @Override public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("私聊");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    /**
     * Resend handler. The row whose likeNum matches the event item is removed, then its text and
     * picture (city) are sent again as a new pending row with a fresh sequence.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ItemPair item) {
        for(int index = 0; index < messages.size(); index++) {
            UserProfile message = messages.get(index);
            if(message.getLikeNum() == item.leftItem.getLikeNum()) {
                messages.remove(index);
                break;
            }
        }

        messageSeq++;
        appendLocalMessage(messageSeq, UserSessionManager.getUserInfo(context).userId, UserBaseInfo.userId, item.leftItem.getNickName(), item.leftItem.getCity());
        sendMessageRequest(messageSeq, 2, UserSessionManager.getUserInfo(context).userId, UserBaseInfo.userId, item.leftItem.getNickName(), item.leftItem.getCity());

    }

    /**
     * status.name holds the push as JSON. It is acted on only when the partner sent it to the
     * current user. Picture urls are taken from the "pics" size map by the keys large, thumbnail,
     * 480p and 720p. The time flag follows the same two-minute rule as local sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagsHolder status){
        JSONObject holder = JSON.parseObject(status.name);
        int fromId = holder.getIntValue("fromId");
        int toId = holder.getIntValue("toId");
        if(fromId == UserBaseInfo.userId && toId == DFWCApplication.userNo){
            //私信详情
            JSONObject message_v2 = holder.getJSONObject("message_v2");
            UserProfile msg = new UserProfile();
            msg.setHeight(message_v2.getIntValue("id"));
            msg.setAge(message_v2.getIntValue("userId"));
            if(message_v2.getJSONObject("pics") != null) {
                HashMap<String, ImageInfo> imgSizeInfo = JsonModelParser.parseImageSizes(message_v2.getJSONObject("pics"));
                msg.setCity(imgSizeInfo.get("large").url);
                msg.setSignature(imgSizeInfo.get("thumbnail").url);
                msg.setJob(imgSizeInfo.get("480p").url);
                msg.setProvince(imgSizeInfo.get("720p").url);
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long messageTime;
            try {
                messageTime = sdf.parse(message_v2.getString("lastMsgTime")).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                messageTime = 0;
            }
            msg.setLastLogin(messageTime);
            msg.setNickName(holder.getString("content"));
            if(messages != null) {
                for(int index = messages.size() - 1; index >= 0; index--) {
                    UserProfile message = messages.get(index);
                    if(message.isVip()) {
                        long gap = msg.getLastLogin() - message.getLastLogin();
                        if(gap > 2 * 60 * 1000L) {
                            msg.setVip(true);
                        }
                        else {
                            msg.setVip(false);
                        }
                        break;
                    }
                }
            }
            else {
                messages = new ArrayList<>();
                msg.setVip(true);
            }

            messages.add(msg);

            if(messageAdapter == null) {
                messageAdapter = new MemberListAdapter(context, glideRequestManager, messages, UserBaseInfo, itemClickListener, contentListener);
                lvContent.setAdapter(messageAdapter);
            }
            else {
                messageAdapter.notifyDataSetChanged();
            }

            // The last row is selected after 100 ms, once the list has taken the new row.
            lvContent.postDelayed(new SelectLastItem(this), 100);

            // Tells the sender of the event whether this screen is in the foreground and that the
            // message was shown here.
            status.enabled = isVisible;
            status.visible = true;

            // Reloads the first page without the header or the scroll to the top.
            reloadMessages();
        }
    }

    /**
     * Same handling as the FlagsHolder push, matched on the payload's userId alone. The row is
     * always text-only, because city is set to an empty string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageNotifyEvent event){
        JSONObject payload = JSON.parseObject(event.message);
        int userId = payload.getIntValue("userId");
        if(userId == UserBaseInfo.userId){
            //私信详情
            JSONObject message_v2 = payload.getJSONObject("message_v2");
            UserProfile msg = new UserProfile();
            msg.setHeight(message_v2.getIntValue("id"));
            msg.setAge(message_v2.getIntValue("userId"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long messageTime;
            try {
                messageTime = sdf.parse(message_v2.getString("lastMsgTime")).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                messageTime = 0;
            }
            msg.setLastLogin(messageTime);
            msg.setNickName(payload.getString("content"));
            msg.setCity("");

            if(messages != null) {
                for(int index = messages.size() - 1; index >= 0; index--) {
                    UserProfile message = messages.get(index);
                    if(message.isVip()) {
                        long gap = msg.getLastLogin() - message.getLastLogin();
                        if(gap > 2 * 60 * 1000L) {
                            msg.setVip(true);
                        }
                        else {
                            msg.setVip(false);
                        }
                        break;
                    }
                }
            }
            else {
                messages = new ArrayList<>();
                msg.setVip(true);
            }

            messages.add(msg);

            if(messageAdapter == null) {
                messageAdapter = new MemberListAdapter(context, glideRequestManager, messages, UserBaseInfo, itemClickListener, contentListener);
                lvContent.setAdapter(messageAdapter);
            }
            else {
                messageAdapter.notifyDataSetChanged();
            }

            lvContent.postDelayed(new SelectLastItemDelayed(this), 100);


            // A system notification is raised only while the screen is stopped.
            if(!isVisible) {
                NotificationHelper.showCustomNotification(this, UserBaseInfo.nickName + "给你打招呼", 1);
            }



            // Marks the event as handled and consumed by this screen.
            event.handled = true;
            event.consumed = true;

            reloadMessages();
        }
    }

    /**
     * Repeats the first-page request, but leaves the header and scroll position alone.
     */
    private void reloadMessages() {
        loadMessages(0, 1, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared here and set again in onStart. Pushes that arrive in between raise a
        // notification.
        isVisible = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The path is saved before the superclass call so it goes into the same bundle.
        if(cameraImageFile != null){
            outState.putString("file", cameraImageFile.getPath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results to Let, which then runs the annotated method or calls the listener
        // methods below.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest request) {
        // Asks again at once, with no explanation shown first.
        request.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> permissionList) {
        // After a denial, a dialog offers to cancel or to open the settings.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("权限申请");
        alertDialog.setMessage(R.string.am);
        alertDialog.setNegativeButton("取消", new NoopDialogClickListener(this));

        alertDialog.setPositiveButton("去设置", new PermissionSettingsListener(this));
        alertDialog.show();
    }
}
