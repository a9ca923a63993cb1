/*
 * Shows a list of jobs to pick from. onCreate binds the views and wires the listeners. With a
 * network it shows a loading panel and asks the server for job labels; without one it shows a
 * network-error panel. The response is parsed off the main thread by SelectJobParseFunc and
 * delivered on the main thread to SelectJobSubscriber. JobAdapter draws each Job as a checkable
 * row and checks only the row at selectedPosition. onResume and onPause report the page start and
 * end to the analytics agent.
 */
package com.calnedor.dfwc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectJob extends BaseActivity {

    @BindView(R.id.a3o) ImageView ivSelectCityBack;
    @BindView(R.id.a3r) ListView listview;
    @BindView(R.id.zd) ImageView btnRtryRequest;
    @BindView(R.id.xl) AnimImageView aivLoading;

    /**
     * These two panels have no binding annotation; findViews fills them in. findViews must run
     * before setListeners, which attaches a click listener to llNetworkError.
     */
    LinearLayout llNetworkError;
    LinearLayout llLoading;

    @BindView(R.id.a3s) LinearLayout llJobBg;
    @BindView(R.id.a3t) RelativeLayout rlJobTitle;
    @BindView(R.id.a3u) TextView tvJobTitle;
    @BindView(R.id.a3v) View vJobTitleLine;

    @BindView(R.id.za) ImageView ivWifi;
    @BindView(R.id.zb) TextView networktip;
    @BindView(R.id.zc) TextView tvNetworktip2;
    @BindView(R.id.xm) TextView tvLoading;

    private Context context;

    List<Job> jobs = new ArrayList<Job>();

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class JobViewHolder {
        public RelativeLayout rlItem;
        public CheckedTextView ctvJobName;
        public View vDivider;
    }

    static class Job {
        public String jobName;
        public int jobId;
    }

    static class JobAdapter extends BaseAdapter {
        /**
         * Stored as given rather than copied, so the caller's later changes to the list show up
         * after notifyDataSetChanged.
         */
        List<Job> jobs;
        Context context;
        /**
         * -1 matches no position, so no row is checked until setSelectedPosition is called.
         */
        public int selectedPosition = -1;

        public JobAdapter(List<Job> jobs, Context context) {
            this.jobs = jobs;
            this.context = context;
        }

        /**
         * Stable ids come from jobId, so each job needs a unique jobId that stays the same for the
         * lifetime of the list.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getCount() {
            return jobs.size();
        }

        @Override
        public Object getItem(int arg0) {
            return this.getJob(arg0);
        }

        public Job getJob(int arg0) {
            return jobs.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The id is the job's own jobId, not its position. With jobs [A(id 7), B(id 3)],
            // position 1 returns 3.
            return this.getJob(arg0).jobId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            JobViewHolder viewHolder;
            View view = convertView;
            // Inflates and looks up the children only for a new row; a recycled row gets its
            // holder back from the tag.
            if (view == null) {
                viewHolder = new JobViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.dk, null);
                viewHolder.rlItem = (RelativeLayout) view.findViewById(R.id.o5);
                viewHolder.ctvJobName = (CheckedTextView) view.findViewById(R.id.xc);
                viewHolder.vDivider = view.findViewById(R.id.xd);
                view.setTag(viewHolder);
            } else {
                viewHolder = (JobViewHolder) view.getTag();
            }

            viewHolder.ctvJobName.setText(this.getJob(position).jobName);

            // Both states are set explicitly, because a recycled row may still carry the check
            // state from the position it showed before.
            if (selectedPosition == position) {
                viewHolder.ctvJobName.setChecked(true);
            } else {
                viewHolder.ctvJobName.setChecked(false);
            }

            // Colours are reapplied on every bind, so recycled rows look the same as new ones.
            viewHolder.rlItem.setBackgroundColor(-1);
            viewHolder.ctvJobName.setTextColor(-13750738);
            viewHolder.vDivider.setBackgroundColor(-1644826);

            return view;
        }

        /**
         * notifyDataSetChanged redraws the visible rows, which unchecks the old selection and
         * checks the new one.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            this.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fh);
        // ButterKnife has to bind before findViews and setListeners, which use the bound back
        // button and list.
        ButterKnife.bind(this);
        context = this;

        findViews();
        setListeners();

        // Both branches hide the list. Only the loading panel or the error panel is shown,
        // depending on the network check made here.
        if (NetworkUtils.isNetworkAvailable()) {
            listview.setVisibility(View.INVISIBLE);
            llNetworkError.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            loadJobs();
        } else {
            listview.setVisibility(View.INVISIBLE);
            llNetworkError.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }

        applyColors();
    }

    private void applyColors() {
        llJobBg.setBackgroundColor(-790288);
        rlJobTitle.setBackgroundColor(-1);
        tvJobTitle.setTextColor(-13750738);
        vJobTitleLine.setBackgroundColor(-3947581);

        ivWifi.setImageResource(R.drawable.b4y);
        networktip.setTextColor(-7960954);
        tvNetworktip2.setTextColor(-5987164);
        btnRtryRequest.setImageResource(R.drawable.akn);

        tvLoading.setTextColor(-4605511);
    }

    final void loadJobs() {
        SelectJobSubscriber subscriber = new SelectJobSubscriber(this);
        // The first observeOn moves the parse step onto the IO scheduler wherever queryLabel
        // emits. The second moves delivery back to the main thread so the subscriber can touch
        // views.
        HttpMethods.getInstance().queryLabel()
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new SelectJobParseFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void findViews() {
        listview = (ListView) findViewById(R.id.a3r);
        llNetworkError = (LinearLayout) findViewById(R.id.fs);
        llLoading = (LinearLayout) findViewById(R.id.ft);
    }

    private void setListeners() {
        listview.setOnItemClickListener(new SelectJobItemClickListener(this));
        ivSelectCityBack.setOnClickListener(new SelectJobBackClickListener(this));
        llNetworkError.setOnClickListener(new SelectJobRetryClickListener(this));
    }

    /**
     * The page name here must match the one in onPause so the analytics agent pairs the start and
     * end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择职业");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择职业");
        MobclickAgent.onPause(this);
    }
}
