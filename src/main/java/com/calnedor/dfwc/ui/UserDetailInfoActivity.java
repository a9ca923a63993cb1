/*
 * Shows one user's profile and, when the viewed user is the logged-in user, lets them edit it and
 * save it to the server. onCreate reads the target user id, picks self or other mode, styles the
 * views through updateViews and starts loadUserInfo, whose result fills userInfo and is shown by
 * refreshViews. Edits from picker screens come back through onActivityResult, which writes into
 * userInfo and records the new value in changedFields. Photos in the grid are uploaded one at a
 * time by PhotoTask. submitInfo validates the signature, collects photo URLs and sends
 * changedFields merged with the loaded values.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.SelectCity;
import com.calnedor.dfwc.SelectJob;
import com.calnedor.dfwc.adapter.DraggablePhotoGridAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.ItemWrapper;
import com.calnedor.dfwc.model.UserDetailInfoNewBean;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.TextByteUtils;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.DragGridView;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.greenrobot.eventbus.EventBus;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserDetailInfoActivity extends BaseActivity {

    /**
     * Alias of the activity.
     */
    UserDetailInfoActivity self = this;
    /**
     * Swapped with errorView when the network is unavailable.
     */
    View contentView;
    View errorView;
    private TopTipPopup tipPopup;
    /**
     * Id of the profile being shown; -1 only when the activity was started without an intent.
     */
    long targetUserId;
    boolean isSelf;

    /**
     * Null until the load finishes, so the handlers that read it assume the profile has loaded.
     */
    UserDetailInfoNewBean userInfo;
    /**
     * Grid slot that the next image-selector result replaces; null means the picked image goes
     * straight to uploadPhoto instead.
     */
    private Integer pendingPosition;

    DraggablePhotoGridAdapter photoAdapter = new DraggablePhotoGridAdapter();
    /**
     * Upload tasks keyed by local file path; a PhotoTask adds itself on construction and removes
     * itself on cancel.
     */
    HashMap<String, PhotoTask> pendingTasks = new HashMap<>();
    /**
     * Maps a local photo path to the remote URL it was uploaded to; submitInfo and
     * countUploadedPhotos read it to resolve grid entries.
     */
    HashMap<String, String> photoUrls = new HashMap<>();
    /**
     * Server field name to new value for every edit not yet submitted; onBackPressed treats a
     * non-empty map as unsaved work.
     */
    HashMap<String, String> changedFields = new HashMap<>();


    @BindView(R.id.jf) LinearLayout lluserdetailbg;
    @BindView(R.id.jg) RelativeLayout userTitlebar;
    @BindView(R.id.gp) View ivBack;
    @BindView(R.id.jh) TextView ivBackTv;
    @BindView(R.id.jj) TextView ivFinish;
    @BindView(R.id.e2) TextView tvTitle;
    @BindView(R.id.jk) View titlebarDivider;
    @BindView(R.id.ji) ImageView ivBackIv;


    @BindView(R.id.zd) ImageView btnRtryRequest;
    @BindView(R.id.zc) TextView tvNetworktip2;
    @BindView(R.id.za) ImageView ivWifi;
    @BindView(R.id.zb) TextView networktip;
    @BindView(R.id.xm) TextView tvLoading;
    @BindView(R.id.xl) AnimImageView aivLoading;

    @BindView(R.id.jl) ScrollView lvDetail;
    @BindView(R.id.jq) LinearLayout lvHeadImg;
    @BindView(R.id.jt) ImageView ivHeadImgIndicator;
    @BindView(R.id.jo) View editUserInfoTip;
    @BindView(R.id.jp) View otherUserInfoTip;

    @BindView(R.id.jm) DragGridView lvHeadimgGrid;
    @BindView(R.id.jn) View lvHeadimgGridLine;
    @BindView(R.id.jr) TextView tvHeadLabel;
    @BindView(R.id.js) RoundedImageView ivHeadImg;

    @BindView(R.id.jv) LinearLayout lvSignature;
    @BindView(R.id.jy) ImageView ivSignatureIndicator;
    @BindView(R.id.jw) TextView tvSignatureLabel;
    @BindView(R.id.jx) TextView tvSignature;

    @BindView(R.id.k0) LinearLayout lvNickname;
    @BindView(R.id.k2) ImageView ivNikcnameIndicator;
    @BindView(R.id.k1) TextView tvNickNameLabel;
    @BindView(R.id.hy) TextView tvNickname;

    @BindView(R.id.k4) LinearLayout lvSex;
    @BindView(R.id.k7) ImageView ivSexIndicator;
    @BindView(R.id.k5) TextView tvSexLabel;
    @BindView(R.id.k6) TextView tvSex;

    @BindView(R.id.k9) LinearLayout lvBirthdate;
    @BindView(R.id.kb) ImageView ivBirthdayIndicator;
    @BindView(R.id.k_) TextView tvBirthdateLabel;
    @BindView(R.id.ka) TextView tvBirthdate;

    @BindView(R.id.kd) LinearLayout lvMarryState;
    @BindView(R.id.kg) ImageView ivMarrystateIndicator;
    @BindView(R.id.ke) TextView tvMarryStateLabel;
    @BindView(R.id.kf) TextView tvMarryState;

    @BindView(R.id.ki) LinearLayout lvCity;
    @BindView(R.id.kl) ImageView ivLocationIndicator;
    @BindView(R.id.kj) TextView tvCityLabel;
    @BindView(R.id.kk) TextView tvCity;

    @BindView(R.id.kn) LinearLayout lvLabel;
    @BindView(R.id.kq) ImageView ivLabelIndicator;
    @BindView(R.id.ko) TextView tvLabelLabel;
    @BindView(R.id.kp) TextView tvLabel;

    @BindView(R.id.ks) LinearLayout lvEducation;
    @BindView(R.id.kv) ImageView ivEducationIndicator;
    @BindView(R.id.kt) TextView tvEducationLabel;
    @BindView(R.id.ku) TextView tvEducation;

    @BindView(R.id.kx) LinearLayout lvHeight;
    @BindView(R.id.l0) ImageView ivHeightIndicator;
    @BindView(R.id.ky) TextView tvHeightLabel;
    @BindView(R.id.kz) TextView tvHeight;

    @BindView(R.id.l2) LinearLayout lvIncome;
    @BindView(R.id.l5) ImageView ivIncomeIndicator;
    @BindView(R.id.l3) TextView tvIncomeLabel;
    @BindView(R.id.l4) TextView tvIncome;

    @BindView(R.id.l7) LinearLayout lvHouse;
    @BindView(R.id.l_) ImageView ivHouseIndicator;
    @BindView(R.id.l8) TextView tvHouseLabel;
    @BindView(R.id.l9) TextView tvHouse;

    @BindView(R.id.lb) LinearLayout lvCar;
    @BindView(R.id.le) ImageView ivCarIndicator;
    @BindView(R.id.lc) TextView tvCarLabel;
    @BindView(R.id.ld) TextView tvCar;

    @BindView(R.id.ju) View vUserDetailLine1;
    @BindView(R.id.jz) View vUserDetailLine2;
    @BindView(R.id.k3) View vUserDetailLine3;
    @BindView(R.id.k8) View vUserDetailLine4;
    @BindView(R.id.kc) View vUserDetailLine5;
    @BindView(R.id.kh) View vUserDetailLine6;
    @BindView(R.id.km) View vUserDetailLine7;
    @BindView(R.id.kr) View vUserDetailLine8;
    @BindView(R.id.kw) View vUserDetailLine9;
    @BindView(R.id.l1) View vUserDetailLine10;
    @BindView(R.id.l6) View vUserDetailLine11;
    @BindView(R.id.la) View vUserDetailLine12;



    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.ar);

        ButterKnife.bind(this);

        contentView = findViewById(R.id.ft);
        errorView = findViewById(R.id.io);

        lvDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // targetUserId stays -1 when there is no intent; with an intent but no "userId" extra it
        // defaults to the logged-in user, which makes the screen open in self mode.
        Intent intent = getIntent();
        targetUserId = -1;
        String nick = "";
        if (intent != null) {
            targetUserId = intent.getLongExtra("userId", DFWCApplication.userNo);
            nick = intent.getStringExtra("nickname");
        }
        isSelf = DFWCApplication.userNo == targetUserId;

        // Self mode is titled "Edit profile" and shows the date of birth; other mode is titled
        // with the passed nickname and shows an age in the same row.
        if (isSelf) {
            tvTitle.setText("编辑资料");
            tvBirthdateLabel.setText("出生日期");
        } else {
            tvTitle.setText(nick);
            tvBirthdateLabel.setText("年龄");
        }
        // Without a network the error view replaces the content and no load starts; listeners and
        // styling below are still applied so the error view can be tapped.
        if (NetworkUtils.isNetworkAvailable()) {
            loadUserInfo(DFWCApplication.userNo, targetUserId);
        } else {
            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }

        setClickListeners();

        updateViews();

    }

    /**
     * Applies the self or other layout and fixed colors; it reads only isSelf, so it has to run
     * after onCreate has set that flag. Self mode shows edit arrows on every row, the draggable
     * photo grid with its adapter, a text back button and the finish button; other mode shows the
     * single avatar row instead of the grid and an icon back button.
     */
    private void updateViews() {

        int indicatorVisibility = isSelf ? View.VISIBLE : View.GONE;

        ivHeadImgIndicator.setVisibility(indicatorVisibility);
        ivSignatureIndicator.setVisibility(indicatorVisibility);
        ivNikcnameIndicator.setVisibility(indicatorVisibility);
        ivSexIndicator.setVisibility(indicatorVisibility);
        ivBirthdayIndicator.setVisibility(indicatorVisibility);
        ivMarrystateIndicator.setVisibility(indicatorVisibility);

        ivLocationIndicator.setVisibility(indicatorVisibility);
        ivLabelIndicator.setVisibility(indicatorVisibility);
        ivEducationIndicator.setVisibility(indicatorVisibility);
        ivHeightIndicator.setVisibility(indicatorVisibility);
        ivIncomeIndicator.setVisibility(indicatorVisibility);
        ivHouseIndicator.setVisibility(indicatorVisibility);
        ivCarIndicator.setVisibility(indicatorVisibility);

        if (isSelf) {
            lvHeadImg.setVisibility(View.GONE);
            vUserDetailLine1.setVisibility(View.GONE);
            lvHeadimgGrid.setAdapter(photoAdapter);
            lvHeadimgGrid.setVisibility(View.VISIBLE);
            lvHeadimgGridLine.setVisibility(View.VISIBLE);
            editUserInfoTip.setVisibility(View.VISIBLE);
            otherUserInfoTip.setVisibility(View.GONE);
            userTitlebar.setBackgroundColor(0xfffdfdfd);
            tvTitle.setTextColor(0xff2e2e2e);
            titlebarDivider.setBackgroundColor(0xffdddddd);
            ivBackIv.setVisibility(View.GONE);
            ivBackTv.setVisibility(View.VISIBLE);
            ivFinish.setVisibility(View.VISIBLE);
        } else {
            lvHeadImg.setVisibility(View.VISIBLE);
            vUserDetailLine1.setVisibility(View.VISIBLE);
            lvHeadimgGrid.setVisibility(View.GONE);
            lvHeadimgGridLine.setVisibility(View.GONE);
            editUserInfoTip.setVisibility(View.GONE);
            otherUserInfoTip.setVisibility(View.VISIBLE);
            userTitlebar.setBackgroundColor(0xffffffff);
            tvTitle.setTextColor(0xff2e2e2e);
            titlebarDivider.setBackgroundColor(0xffc3c3c3);
            ivFinish.setVisibility(View.INVISIBLE);
            ivBackIv.setVisibility(View.VISIBLE);
            ivBackTv.setVisibility(View.GONE);
        }

        lluserdetailbg.setBackgroundColor(0xfff3f0f0);
        lvDetail.setBackgroundColor(0xffffffff);
        ivWifi.setImageResource(R.drawable.b4y);
        networktip.setTextColor(0xff868686);
        tvNetworktip2.setTextColor(0xffa4a4a4);
        btnRtryRequest.setImageResource(R.drawable.akn);
        tvLoading.setTextColor(0xffb9b9b9);
        tvHeadLabel.setTextColor(0xff2e2e2e);
        tvSignatureLabel.setTextColor(0xff2e2e2e);
        tvNickNameLabel.setTextColor(0xff2e2e2e);
        tvSexLabel.setTextColor(0xff2e2e2e);
        tvBirthdateLabel.setTextColor(0xff2e2e2e);
        tvMarryStateLabel.setTextColor(0xff2e2e2e);
        tvCityLabel.setTextColor(0xff2e2e2e);
        tvLabelLabel.setTextColor(0xff2e2e2e);
        tvEducationLabel.setTextColor(0xff2e2e2e);
        tvHeightLabel.setTextColor(0xff2e2e2e);
        tvIncomeLabel.setTextColor(0xff2e2e2e);
        tvHouseLabel.setTextColor(0xff2e2e2e);
        tvCarLabel.setTextColor(0xff2e2e2e);

        tvSignature.setHintTextColor(0xffaeaeae);
        tvNickname.setHintTextColor(0xffaeaeae);
        tvSex.setHintTextColor(0xffaeaeae);
        tvBirthdate.setHintTextColor(0xffaeaeae);
        tvMarryState.setHintTextColor(0xffaeaeae);
        tvCity.setHintTextColor(0xffaeaeae);
        tvLabel.setHintTextColor(0xffaeaeae);
        tvEducation.setHintTextColor(0xffaeaeae);
        tvHeight.setHintTextColor(0xffaeaeae);
        tvIncome.setHintTextColor(0xffaeaeae);
        tvHouse.setHintTextColor(0xffaeaeae);
        tvCar.setHintTextColor(0xffaeaeae);

        tvSignature.setTextColor(0xff464646);
        tvNickname.setTextColor(0xff464646);
        tvSex.setTextColor(0xff464646);
        tvBirthdate.setTextColor(0xff464646);
        tvMarryState.setTextColor(0xff464646);
        tvCity.setTextColor(0xff464646);
        tvLabel.setTextColor(0xff464646);
        tvEducation.setTextColor(0xff464646);
        tvHeight.setTextColor(0xff464646);
        tvIncome.setTextColor(0xff464646);
        tvHouse.setTextColor(0xff464646);
        tvCar.setTextColor(0xff464646);


        vUserDetailLine1.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine2.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine3.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine4.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine5.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine6.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine7.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine8.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine9.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine10.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine11.setBackgroundColor(0xffe6e6e6);
        vUserDetailLine12.setBackgroundColor(0xffe6e6e6);
    }

    /**
     * Validates the signature length, gathers photo URLs into changedFields and starts the save;
     * returns early with a tip when the length check fails.
     */
    final void submitInfo() {
        String signature = tvSignature.getText().toString();
        int len = 0;
        try {
            len = TextByteUtils.getGbkLength(signature);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The limits are on the length returned by getGbkLength, while the tips quote 100 and 20,
        // half of 200 and 40. If the encoding is unsupported, len stays 0 and the too-short tip is
        // shown.
        if (len > 200) {
            showTip("超Nice宣言不能超过100个字");
            return;
        } else if (len < 40) {
            showTip("超Nice宣言不能少于20个字");
            return;
        }

        // Builds a comma-joined list in grid order: entries starting with "http" are used as is,
        // local paths are replaced by their URL from photoUrls, and empty paths or local paths
        // with no URL yet are skipped. Example: grid [A (http), B (local, mapped to U), C (local,
        // unmapped)] gives "A,U".
        StringBuffer buf = new StringBuffer();
        String path, url;
        for (int i = 0, count = photoAdapter.getCount(); i < count; i++) {
            path = photoAdapter.getPathAt(i);
            if (TextUtils.isEmpty(path))
                continue;

            if (!path.startsWith("http")) {
                url = photoUrls.get(path);
            } else {
                url = path;
            }
            if (!TextUtils.isEmpty(url)) {
                buf.append(url);
                buf.append(",");
            }
        }

        // The trailing comma is dropped; with no resolvable photo the "photos" key is left out, so
        // submitUserInfo sends an empty string for it.
        if (buf.length() > 0) {
            changedFields.put("photos", buf.substring(0, buf.length() - 1));
        }

        showLoading();
        submitUserInfo(DFWCApplication.userNo, changedFields);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes match the starters below: 1 image selector, 2 city, 3 label, 4 nickname, 5
        // signature. Every branch acts only on RESULT_OK, and the edit branches copy the value
        // into userInfo and changedFields, then redraw.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra("select_result");
                // Only the first path is used; openImageSelector asks for at most one image.
                handleSelectedPhoto(path.get(0));
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                userInfo.city = data.getExtras().getString("city");
                changedFields.put("city", userInfo.city);
                refreshViews();
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                userInfo.label = data.getExtras().getInt("label");
                userInfo.labelDesc = data.getExtras().getString("labeldesc");
                changedFields.put("label", String.valueOf(userInfo.label));
                refreshViews();
            }
        }  else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                userInfo.signature = data.getExtras().getString("signature");
                changedFields.put("signature", userInfo.signature);
                refreshViews();
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                userInfo.nickName = data.getExtras().getString("nickname");
                changedFields.put("nickName", userInfo.nickName);
                refreshViews();
            }
        }

    }

    /**
     * Copies userInfo into the rows, turning coded values into display text. Codes outside each
     * known range leave the text unchanged and set a hint instead: "please select" for the own
     * profile, "not filled in" for others.
     */
    final void refreshViews() {
        tvSignature.setText(userInfo.signature);
        tvNickname.setText(userInfo.nickName);
        tvCity.setText(userInfo.city);

        if (isSelf) {
            tvBirthdate.setText(userInfo.birthday);
            // The grid is seeded from the loaded photos only while it is empty, so a later refresh
            // does not overwrite photos the user has added, replaced or reordered.
            if (photoAdapter.getCount() == 0) {
                photoAdapter.setPaths(userInfo.photos);
            }
        } else {
            // Other users get a single avatar loaded with Glide and their age instead of a birth
            // date.
            Glide.with(this).load(userInfo.avatarInfos.middlePic.url).placeholder(R.drawable.avm).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(ivHeadImg);
            tvBirthdate.setText(userInfo.age + "");
        }

        // sex
        if (userInfo.sex == 0) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }
        // single
        if (userInfo.marryStatus == 0) {
            tvMarryState.setText("非单身");
        } else {
            tvMarryState.setText("单身");
        }

        // income
        if (userInfo.income == 1) {
            tvIncome.setText("3000以下");
        } else if (userInfo.income == 2) {
            tvIncome.setText("3000-5000");
        } else if (userInfo.income == 3) {
            tvIncome.setText("5001-10000");
        } else if (userInfo.income == 4) {
            tvIncome.setText("1万以上");
        } else {
            if (targetUserId == DFWCApplication.userNo)
                tvIncome.setHint("请选择");
            else
                tvIncome.setHint("未填写");
        }

        // height
        if (userInfo.height == 0) {
            tvHeight.setText("160以下");
        } else if (userInfo.height == 1) {
            tvHeight.setText("160-165");
        } else if (userInfo.height == 2) {
            tvHeight.setText("166-175");
        } else if (userInfo.height == 3) {
            tvHeight.setText("176-180");
        } else if (userInfo.height == 4) {
            tvHeight.setText("181-185");
        } else if (userInfo.height == 5) {
            tvHeight.setText("185以上");
        } else {
            if (targetUserId == DFWCApplication.userNo)
                tvHeight.setHint("请选择");
            else
                tvHeight.setHint("未填写");
        }

        // edu
        if (userInfo.education == 0) {
            tvEducation.setText("专科及以下");
        } else if (userInfo.education == 1) {
            tvEducation.setText("本科");
        } else if (userInfo.education == 2) {
            tvEducation.setText("研究生");
        } else if (userInfo.education == 3) {
            tvEducation.setText("博士及以上");
        } else {
            if (targetUserId == DFWCApplication.userNo)
                tvEducation.setHint("请选择");
            else
                tvEducation.setHint("未填写");
        }

        // house
        if (userInfo.house == 0) {
            tvHouse.setText("未购");
        } else if (userInfo.house == 1) {
            tvHouse.setText("已购");
        } else {
            if (targetUserId == DFWCApplication.userNo)
                tvHouse.setHint("请选择");
            else
                tvHouse.setHint("未填写");
        }

        // car
        if (userInfo.car == 0) {
            tvCar.setText("未购");
        } else if (userInfo.car == 1) {
            tvCar.setText("已购");
        } else {
            if (targetUserId == DFWCApplication.userNo)
                tvCar.setHint("请选择");
            else
                tvCar.setHint("未填写");
        }

        tvLabel.setText(userInfo.labelDesc);

    }

    /**
     * Opens the image selector with the camera shown, one image, and a 640 by 640 crop saved under
     * the public "chaonice" storage folder. The position is stored so the result handler knows
     * which grid slot to replace.
     */
    void openImageSelector(Integer position) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 2);
        intent.putExtra("ui_state", 0);
        // 设置裁切的属性
        intent.putExtra("crop_image_w", 640);
        intent.putExtra("crop_image_h", 640);
        intent.putExtra("crop_image_path", Environment.getExternalStoragePublicDirectory("chaonice") + "/crop/");

        intent.putExtra("ui_state", 0);
        startActivityForResult(intent, 1);

        pendingPosition = position;
    }

    /**
     * One upload of a local grid photo. Construct it (which registers it in pendingTasks under its
     * path, replacing any earlier task for that path), then call start; cancel unsubscribes it and
     * unregisters it.
     */
    class PhotoTask {
        final UserDetailInfoActivity activity = UserDetailInfoActivity.this;
        boolean uploading;
        boolean failed;
        String photoPath, url;

        private Subscriber subscription;

        public PhotoTask(String path) {
            pendingTasks.put(photoPath = path, this);
        }

        private Subscriber createSubscriber() {
            return new FieldUpdateSubscriber(this);
        }

        public void start() {
            // start does nothing while this task is uploading or after it was cancelled; start
            // itself never clears uploading, so a repeated call is a no-op until something else
            // resets it.
            if (uploading || !pendingTasks.containsKey(photoPath)) return;

            uploading = true;
            failed = false;

            // Drops any earlier subscriber so only one response can reach this task.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            subscription = createSubscriber();

            // Marks the grid item with state 1 before the request begins.
            photoAdapter.setItemState(photoPath, 1);

            List<String> list = new ArrayList<>();
            list.add(photoPath);

            // The request runs on the io scheduler, ImageUrlMapper turns its result into the next
            // observable, and the subscriber receives the outcome on the main thread.
            Subscription sub = HttpMethods.getInstance().queryByIds(list).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new ImageUrlMapper(this))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(subscription);
            addSubscription(sub);
        }

        public void cancel() {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscription = null;
            }

            pendingTasks.remove(photoPath);
        }
    }

    /**
     * With no pending slot the image is uploaded directly behind the loading view. Otherwise it
     * replaces the slot's path, the task for the replaced path is cancelled so a stale upload
     * cannot finish for a photo no longer in the grid, and a new task starts for the new path.
     */
    private void handleSelectedPhoto(String path) {
        if (pendingPosition == null) {
            showLoading();
            uploadPhoto(DFWCApplication.userNo, path);
        } else {
            String oldPath = photoAdapter.replaceAt(pendingPosition, path);
            if (oldPath != null) {
                PhotoTask task = pendingTasks.get(oldPath);
                if (task != null) task.cancel();
            }

            PhotoTask task = new PhotoTask(path);
            task.start();
        }
    }

    /**
     * Requests the viewer and target profiles; UserInfoParseFunc runs on the io scheduler and the
     * subscriber gets the result on the main thread.
     */
    void loadUserInfo(long userNo, long targetUserNo) {
        UserInfoLoadSubscriber sub = new UserInfoLoadSubscriber(this);
        HttpMethods.getInstance().queryByTwoIds(userNo, targetUserNo)
                .observeOn(Schedulers.io())
                .map(new UserInfoParseFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sub);
        addSubscription(sub);
    }

    /**
     * Always replaces userInfo. Only when force is set and the parsed profile is the logged-in
     * user is the raw JSON saved to the session and the refreshed session profile posted on the
     * EventBus.
     */
    void handleUserInfo(JSONObject object, boolean force) {
        userInfo = JsonModelParser.parseUserDetail(object);
        if (force && DFWCApplication.userNo == userInfo.userId) {
            UserSessionManager.saveUserInfo(object);
            EventBus.getDefault().post(new ItemWrapper(UserSessionManager.getUserInfo(this)));
        }
    }

    /**
     * Uploads one picked image outside the grid flow: the request result goes through
     * ImageRequestFunc and then UserInfoRefreshFunc on the io scheduler before
     * UserInfoSaveSubscriber receives it on the main thread.
     */
    private void uploadPhoto(long userNo, String path) {
        UserInfoSaveSubscriber sub = new UserInfoSaveSubscriber(this);
        List<String> list = new ArrayList<>();
        list.add(path);
        Subscription subscription = HttpMethods.getInstance().queryByIds(list).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new ImageRequestFunc(this))
                .observeOn(Schedulers.io())
                .map(new UserInfoRefreshFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sub);

        addSubscription(subscription);
    }

    /**
     * Every argument is sent on each save. A key present in fields wins even when its value is
     * null; otherwise the loaded value is used. Text fields become "" when null; numeric fields
     * are stringified. Example: fields {city: X} with a loaded sex of 1 sends city "X" and sex
     * "1".
     */
    private void submitUserInfo(long userNo, HashMap<String, String> fields) {
        UserInfoSaveFinishSubscriber sub = new UserInfoSaveFinishSubscriber(this);

        String photos = fields.get("photos"), value;
        photos = photos != null ? photos : "";

        value = fields.containsKey("signature") ? fields.get("signature") : userInfo.signature;
        String signature = value == null ? "" : value;

        value = fields.containsKey("nickName") ? fields.get("nickName") : userInfo.nickName;
        String nickName = value == null ? "" : value;

        value = fields.containsKey("birthday") ? fields.get("birthday") : userInfo.birthday;
        String birthday = value == null ? "" : value;

        value = fields.containsKey("city") ? fields.get("city") : userInfo.city;
        String city = value == null ? "" : value;

        String sex = fields.containsKey("sex") ? fields.get("sex") : userInfo.sex + "";
        String label = fields.containsKey("label") ? fields.get("label") : userInfo.label + "";
        String edu = fields.containsKey("education") ? fields.get("education") : userInfo.education + "";
        String height = fields.containsKey("height") ? fields.get("height") : userInfo.height + "";
        String income = fields.containsKey("income") ? fields.get("income") : userInfo.income + "";
        String house = fields.containsKey("house") ? fields.get("house") : userInfo.house + "";
        String car = fields.containsKey("car") ? fields.get("car") : userInfo.car + "";

        HttpMethods.getInstance().addFeedbackDetailed(userNo, photos, signature, nickName, sex, birthday, city, label, edu, height, income, house, car)
                .observeOn(Schedulers.io())
                .map(new UserInfoReloadFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sub);
        addSubscription(sub);
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving only when the own profile is loaded and either an edit is recorded
        // or the grid holds a different number of photos than were loaded, for example 4 against 3
        // after adding one. The dialog reads "unsaved changes", offering to discard and go back or
        // to cancel.
        if (userInfo != null && isSelf) {
            int photoCount = userInfo.photos != null ? userInfo.photos.size() : 0;
            if (changedFields.size() > 0 || photoAdapter.getCount() != photoCount) {
                showAlertWithTitle("修改未保存", "您修改过的资料尚未保存", "放弃保存返回", "取消", new UserDetailDialogListener(this));
                return;
            }
        }
        super.onBackPressed();
    }

    private void setClickListeners() {
        ivBack.setOnClickListener(new BackClickListener(this));
        ivFinish.setOnClickListener(new SaveClickListener(this));
        lvHeadImg.setOnClickListener(new EditModeClickListener(this));
        lvBirthdate.setOnClickListener(new BirthdateClickListener(this));
        lvCar.setOnClickListener(new CarOwnershipClickListener(this));
        lvHouse.setOnClickListener(new HouseOwnershipClickListener(this));
        lvSex.setOnClickListener(new SexEditClickListener(this));
        lvMarryState.setOnClickListener(new SingletonEditClickListener(this));
        lvEducation.setOnClickListener(new EducationClickListener(this));
        lvIncome.setOnClickListener(new IncomeClickListener(this));
        lvHeight.setOnClickListener(new HeightClickListener(this));
        errorView.setOnClickListener(new ReloadClickListener(this));
        lvCity.setOnClickListener(new CityClickListener(this));
        lvLabel.setOnClickListener(new LabelClickListener(this));
        lvNickname.setOnClickListener(new NicknameClickListener(this));
        lvSignature.setOnClickListener(new SignatureClickListener(this));
        lvHeadimgGrid.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    /**
     * Counts grid photos that resolve to a remote URL, using the same rule as submitInfo: "http"
     * paths count directly and local paths count once photoUrls holds their URL. Example: [A
     * (http), B (local, no URL yet)] gives 1.
     */
    final int countUploadedPhotos() {
        int count = 0;
        String path, url;
        for (int i = 0, len = photoAdapter.getCount(); i < len; i++) {
            path = photoAdapter.getPathAt(i);
            if (TextUtils.isEmpty(path))
                continue;

            if (path.startsWith("http")) {
                url = path;
            } else {
                url = photoUrls.get(path);
            }

            if (!TextUtils.isEmpty(url)) {
                count++;
            }
        }
        return count;
    }

    void showTip(String str) {
        // Shows nothing once the activity is finishing, so no popup is attached to a window being
        // closed; otherwise the tip appears below the title bar.
        if (!isFinishing()) {
            tipPopup = new TopTipPopup(getBaseContext());
            tipPopup.createPopup(str);
            tipPopup.showBelow(userTitlebar);
        }
    }

    /**
     * Each picker or editor below opens only in self mode; its result returns through
     * onActivityResult with its own request code.
     */
    final void openCityPicker() {
        if (isSelf) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.setClass(this, SelectCity.class);
            startActivityForResult(intent, 2);
        }
    }


    final void openLabelPicker() {
        if (isSelf) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The current label is passed so the job picker can start from it.
            bundle.putInt("currlabel", userInfo.label);
            intent.putExtras(bundle);
            intent.setClass(this, SelectJob.class);
            startActivityForResult(intent, 3);
        }
    }

    final void openNicknameEditor() {
        if (isSelf) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The editor gets the current value and "upload" set to false; the edited value is
            // stored here only through changedFields until submitInfo sends it.
            bundle.putString("nickname", userInfo.nickName);
            bundle.putBoolean("upload", false);
            intent.putExtras(bundle);
            intent.setClass(this, NickNameEditActivity.class);
            startActivityForResult(intent, 4);
        }
    }

    final void openSignatureEditor() {
        if (isSelf) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("signature", userInfo.signature);
            bundle.putBoolean("upload", false);
            intent.putExtras(bundle);
            intent.setClass(this, SignatureEditActivity.class);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart must match the one in onPageEnd in onPause, so the
        // time spent on this page is counted.
        MobclickAgent.onPageStart("详细资料"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("详细资料");
        MobclickAgent.onPause(this);
    }

}
