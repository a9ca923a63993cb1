/*
 * Loads one recommended user's detail, shows it and sells the contact. onCreate binds views, wires
 * listeners, registers with EventBus and calls loadUserInfo; the request and DetailParseFunc run
 * on the io scheduler, and LoadDetailSubscriber gets the result on the main thread. Paying creates
 * an order of kind 1 or 2, and a WeChat result comes back as an IntCounter event that leads to
 * queryOrder. userInfo is the shared state: parseDetailInfo and parseUserInfo fill it,
 * showUserInfo reads it.
 */
package com.calnedor.dfwc.interflow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.dialog.PayPopupDialog;
import com.calnedor.dfwc.event.IntCounter;
import com.calnedor.dfwc.model.DynamicInfo;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.ScrollListView;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A recommended user: profile, three latest posts, and the contact, which shows only once the
 * server says it is bought (isBuy). Buying goes through PayPopupDialog, createOrder, the pay SDK
 * and queryOrder.
 */
public class RecommendUserDetail extends BaseActivity {
    /**
     * These view fields are set when ButterKnife.bind runs in onCreate; touching them before that
     * finds null.
     */
    TextView tvTitle;
    ImageView ivBack;
    ImageView ivShareAction;
    View lvTitleBarDivider;
    RelativeLayout lvTitleBar;
    ImageView ivAvatar;
    TextView tvNickname;
    TextView tvUserDesc;
    TextView tvRecommenduseTel;
    View contactSpace;
    TextView tvRecommenduseWechat;
    View lvDivier1;
    TextView tvGatherSource1;
    TextView tvDynamicContent1;
    View lvDivier2;
    TextView tvGatherSource2;
    TextView tvDynamicContent2;
    View lvDivier3;
    TextView tvGatherSource3;
    TextView tvDynamicContent3;
    ImageView ivHomepage;
    TextView tvHomepage;
    FrameLayout lvHomePage;
    ImageView ivContact;
    TextView tvContact;
    FrameLayout lvContact;
    LinearLayout lvottombar;
    PtrClassicFrameLayout mPtrFrame;
    AnimImageView aivLoading;
    TextView tvLoading;
    ImageView ivWifi;
    TextView networktip;
    TextView tvNetworktip2;
    ImageView btnRtryRequest;
    FrameLayout lvContent;
    LinearLayout lvRoot;
    FrameLayout lvRecommenduseTel;
    FrameLayout lvRecommenduseWechat;
    View lvBottomDivider;
    ScrollView scrollView;
    ScrollListView imageListView1;
    ScrollListView imageListView2;
    ScrollListView imageListView3;

    /**
     * Looked up by id, not bound; together with mPtrFrame they switch the screen between loading,
     * error and content.
     */
    View loadingView;
    View errorView;
    Unbinder unbinder;

    /**
     * Read from the intent; a missing extra gives 0, and that 0 is then sent to the detail
     * request.
     */
    long userId;
    /**
     * Created up front so the parse methods can assign into it; baseInfo starts as the parcelled
     * user from the intent.
     */
    RecommendUserInfo userInfo = new RecommendUserInfo();
    /** Whether the server says the contact is bought. */
    boolean hasContact;
    /** A load is in flight. */
    boolean hasLoaded;
    /** Set by the first successful load. */
    boolean isLoading;
    /**
     * Read by onEvent; while it is null, an IntCounter event only hides the loading view.
     */
    String orderId;
    /**
     * Non-null while a pay dialog is open; getContactListener refuses to open a second one, and
     * dismissPayDialog sets it back to null.
     */
    PayPopupDialog payDialog;
    DetailHandler handler = new DetailHandler(this);
    com.tencent.b.b.g.a_2 wxApi;

