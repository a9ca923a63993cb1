/*
 * Shows a one-to-one chat with the user passed in the launch intent and lets the signed-in user
 * send text or a single image to them. Message loading, sending and server actions run as
 * ChatManager or HttpMethods Rx streams: work runs on the IO scheduler, and results go to helper
 * subscriber objects on the main thread. messageList is handed to MessageAdapter and changed in
 * place by the EventBus handlers, which then notify the adapter. The activity registers on
 * EventBus in onCreate and unregisters in onDestroy. Once a pairing-ended event sets isUnpaired,
 * every handler ignores further events.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.MessageAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.dialog.TipDialogFragment;
import com.calnedor.dfwc.emotion.InputBarHelper;
import com.calnedor.dfwc.event.FollowEvent;
import com.calnedor.dfwc.event.IdFlagHolder;
import com.calnedor.dfwc.event.IdSetHolder;
import com.calnedor.dfwc.event.ItemPair;
import com.calnedor.dfwc.event.LoadResult;
import com.calnedor.dfwc.face.FaceContainer;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.sync.ChatManager;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.TextByteUtils;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity implements RuntimePermissionListener {

    /**
     * Converts the info model with User.fromUserData and delegates, so the screen is never
     * launched for a result from this entry point.
     */
    public static final void start(Context c, UserBaseInfo user) {
        start(c, User.fromUserData(user));
    }

    public static final void start(Context c, User user) {
        start(c, user, null);
    }

    /**
     * An Activity context launches for a result only when requestCode is non-null. Any other
     * context, such as the application, has no task to join, so FLAG_ACTIVITY_NEW_TASK is
     * required. setFlags replaces any flags already on the intent.
     */
    public static final void start(Context c, User user, Integer requestCode) {
        Intent i = createIntent(c, user);

        if (c instanceof Activity) {
            Activity activity = (Activity) c;

            if (requestCode != null) {
                activity.startActivityForResult(i, requestCode);
            } else {
                activity.startActivity(i);
            }

        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(i);
        }
    }

    public static Intent createIntent(Context context, User user) {
        Intent intent = new Intent(context, ChatActivity.class);

        // onCreate reads the user back with getParcelableExtra under this same key, so the two
        // strings must stay identical.
        intent.putExtra("toUserBaseInfo", user);

        return intent;
    }

    /**
     * All views below are filled by ButterKnife.bind in onCreate and are null before that call
     * returns.
     */
    @BindView(R.id.fv)
    RelativeLayout rlMessageDetailTitle;
    @BindView(R.id.fx)
    TextView tvMessageDetailTitle;
    @BindView(R.id.g0)
    ImageView ivMoreAction;
    @BindView(R.id.fz)
    View vMessageDetailLine;
    @BindView(R.id.el)
    LinearLayout toolLayout;
    @BindView(R.id.g2)
    View vMessageDetailToolTopLine;
    @BindView(R.id.ep)
    LinearLayout emotionLayout;
    @BindView(R.id.gf)
    LinearLayout fileLayout;
    @BindView(R.id.ge)
    View vMessageDetailBottomToolSelLine;
    @BindView(R.id.gg)
    LinearLayout ivExtendAlbum;
    @BindView(R.id.gi)
    LinearLayout ivExtendCamera;
    @BindView(R.id.gh)
    ImageView ivMessageDetailExtendAlbum;
    @BindView(R.id.gj)
    ImageView ivMessageDetailExtendCamera;
    @BindView(R.id.g3)
    LinearLayout llMessageDetailComment;
    @BindView(R.id.g4)
    ImageView ivMessageDetailEmoji;
    @BindView(R.id.g5)
    EditText etMessageDetailContent;
    @BindView(R.id.g7)
    TextView tvMessageDetailContentSend;
    @BindView(R.id.g6)
    ImageView ivMessageDetailAlbum;
    @BindView(R.id.g9)
    View vMessageDetailBottomLine1;
    @BindView(R.id.g_)
    FrameLayout flMessageDetailBottomBg;
    @BindView(R.id.er)
    FaceContainer lvFaceContainer;
    @BindView(R.id.g8)
    LinearLayout bottomLayout;
    @BindView(R.id.e_)
    FrameLayout contentLayout;
    @BindView(R.id.ga)
    View vMessageDetailBottomLine2;
    @BindView(R.id.gb)
    LinearLayout llMessageDetailBottomToolBg;
    @BindView(R.id.g1)
    RecyclerView msgRecyclerView;
    @BindView(R.id.gc)
    FrameLayout flMessageDetailBottomToolSelBg;

    @BindView(R.id.gd)
    ImageView ivMessageDetailBottomToolSelFace;

    MessageAdapter messageAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Once isUnpaired is true, every EventBus handler in this class returns at once, so a
     * pairing-ended dialog is shown at most once.
     */
    boolean isLoading, isUnpaired;

    boolean needRefresh;

    /**
     * Number of messages requested by loadMessagesPage for the first page.
     */
    int pageSize = 10;

    /**
     * The Messages.
     */
    List<ChatMessage> messageList = new ArrayList<>();


    /**
     * The chat partner from the intent; onCreate finishes before any use if it is missing, so
     * later code treats it as non-null.
     */
    User toUser;

    User loginUser;

    /**
     * Is last page boolean.
     */
    boolean isLastPage = false;

    /**
     * Starts at 10000 and is incremented once per send in sendMessage and once per ItemPair event.
     */
    private int localMessageId = 10000;

    private Context context;

    /**
     * Set by startCaptureImage and kept across recreation through onSaveInstanceState and
     * onCreate, so a camera result for request 101 can still find the file.
     */
    private File cameraImageFile;

    Runnable pendingRunnable;

    InputBarHelper inputPanel;
    private TopTipPopup tipPopup;

    ChatActivity self = this;

    private RequestManager glideRequestManager;

    private boolean isStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7);
        ButterKnife.bind(this);

        // Restores the pending camera file path saved under "file"; an empty or absent value
        // leaves the field null.
        if (savedInstanceState != null) {
            String c = savedInstanceState.getString("file", "");
            if (!TextUtils.isEmpty(c)) {
                cameraImageFile = new File(c);
            }
        }

        context = ChatActivity.this;
        glideRequestManager = Glide.with(this);

        // Without a partner the screen shows a toast and finishes. The return stops onCreate
        // before setupRecyclerView, which reads toUser's nickname.
        toUser = (User) getIntent().getParcelableExtra("toUserBaseInfo");
        if (toUser == null) {
            Toast.makeText(this, "数据未传", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setupRecyclerView();
        bindListeners();

        // Registered before any loading starts, so events that arrive while the first page is
        // loading are not lost.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The adapter must exist before loadLatestMessages, which reads and changes its header
        // flag. The listener fields passed here are already set, because field initializers run at
        // construction, before onCreate.
        messageAdapter = new MessageAdapter(context,
                glideRequestManager,
                messageList,
                toUser,
                itemClickListener,
                adapterListener);
        messageAdapter.setOnDeleteListener(new ChatResendListener(this));

        msgRecyclerView.setAdapter(messageAdapter);

        // Requests the first page with latestId 0. onEvent(IdSetHolder) uses the same call when
        // the list is empty.
        loadLatestMessages(toUser.getUserId(), 0);
        loadFriendInfo(DFWCApplication.userNo, toUser.getUserId());
        // onBackPressed relies on inputPanel, so back presses are only handled fully after this
        // build completes.
        inputPanel = InputBarHelper.with(this)
                .setBottomLayout(bottomLayout)
                .setEmotionLayout(emotionLayout)
                .setFileLayout(fileLayout)
                .setRecyclerView(msgRecyclerView)
                .setContentLayout(contentLayout)
                .setEditText(etMessageDetailContent)
                .setEmotionButton(ivMessageDetailEmoji)
                .setAlbumButton(ivMessageDetailAlbum)
                .build();

        // Added after the adapter and input panel are in place, so the listener's load-more calls
        // find both ready.
        msgRecyclerView.addOnScrollListener(new ChatLoadMoreScrollListener(this));

        // Applied last so these colors override whatever the layout set.
        applyColors();
    }

    private void setupRecyclerView() {
        // Vertical and not reversed: position 0 is the top of the list.
        layoutManager = new ChatLayoutManager(this, this, LinearLayoutManager.VERTICAL, false);
        msgRecyclerView.setLayoutManager(layoutManager);
        msgRecyclerView.setHasFixedSize(true);
        tvMessageDetailTitle.setText(toUser.getNickName());
        // For account type 1 the more-action button is hidden, so the menu it opens cannot be
        // reached.
        if (toUser.getAccountType() == 1) {
            ivMoreAction.setVisibility(View.GONE);
        }
    }

    /**
     * Colors are packed ARGB ints written as signed decimals, which is why opaque values appear
     * negative.
     */
    private void applyColors() {
        rlMessageDetailTitle.setBackgroundColor(-1);
        tvMessageDetailTitle.setTextColor(-13750738);
        vMessageDetailLine.setBackgroundColor(-1644826);
        msgRecyclerView.setBackgroundColor(-790288);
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
     * Dispatches on the clicked view's id. The back id closes the screen, and the send id submits
     * the typed text with no image.
     */
    public void clickListeners(View view) {
        switch (view.getId()) {
            case R.id.fw:
                finishActivity();
                break;

            case R.id.g7:
                submitMessage(null);
                break;

        }
    }

    private void bindListeners() {
        ivMoreAction.setOnClickListener(new ChatMoreActionClickListener(this));

        etMessageDetailContent.addTextChangedListener(new TextUtil(this));

        lvFaceContainer.setOnFaceiconClickedListener(new ChatFaceIconListener(this));
        lvFaceContainer.setOnFaceiconBackspaceClickedListener(new ChatFaceListener(this));

        ivExtendAlbum.setOnClickListener(new ChatImagePickListener(this));

        ivExtendCamera.setOnClickListener(new ChatCameraListener(this));

        msgRecyclerView.setOnTouchListener(new ChatTouchListener(this));
    }

    // The body of startCaptureImage as the permission advice runs it (ChatCaptureImageClosure).
    static final void aroundBody(ChatActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        activity.startCaptureImage();
    }

    // The camera permission is requested around this method by LetAspect.
    @AskPermission(Manifest.permission.CAMERA)
    final void startCaptureImage() {
        // resolveActivity checks that some app can take the picture. If none can, the code shows a
        // toast and creates no file.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The file is created before launch so its path is known when the result returns.
            // EXTRA_OUTPUT makes the camera write into it.
            cameraImageFile = me.nereo.multi_image_selector.utils.CameraFiles.createCameraFile(this);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
            // Request code 101 must match the camera branch of onActivityResult.
            startActivityForResult(takePictureIntent, 101);
        } else {
            Toast.makeText(this, R.string.a6, Toast.LENGTH_SHORT).show();
        }
    }

    private InputBarHelper.PanelListener inputPanelListener = new ChatLoadMoreListener(this);

    private View.OnClickListener itemClickListener = new ActionClickListener(this);

    private MessageAdapter.OnMessageClickListener adapterListener = new ChatItemClickListener(this);

    /**
     * Skipped while finishing, so no popup attaches to a closing window. Each call builds a new
     * popup below the title bar and replaces the tipPopup reference.
     */
    void showTip(String text) {
        if (isFinishing())
            return;

        tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(text);
        tipPopup.showBelow(rlMessageDetailTitle);
    }

    /**
     * Turns on the adapter header once, with a full refresh. Later calls skip that refresh and
     * only request the page.
     */
    void loadLatestMessages(long toUserId, long latestId) {
        if (!messageAdapter.isShowHeader()) {
            messageAdapter.setShowHeader(true);
            messageAdapter.notifyDataSetChanged();
        }

        loadMessagesPage(toUserId, latestId, pageSize);
    }

    /**
     * The subscriber receives latestId along with the results, so it knows which point the history
     * was fetched from.
     */
    void loadHistory(long toUserId, Long latestId) {
        ChatHistorySubscriber jsonResultSubscriber = new ChatHistorySubscriber(this, latestId);
        addSubscription(ChatManager.getInstance().fetchHistory(toUserId, latestId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(jsonResultSubscriber));
    }

    /**
     * HistoryMessagesSubscriber receives the page on the main thread. The subscription goes to
     * addSubscription along with the others in this class.
     */
    private void loadMessagesPage(long toUserId, long latestId, int pageSize) {
        HistoryMessagesSubscriber jsonResultSubscriber = new HistoryMessagesSubscriber(this);
        addSubscription(ChatManager.getInstance().fetchHistoryPage(toUserId, latestId, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(jsonResultSubscriber));
    }

    /**
     * Does nothing on an empty list. Otherwise the create timestamp of the last element is the
     * cursor: with three messages, index 2 supplies it to fetchThread.
     */
    final void loadMoreMessages() {
        if (messageList == null || messageList.size() == 0)
            return;

        long currentCreateTime = messageList.get(messageList.size() - 1).getCreateTimestamp();
        addSubscription(ChatManager.getInstance().fetchThread(toUser.getUserId(), currentCreateTime)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreSubscriber(this)));
    }

    /**
     * Passes the message and the id of the first element in messageList, so the list must not be
     * empty. RemoveMessageSubscriber handles the outcome for this message.
     */
    void deleteMessage(final ChatMessage message) {
        ChatManager.getInstance().resendMessage(DFWCApplication.userNo, message, messageList.get(0).getMessageId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RemoveMessageSubscriber(this, message));
    }

    /**
     * Returns silently when the trimmed text is empty and there is no image path, so whitespace
     * alone is never sent.
     */
    private void sendMessage(final String imagePath) {
        String content = etMessageDetailContent.getText().toString().trim();
        if (content.length() <= 0 && (imagePath == null || imagePath.length() <= 0)) {
            return;
        }

        try {
            // A length over 500, as reported by TextByteUtils.getGbkLength for the trimmed text,
            // shows a tip and keeps the text in the box. A result of 501 is refused and 500 is
            // sent. If the measurement throws, the trace is printed and sending goes ahead.
            int length = TextByteUtils.getGbkLength(content);
            if (length > 500) {
                showTip("发送内容不能超过500个字符");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        localMessageId++;

        sendTextMessage(toUser, etMessageDetailContent.getText().toString(), imagePath);
        // The box is cleared right after the send is dispatched, without waiting for the
        // asynchronous result.
        etMessageDetailContent.setText("");
    }

    /**
     * filePath may be null or empty for a text-only message. AddMessageSubscriber receives the
     * created message on the main thread.
     */
    private void sendTextMessage(User toUser, String content, String filePath) {
        ChatManager.getInstance().createMessageAsync(toUser, content, filePath)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AddMessageSubscriber(this));
    }

    private void submitMessage(final String imagePath) {
        sendMessage(imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the image picker. Only the first path of "select_result" is sent, and
        // data is read as non-null whenever the result is OK.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                List<String> ret = data.getStringArrayListExtra("select_result");
                if (ret.size() > 0) {
                    submitMessage(ret.get(0));
                }
            }
        } else if (requestCode == 101) {
            // The camera wrote into cameraImageFile, which came from startCaptureImage or from
            // restored state. It is sent first and then added to the media store.
            if (resultCode == RESULT_OK) {
                submitMessage(cameraImageFile.getPath());
                me.nereo.multi_image_selector.utils.CameraFiles.addToMediaStore(this, cameraImageFile.getPath());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when the input panel reports that it did not handle the back
        // press itself.
        if (!inputPanel.handleBackPressed()) {
            finishActivity();
        }
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the onPageEnd call in onPause so the session is paired.
        MobclickAgent.onPageStart("私聊");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("私聊");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.isStarted = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the handlers stop receiving events after
        // destruction.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemPair itemPair) {
        if (isUnpaired) {
            return;
        }

        for (int i = 0; i < messageList.size(); i++) {
            ChatMessage currentPair = messageList.get(i);
            if (currentPair.getRowId() == itemPair.rightItem.getRowId()) {
                messageList.remove(i);
                break;
            }
        }

        localMessageId++;

        ChatManager.getInstance().saveMessage(itemPair.rightItem);
        messageAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(itemPair.rightItem.getContent())) {
            sendTextMessage(toUser, itemPair.rightItem.getContent(), "");
        } else {
            sendTextMessage(toUser, "", itemPair.rightItem.getPic().localPic.path);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadResult loadResult) {
        if (isUnpaired) {
            return;
        }

        int rowIndex = -1;
        for (int i = messageList.size() - 1; i >= 0; i--) {
            if (messageList.get(i).getRowId() == loadResult.getId()) {
                rowIndex = i;
                break;
            }
        }

        if (loadResult.isSuccess()) {
            if (rowIndex > -1)
                messageList.remove(rowIndex);

            messageList.add(loadResult.getData());
        } else if (rowIndex > -1) {
            ChatMessage messageItem = messageList.get(rowIndex);
            messageItem.setSendType(2);
        }

        messageAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdSetHolder idSetHolder) {
        if (isUnpaired) {
            return;
        }

        if (!idSetHolder.getIds().contains(toUser.getUserId()))
            return;

        if (needRefresh) {
            if (messageList.size() > 0) {
                loadHistory(toUser.getUserId(), messageList.get(0).getCreateTimestamp());
            } else {
                loadLatestMessages(toUser.getUserId(), 0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera path is stored before super so it survives recreation while the camera app is
        // in front.
        if (cameraImageFile != null) {
            outState.putString("file", cameraImageFile.getPath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to Let, which resumes or denies the method marked with
        // AskPermission.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest runtimePermissionRequest) {
        // Asks again at once, without showing any rationale to the user.
        runtimePermissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        // The dialog offers two choices: cancel, which does nothing through its listener, or a
        // button that opens settings through OpenSettingsDialogListener.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("权限申请");
        dialogBuilder.setMessage(R.string.am);
        dialogBuilder.setNegativeButton("取消", new NoOpDialogClickListener(this));
        dialogBuilder.setPositiveButton("去设置", new OpenSettingsDialogListener(this));

        dialogBuilder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagHolder idFlagHolder) {
        if (isUnpaired) {
            return;
        }

        if (idFlagHolder.getId() != toUser.getUserId())
            return;

        isUnpaired = true;

        if (idFlagHolder.isEnabled()) {
            showAlertNoCancel("配对解除", "您解除了与" + toUser.getNickName() + "的配对",
                    "确定", new ChatFinishDialogListener(this));
        } else {
            showAlertNoCancel("配对解除", toUser.getNickName() + "解除了与您的配对",
                    "确定", new ChatFinishDialogListener2(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent followEvent) {
        if (isUnpaired) {
            return;
        }

        if (!followEvent.isFollowed()) {
            return;
        }

        isUnpaired = true;

        if (followEvent.getUserId() == DFWCApplication.userNo) {
            showAlertNoCancel("配对解除", "您解除了与" + toUser.getNickName() + "的配对",
                    "确定", new ChatFinishDialogListener3(this));
        } else {
            showAlertNoCancel("配对解除", toUser.getNickName() + "解除了与您的配对",
                    "确定", new ChatFinishDialogListener4(this));
        }
    }

    /**
     * Shows the loading state, then calls markThreadRead for the signed-in user and this partner.
     * ChatSubmitSubscriber handles the result.
     */
    void clearChatHistory(long toUserId) {
        showLoading();
        addSubscription(ChatManager.getInstance().markThreadRead(DFWCApplication.userNo, toUserId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChatSubmitSubscriber(this)));
    }

    final void showBlacklistDialog() {
        // The dialog holds one item whose text size is 17dp converted to pixels for this screen.
        // ChatRetryListener receives the item click.
        TipDialogFragment.Builder builder = TipDialogFragment.createBuilder(self, getSupportFragmentManager());
        builder.setCancelText("取消");

        ArrayList<com.b.a.a_2.a_3> items = new ArrayList<>();
        builder.setContent("你们将自动解除关注关系，Ta不能再关注你或给");
        builder.setTitle("你发评论、私信");

        items.add(new com.b.a.a_2.a_3(0, "加入黑名单", -13750738, DensityUtil.dpToPx(self, 17.0F)));
        builder.setItemClickListener(new ChatRetryListener(this));
        builder.setItems(items);
        builder.setCancelable(true).show();
    }

    /**
     * The subscriber gets isEnabled so it can interpret the outcome. It is added to
     * addSubscription after subscribing, unlike the calls that pass the stream itself.
     */
    void setAttention(long userId, long toUserId, boolean isEnabled) {
        ChatBlacklistSubscriber subscriber = new ChatBlacklistSubscriber(this, isEnabled);
        ChatManager.getInstance().setThreadMuted(userId, toUserId, isEnabled)
                .observeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        addSubscription(subscriber);
    }

    /**
     * Queries the friend record, maps it through ChatUserParser, then chains ChatFriendUpdateFunc.
     * After a short delay the result is delivered to ChatFriendInfoSubscriber on the main thread.
     */
    private void loadFriendInfo(int userNo, long friendId) {
        ChatFriendInfoSubscriber subscriber = new ChatFriendInfoSubscriber(this);

        HttpMethods.getInstance().queryByIntAndId(userNo, friendId)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ChatUserParser(this))
                .flatMap(new ChatFriendUpdateFunc(this))
                .delay(500, TimeUnit.MICROSECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        addSubscription(subscriber);
    }
}
