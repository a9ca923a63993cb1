/*
 * onCreate reads reportCategory, takes the matching parcelable extra and fills the header rows. It
 * then wires the back view, six reason views and a submit view that starts disabled. The four
 * report methods each pair an HttpMethods request with its own mapper and subscriber classes. Each
 * passes them to send, which moves the mapping onto an io thread, delivers the result on the main
 * thread and registers the subscription through addSubscription.
 */
package com.calnedor.dfwc.whitecollar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.model.MatchInfo;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.popup.TopTipPopup;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Reports an item. reportCategory: 1 a dynamic (dynamicData), 2 a comment (dynamicCommentBean),
 * 3 a gather (gatherBean), anything else a user (userbaseinfo). The reason views carry their code
 * as tag.
 */
public class ReportActivity extends BaseActivity {
    TextView tvTitle, tvReportUser, tvReportContent, tvLaiji, tvBaoli, tvSex, tvZhengzhi, tvRenshen, tvQita, tvReport;
    ImageView ivBack;
    RelativeLayout lvTitle;
    View vReportTitleLine, vReportBottomLine;
    LinearLayout llreportbg, llReportUser, llReportContent, llReportTypeBg1, llReportTypeBg2, lvReportGatherContent;
    TextView tvReportGatherNameLabel, tvReportGatherTitle;

    /**
     * Holds the reportCategory extra. A missing extra gives 0, which takes the user branch.
     */
    int reportType;
    /**
     * Neither reportReason nor selectedReasonView is assigned in this class, so reportReason
     * starts at 0.
     */
    int reportReason;
    TextView selectedReasonView;
    StatusBean dynamic;
    MatchInfo comment;
    UserSearchInfo gather;
    UserBaseInfo reportedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        ButterKnife.bind(this);
        reportType = getIntent().getIntExtra("reportCategory", 0);
        tvTitle.setText("举报");
        // Categories 1 and 2 need their extra present, because the header reads the nickname and
        // text from it straight away.
        if (reportType == 1) {
            dynamic = getIntent().getParcelableExtra("dynamicData");
            showItem(dynamic.userBaseInfo.nickName, dynamic.content);
        } else if (reportType == 2) {
            comment = getIntent().getParcelableExtra("dynamicCommentBean");
            showItem(comment.getUserA().nickName, comment.getSubtitle());
        } else if (reportType == 3) {
            // A gather report hides the user and content rows and never calls showItem, so
            // lvReportGatherContent stays visible and shows the gather's nickname.
            gather = getIntent().getParcelableExtra("gatherBean");
            llReportUser.setVisibility(View.GONE);
            llReportContent.setVisibility(View.GONE);
            tvReportGatherTitle.setText(gather.nickName);
        } else {
            // A user report shows only the nickname. Content is set to null and its row hidden.
            reportedUser = getIntent().getParcelableExtra("userbaseinfo");
            showItem(reportedUser.nickName, null);
            llReportContent.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new ReportCloseListener(this));
        // All six reason views share one listener type, and each listener gets its own instance
        // bound to this activity.
        TextView[] reasons = {tvLaiji, tvBaoli, tvSex, tvZhengzhi, tvRenshen, tvQita};
        for (TextView reason : reasons) {
            reason.setOnClickListener(new ReportTypeClickListener(this));
        }
        tvReport.setEnabled(false);
        tvReport.setOnClickListener(new ReportSubmitListener(this));
    }

    /**
     * Used by every category except 3. It hides the gather block and fills the user and content
     * rows.
     */
    private void showItem(String user, String content) {
        lvReportGatherContent.setVisibility(View.GONE);
        tvReportUser.setText(user);
        tvReportContent.setText(content);
    }

    /**
     * Skipped while the activity is finishing. Otherwise the tip pops up under the title bar
     * lvTitle, built on the base context.
     */
    void showCustomDialogTip(String tip) {
        if (!isFinishing()) {
            TopTipPopup tipPopup = new TopTipPopup(getBaseContext());
            tipPopup.createPopup(tip);
            tipPopup.showBelow(lvTitle);
        }
    }

    void reportDynamic(long userNo, int dynamicId, int reason) {
        send(HttpMethods.getInstance().reportDynamic(userNo, dynamicId, reason), new ReportCodeMapper(this), new ReportResultSubscriber(this));
    }

    void reportComment(long userNo, int commentId, int reason) {
        // HttpMethods.reportComment hands its second argument on as commentId and its third as reportType.
        send(HttpMethods.getInstance().reportComment(userNo, commentId, reason), new ReportCodeMapperAlt(this), new ReportResultSubscriberRefresh(this));
    }

    void reportGather(long userNo, long gatherId, int reason) {
        send(HttpMethods.getInstance().reportGather(userNo, gatherId, reason), new ReportCodeMapperSecond(this), new ReportResultSubscriberStack(this));
    }

    /**
     * User reports go through queryByIdsAndPage with the same three arguments, in the same order.
     */
    void reportUser(long userNo, long userId, int reason) {
        send(HttpMethods.getInstance().queryByIdsAndPage(userNo, userId, reason), new ReportCodeMapperThird(this), new ReportResultSubscriberNoRefresh(this));
    }

    /**
     * Because observeOn(io) comes before map, the mapper runs on an io thread; the second
     * observeOn then hands its result to the subscriber on the main thread.
     */
    private void send(Observable<?> request, Func1 mapper, Subscriber subscriber) {
        addSubscription(request
                .observeOn(Schedulers.io())
                .map(mapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
