/*
 * Shows a status row in one of four modes, loading, a retry prompt for either of two network
 * failures, or an empty-content tip, chosen by the state stored through setStateAndHeight. a(View)
 * binds the annotated fields and looks up the loading and retry containers, b() attaches the retry
 * click that forwards to RetryListener, and a(item, position) applies the stored state and height.
 * setStateAndHeight only stores values, so a later bind is needed for them to show.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.views.AnimImageView;

import d.a.a.a_2;

public class StatusItem implements a_2<Object> {

    public interface RetryListener {
        void onRetry();
    }

    // 1: loading, 2: network unavailable, 3: network error, otherwise: empty
    private int state = 1;
    /**
     * Row height in pixels, set through setStateAndHeight; 0 selects the default height computed
     * in updateHeight.
     */
    private int fixedHeight;

    @BindView( R.id.zc)
    TextView tvNetworktip2;

    @BindView( R.id.za)
    ImageView ivWifi;

    @BindView( R.id.zb)
    TextView networktip;

    @BindView( R.id.zd)
    ImageView btnRtryRequest;
    @BindView( R.id.xl)
    AnimImageView aivLoading;
    @BindView( R.id.xm)
    TextView tvLoading;

    @BindView( R.id.oz)
    ImageView ivNoIcon;
    @BindView( R.id.p0)
    TextView tvNoDynamicTip1;
    @BindView( R.id.p1)
    TextView tvNoDynamicTip2;
    @BindView( R.id.oy)
    LinearLayout lvNoDynamicip;

    private View loadingView;
    /**
     * Read when the retry view is clicked, so it may be set after b() has run; while it is null a
     * retry click does nothing.
     */
    RetryListener retryListener;

    private View rootView;
    private View retryView;

    @Override
    public int a() {
        return R.layout.bj;
    }

    @Override
    public void a(View view) {
        ButterKnife.bind(this,view);
        rootView=view;
        loadingView = ButterKnife.findById(view, R.id.ft);
        retryView = ButterKnife.findById(view, R.id.io);
    }

    @Override
    public void b() {
        retryView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null)
                    retryListener.onRetry();
            }
        });
    }

    @Override
    public void a(Object hackerNews, int position) {
        if (state == 1) {
            // Loading mode makes the retry view INVISIBLE rather than GONE, so it keeps its space
            // while hidden; the two network states treat the loading view the same way.
            retryView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            lvNoDynamicip.setVisibility(View.GONE);
        } else if (state == 2) {
            retryView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            lvNoDynamicip.setVisibility(View.GONE);
            networktip.setText("网络不可用");
        }
        else if (state == 3) {
            retryView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            lvNoDynamicip.setVisibility(View.GONE);
            networktip.setText("网络错误");
        }
        else
        {
            // Any state other than 1, 2 or 3, such as 0, hides both views with GONE and shows the
            // empty tip block.
            retryView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            lvNoDynamicip.setVisibility(View.VISIBLE);
        }

        updateHeight();
    }

    private void updateHeight()
    {
        // When the root has no layout params yet, the height is left unchanged.
        if (rootView.getLayoutParams() != null) {
            if (fixedHeight != 0) {
                rootView.getLayoutParams().height = fixedHeight;
            } else {
                // A height of 0 falls back to 212 dip, converted to pixels through
                // DensityUtil.dip2px using the view's context.
                rootView.getLayoutParams().height = DensityUtil.dip2px(rootView.getContext(), 212.0F);
            }
            // Setting the same params object again makes the view request a new layout, so the
            // changed height takes effect.
            rootView.setLayoutParams(rootView.getLayoutParams());
        }
    }

    /**
     * Only stores the values, which show at the next a(item, position) call; a height of 0 means
     * the default height.
     */
    public void setStateAndHeight(int state,int height) {
        this.state = state;
        this.fixedHeight = height;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