    /**
     * Passes the summary along with the id, so userInfo.baseInfo is set before the detail reply
     * arrives.
     */
    public static void startFromFragment(Fragment fragment, long userId, UserBaseInfo user) {
        Intent intent = new Intent(fragment.getActivity(), RecommendUserDetail.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userbaseinfo", user);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_user_detail);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        unbinder = ButterKnife.bind(this);
        loadingView = findViewById(R.id.ft);
        errorView = findViewById(R.id.io);

        userId = getIntent().getLongExtra("userId", 0L);
        userInfo.baseInfo = getIntent().getParcelableExtra("userbaseinfo");

        wxApi = com.tencent.b.b.g.c_2.a(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.a("YOUR_WECHAT_APP_ID");

        ivBack.setOnClickListener(new FinishClickListener(this));
        ivShareAction.setOnClickListener(new ReportMenuClickListener(this));
        errorView.setOnClickListener(new ShowContentClickListener(this));
        mPtrFrame.setPtrHandler(new RefreshHandler(this));
        // Start in the loading state: content invisible, error gone and loading shown until a
        // reply arrives.
        mPtrFrame.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        // Registered before the first request, so IntCounter events posted while the activity is
        // alive reach onEvent.
        EventBus.getDefault().register(this);
        hasLoaded = true;
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregister before unbinding, so no event handler runs against views that are already
        // unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    void loadUserInfo() {
        LoadDetailSubscriber subscriber = new LoadDetailSubscriber(this);
        addSubscription(subscriber);
        // subscribeOn keeps the request and DetailParseFunc off the main thread; observeOn moves
        // only the subscriber's callbacks onto it, where views may be touched.
        HttpMethods.getInstance().queryRecommendUserDetail(DFWCApplication.userNo, userId)
                .subscribeOn(Schedulers.io())
                .map(new DetailParseFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    void parseDetailInfo(JSONObject detail) {
        // getIntValue gives 0 for a missing price, while the two contact strings stay null when
        // they are absent.
        userInfo.price = detail.getIntValue("price");
        userInfo.mobile = detail.getString("open_mobile");
        userInfo.weixin = detail.getString("open_weixin");
    }

    void parseUserInfo(JSONObject user) {
        // Replaces the intent's summary with the server's user, so later reads of baseInfo see the
        // reply's data.
        userInfo.baseInfo = JsonModelParser.parseUserSummary(user);
        userInfo.userDesc = user.getString("userdesc");
    }

    void showUserInfo() {
        // Needs a non-null baseInfo: with neither the intent extra nor a parsed user,
        // user.nickName throws.
        UserBaseInfo user = userInfo.baseInfo;
        tvTitle.setText(user.nickName);
        tvNickname.setText(user.nickName);
        tvUserDesc.setText(userInfo.userDesc);
        if (user.avatar != null && user.avatar.middlePic != null) {
            Glide.with(this).load(user.avatar.middlePic.url).into(ivAvatar);
        }
        // The contact rows and the buy button never show together: with hasContact the phone row,
        // spacer and WeChat row show and lvContact is GONE, otherwise the reverse, and the texts
        // are blanked so old numbers do not remain.
        int contactShown = hasContact ? View.VISIBLE : View.GONE;
        tvRecommenduseTel.setText(hasContact ? userInfo.mobile : "");
        tvRecommenduseWechat.setText(hasContact ? userInfo.weixin : "");
        lvRecommenduseTel.setVisibility(contactShown);
        contactSpace.setVisibility(contactShown);
        lvRecommenduseWechat.setVisibility(contactShown);
        lvContact.setVisibility(hasContact ? View.GONE : View.VISIBLE);

        // Up to three posts fill three fixed slots; with two dynamicBeans, slots 0 and 1 show
        // title and content while slot 2's divider, source and content are GONE, and a null list
        // hides all three.
        View[] dividers = {lvDivier1, lvDivier2, lvDivier3};
        TextView[] sources = {tvGatherSource1, tvGatherSource2, tvGatherSource3};
        TextView[] contents = {tvDynamicContent1, tvDynamicContent2, tvDynamicContent3};
        for (int i = 0; i < 3; i++) {
            DynamicInfo dynamic = user.dynamicBeans != null && i < user.dynamicBeans.size() ? user.dynamicBeans.get(i) : null;
            int shown = dynamic != null ? View.VISIBLE : View.GONE;
            dividers[i].setVisibility(shown);
            sources[i].setVisibility(shown);
            contents[i].setVisibility(shown);
            if (dynamic != null) {
                sources[i].setText(dynamic.getTitle());
                contents[i].setText(dynamic.getContent());
            }
        }
    }

    void goUserHomepage(View v) {
        if (userInfo.baseInfo != null) {
            startActivity(UserHomeActivity.createIntent(this, userInfo.baseInfo, true));
        }
    }

    /** Offers the pay choice while the contact is not bought. */
    void getContactListener(View v) {
        // Any one of these guards stops the dialog; the payDialog check keeps a second tap from
        // stacking another dialog.
        if (hasLoaded || hasContact || !isLoading || payDialog != null) {
            return;
        }
        // The price comes from parseDetailInfo, so a reply without a price offers 0.
        payDialog = PayPopupDialog.newInstance(userInfo.price);
        payDialog.setPayChannelListener(new PayChoiceListener(this));
        payDialog.setDismissListener(new PayFailCallback(this));
        payDialog.show(getSupportFragmentManager(), "pay");
    }

    void dismissPayDialog() {
        // The field is cleared before dismissing, so a new dialog can open afterwards; the
        // isShowing check skips dialogs that are already closed, and dismissAllowingStateLoss
        // avoids the exception thrown after state is saved.
        PayPopupDialog dialog = payDialog;
        payDialog = null;
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** Alipay order: ContactPaySubscriber hands payInfo to PayTask. */
    void requestDetailPay(int userNo, long otherUserId, String subject, String detail, float price) {
        ContactPaySubscriber subscriber = new ContactPaySubscriber(this);
        addSubscription(subscriber);
        // The last argument picks the order kind: 1 here and 2 in requestTestDetailPay; here
        // subject and detail are sent separately.
        HttpMethods.getInstance().createOrder(userNo, otherUserId, subject, detail, price, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** WeChat order: DetailPayOrderSubscriber sends the PayReq; the result comes back as IntCounter. */
    void requestTestDetailPay(int userNo, long otherUserId, String subject, float price) {
        DetailPayOrderSubscriber subscriber = new DetailPayOrderSubscriber(this);
        addSubscription(subscriber);
        // The subject is sent as both the subject and the detail.
        HttpMethods.getInstance().createOrder(userNo, otherUserId, subject, subject, price, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** The server's word on the order decides; PurchaseSubscriber reloads on 200. */
    void requestOrderStatus(String orderId) {
        PurchaseSubscriber subscriber = new PurchaseSubscriber(this);
        addSubscription(subscriber);
        // Subscribed like the other requests: the query runs on io and the result is handled on
        // the main thread.
        HttpMethods.getInstance().queryOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** WeChat pay result: 0 asks the server about the order, anything else ends the wait. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntCounter counter) {
        // A zero count with no orderId recorded also only hides the loading view.
        if (counter.getCount() == 0 && orderId != null) {
            showLoading();
            requestOrderStatus(orderId);
        } else {
            hideLoading();
        }
    }

    /** A tip ends the wait: the loading dialog goes before it shows. */
    void showTip(String tip) {
        // No tip once the activity is finishing, since the popup would attach to a window that is
        // closing.
        if (isFinishing()) {
            return;
        }
        hideLoading();
        // Built on the base context and anchored just below the title bar divider.
        TopTipPopup tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(tip);
        tipPopup.showBelow(lvTitleBarDivider);
    }

    void finishActivity() {
        dismissAlert();
        finish();
    }
}
