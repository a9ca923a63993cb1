/*
 * Shows the user's related comments in a pull-to-refresh list, loaded through MessageManager and
 * delivered on the main thread to a CommentListSubscriber. onCreateView binds the views, builds
 * the RecyclerView, the adapters and the listeners, marks the view as created, starts the first
 * load and then registers for EventBus events. Loading, error, empty and list layouts are switched
 * so that one of them is visible. The flags isLoading, refreshing, pendingLoad and hasLoaded are
 * package-visible, so helper classes in this package that are given this fragment can reach them.
 * A ValueHolder event with value 1 schedules an automatic refresh.
 */
package com.calnedor.dfwc.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.FeedAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.event.ValueHolder;
import com.calnedor.dfwc.model.MatchDynamicPair;
import com.calnedor.dfwc.message.MessageManager;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class RelatedCommentFragment extends BaseFragment {

    @BindView(R.id.tn)
    RecyclerView commentRecycleview;
    @BindView(R.id.tm)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tl)
    FrameLayout llRelationListBg;
    @BindView(R.id.xm)
    TextView tvLoading;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.ok)
    ImageView ivRelationListNone;
    @BindView(R.id.ol)
    TextView tvRelationListNone;

    View loadingLayout;
    View errorLayout;
    View emptyLayout;

    LoadMoreWrapperAdapter wrapperAdapter;

    boolean isLoading;
    boolean refreshing;
    boolean pendingLoad;
    boolean hasLoaded;
    private FeedAdapter commentAdapter;
    private TopTipPopup tipPopup;
    private Unbinder unbinder;
    private View rootView;

    private RequestManager requestManager;
    private boolean viewCreated;
    private boolean pageStarted = false;

    List<MatchDynamicPair> comments = new ArrayList<>();
    List<MatchDynamicPair> backupComments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Glide request manager tied to this fragment's lifecycle and handed to the adapter for
        // loading images.
        requestManager = Glide.with(this);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cp, container, false);
        // Binding has to happen before any @BindView field is used below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        rootView = view;
        // These three state layouts are found by id instead of being bound.
        emptyLayout = view.findViewById(R.id.to);

        loadingLayout = view.findViewById(R.id.ft);
        errorLayout = view.findViewById(R.id.io);

        setupRecyclerView();
        setupAdapter();
        setupListeners();
        // viewCreated has to be true before loadData runs, because loadData does nothing without
        // it; loadData also needs userVisible, so the first load may wait until the fragment
        // becomes visible.
        viewCreated = true;
        loadData();
        // Paired with the unregister in onDestroyView, so a recreated view registers only once,
        // since EventBus throws on a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        commentRecycleview.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, which saves a
        // relayout.
        commentRecycleview.setHasFixedSize(true);

        CustomPtrHeader header = new CustomPtrHeader(getActivity());

        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Lets a new pull start right away after the previous refresh completes.
        ptrFrame.setEnabledNextPtrAtOnce(true);
    }

    private void setupListeners() {
        commentRecycleview.addOnScrollListener(new RelatedCommentLoadMoreListener(this));
        errorLayout.setOnClickListener(new RetryClickListener(this));

        ptrFrame.setEnabledNextPtrAtOnce(true);
        // The header's last-update time is stored under this fragment.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PullRefreshHandler(this));
    }

    @Override
    protected void loadData() {
        // Starts a load only when the view exists, the user can see it and no refresh or load is
        // running; setting isLoading first blocks a second request from repeated calls.
        if (viewCreated && userVisible && !refreshing && !isLoading) {
            errorLayout.setVisibility(View.GONE);
            ptrFrame.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            loadingLayout.setVisibility(View.VISIBLE);
            isLoading = true;
            // id 0 with refresh true selects MessageManager.getComments(true), the first page.
            fetchComments(0, true);
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // pageStarted keeps analytics page start and end calls in pairs, so repeated visibility
        // callbacks do not start the page twice.
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("与我相关评论");
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (pageStarted) {
            MobclickAgent.onPageEnd("与我相关评论");
            pageStarted = false;
        }
    }

    private void setupAdapter() {
        // The adapter is given the same comments list instance, so changes to comments appear once
        // the adapter is notified.
        commentAdapter = new FeedAdapter(getActivity(), comments, requestManager);
        commentAdapter.setListener(new CommentItemClickListener(this));
        // The wrapper adds a load-more footer around commentAdapter, and the RecyclerView gets the
        // wrapper rather than the inner adapter.
        wrapperAdapter = new LoadMoreWrapperAdapter();
        wrapperAdapter.setWrappedAdapter(commentAdapter);
        commentRecycleview.setAdapter(wrapperAdapter);
        wrapperAdapter.setRetryListener(new CommentAdapterLoadMoreListener(this));
    }


    /**
     * Turns off load-more and picks a layout by list size: with 0 comments only emptyLayout shows,
     * and with 3 comments only ptrFrame shows; the error and loading layouts are hidden in both
     * cases.
     */
    final void updateEmptyState() {
        wrapperAdapter.setHasMore(false);
        wrapperAdapter.notifyDataChanged();
        if (comments.size() == 0) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            ptrFrame.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            ptrFrame.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A non-zero id fetches the comments following that id, and 0 fetches the first page with
     * refresh false.
     */
    void loadComments(long id) {
        this.fetchComments(id, false);
    }

    /**
     * id 0 calls getComments(refresh); any other id calls fetchComments(id), which ignores
     * refresh, although the subscriber still receives both values. The subscription goes to
     * addSubscription in BaseFragment.
     */
    private void fetchComments(long id, boolean refresh) {

        CommentListSubscriber commentListSubscriber = new CommentListSubscriber(this, id, refresh);
        addSubscription(
            (id == 0 ? MessageManager.getInstance().getComments(refresh) : MessageManager.getInstance().fetchComments(id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentListSubscriber)
        );
    }

    void showTip(String tips) {
        final Activity activity = getActivity();
        // The popup needs a live activity window, so nothing is shown while the activity is
        // missing or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        tipPopup = new TopTipPopup(getActivity());
        tipPopup.createPopup(tips);
        // 计算View相对于屏幕原点的xy
        int[] xy = new int[2];
        // Screen coordinates of the root view, so the popup is placed at the fragment's top-left
        // corner.
        rootView.getLocationOnScreen(xy);
        tipPopup.showAt(rootView, Gravity.TOP | Gravity.LEFT, xy[0], xy[1]);
    }

    final void refresh() {
        // Runs only when no load is running; it marks a load pending, clears hasLoaded and
        // requests the first page through loadComments(0).
        if (!isLoading) {
            isLoading = true;
            pendingLoad = true;
            hasLoaded = false;
            loadComments(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder holder) {
        Log.d("RefreshRelatedEvent", "RefreshRelatedEvent");
        // Reacts only to value 1 and skips the event while a load or a header refresh is running;
        // a delay of 0 posts the runnable to run after the current message on the view's queue.
        if (holder.getValue() == 1 && !isLoading && !ptrFrame.isRefreshing()) {
            ptrFrame.postDelayed(new AutoRefreshRunnable(this), 0);
        }
    }

}
