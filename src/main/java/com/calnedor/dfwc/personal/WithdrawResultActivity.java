/*
 * Shows one withdrawal result from the PlaceInfo in the withdrawrecord intent extra, reading its
 * fields the way parseRecords fills them: name as account, address as name, latitude as amount and
 * longitude as fee. It then posts a ScaleHolder event with the amount.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.event.ScaleHolder;
import com.calnedor.dfwc.model.PlaceInfo;

public class WithdrawResultActivity extends AppCompatActivity {
    @BindView(R.id.ma)
    Button btnDone;
    @BindView(R.id.go)
    RelativeLayout lvTitleBar;
    @BindView(R.id.e2)
    TextView tvTitle;
    @BindView(R.id.m7)
    TextView tvAliaccount;
    @BindView(R.id.m9)
    TextView tvMoney;
    @BindView(R.id.m8)
    TextView tvName;
    @BindView(R.id.m_)
    TextView tvProcessFee;
    @BindView(R.id.m0)
    LinearLayout activityWithdraw;
    @BindView(R.id.hv)
    View lvTitleBarDivider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        // The extra must be present; otherwise record is null and the first setText throws.
        PlaceInfo record=intent.getParcelableExtra("withdrawrecord");
        tvAliaccount.setText(record.name);
        // Concatenating with an empty string formats the float, so 12.5f shows 12.5 and 100f shows
        // 100.0.
        tvMoney.setText(""+record.latitude);
        tvName.setText(record.address);
        tvProcessFee.setText(""+record.longitude);
        btnDone.setOnClickListener(new WithdrawResultCloseListener(this));
        // The event is posted on each onCreate, so a recreated activity posts it again.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScaleHolder(record.latitude));
    }
}
