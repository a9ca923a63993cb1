/*
 * Withdrawal screen. onCreate binds the views, looks up the loading and error layouts by id, and
 * attaches text watchers to the account, name and amount fields. It also sets click listeners on
 * the submit and back buttons, then asks for the balance of DFWCApplication.userNo, which
 * WithdrawInfoSubscriber receives on the main thread. submitWithdraw shows the loading view and
 * sends the request, and passes amount, account and name to WithdrawRequestSubscriber along with
 * the response.
 */
package com.calnedor.dfwc.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.gp)
    ImageView ivBack;
    @BindView(R.id.e2)
    TextView tvTitle;
    @BindView(R.id.go)
    RelativeLayout lvTitleBar;
    @BindView(R.id.hv)
    View lvTitleBarDivider;
    @BindView(R.id.hw)
    LinearLayout lvContent;
    @BindView(R.id.m0)
    LinearLayout activityWithdraw;
    @BindView(R.id.m3)
    EditText etWithdrawAmount;
    @BindView(R.id.m1)
    EditText etAccount;
    @BindView(R.id.m2)
    EditText etName;
    @BindView(R.id.m4)
    TextView tvTip;
    @BindView(R.id.m6)
    TextView tvSubmitTip;
    @BindView(R.id.m5)
    Button btnSubmit;
    /**
     * Not annotated, so they are filled by the findById calls after bind in onCreate.
     */
    View errorLayout;
    View loadingLayout;
    @BindView(R.id.xm)
    TextView tvLoading;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zc)
    TextView tvNetworktip2;

    /**
     * Package-private, so the watcher, listener and subscriber classes in this package can read
     * and set them.
     */
    int maxWithdraw;
    int minWithdraw;
    String account;
    TopTipPopup tipPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av);

        ButterKnife.bind(this);
        // Must come after setContentView, or the lookup finds nothing.
        loadingLayout = ButterKnife.findById(this, R.id.ft);
        errorLayout = ButterKnife.findById(this, R.id.fs);
        etAccount.addTextChangedListener(new WithdrawSubmitWatcher(this));
        etName.addTextChangedListener(new WithdrawSubmitWatcherCopy(this));
        etWithdrawAmount.addTextChangedListener(new WithdrawFeeWatcher(this));
        btnSubmit.setOnClickListener(new WithdrawSubmitClickListener(this));
        ivBack.setOnClickListener(new WithdrawCloseClickListener(this));
        loadBalance();
    }

    void showTip(String msg) {
        // Skips the popup once the activity is finishing, for example when a late network result
        // arrives after back was pressed, because a popup cannot attach to a closing window.
        if (!isFinishing()) {
            tipPopup = new TopTipPopup(this);
            tipPopup.createPopup(msg);
            tipPopup.showBelow(lvTitleBar);
        }
    }

    private void loadBalance() {
        HttpMethods.getInstance().queryAccountBalance(DFWCApplication.userNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WithdrawInfoSubscriber(this));
    }

    void submitWithdraw(long userid, String account, String name, float amount) {
        // Loading is shown before the request starts, so the screen is covered while it runs on
        // the io thread.
        showLoading();
        HttpMethods.getInstance().withdraw(userid, account, name, amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WithdrawRequestSubscriber(this, amount, account, name));
    }
}
