/*
 * Shows praise messages for the user in a pull-to-refresh list, one page at a time. Pages are
 * requested by start timestamp: 0 calls MessageManager.getPraises, and any other value calls
 * fetchPraises(startTime). Results go on the main thread to a RelatedPraiseSubscriber.
 * onCreateView binds the views, builds the adapters and listeners, marks the view as created,
 * loads and registers for EventBus events. The package-visible flags pendingLoad, noMore,
 * refreshing and hasLoaded are shared with helper classes that are given this fragment. A
 * ValueHolder event with value 2 schedules an automatic refresh.
 */
package com.calnedor.dfwc.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.LikeAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.event.ValueHolder;
import com.calnedor.dfwc.model.MessagePair;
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

public class RelatedPraiseFragment extends BaseFragment {

    @BindView(R.id.tp)
    RecyclerView praiseRecyclerview;
    @BindView(R.id.nb)
    PtrClassicFrameLayout ptrListViewFrame;
    @BindView(R.id.tq)
    LinearLayout lvNoPraiseTip;
    @BindView(R.id.tr)
    ImageView ivNoPraiseIcon;
    @BindView(R.id.ts)
    TextView tvNoPraiseContent;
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

    View loadingLayout;
    View errorLayout;


    private boolean pageStarted = false;


    LoadMoreWrapperAdapter wrapperAdapter;

    LikeAdapter praiseAdapter;

    private RequestManager requestManager;


    List<MessagePair> praises = new ArrayList<>();
    private List<MessagePair> backupPraises = new ArrayList<>();

    private int page = 1;
    private Unbinder unbinder;
    private TopTipPopup tipPopup;

    private View rootView;

    boolean pendingLoad;
    boolean noMore;
    boolean refreshing;
    boolean hasLoaded;

    private boolean viewCreated;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // Glide request manager tied to this fragment's lifecycle, passed to LikeAdapter.
        requestManager = Glide.with(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cq, container, false);
        // Binding comes first because bindViews reads the bound RecyclerView and pull frame.
        unbinder = ButterKnife.bind(this, view);
        rootView = view;

        // bindViews looks views up under rootView, so rootView has to be assigned before this
        // call.
        bindViews();

        // The adapter shares the praises list instance, so later changes to praises are what it
        // displays.
        praiseAdapter = new LikeAdapter(getActivity(), praises, requestManager);

        // The wrapper adds a load-more footer around praiseAdapter, and its retry listener is
        // given this fragment.
        wrapperAdapter = new LoadMoreWrapperAdapter();
        wrapperAdapter.setWrappedAdapter(praiseAdapter);
        praiseRecyclerview.setAdapter(wrapperAdapter);
        wrapperAdapter.setRetryListener(new RelatedPraiseLoadMoreListener(this));

        setupListeners();
        // viewCreated is set before loadData, which does nothing until it is true.
        viewCreated = true;
        loadData();
        // Paired with the unregister in onDestroyView, so each view creation registers once.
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

    private void setupListeners() {
        praiseRecyclerview.addOnScrollListener(new RelatedPraiseLoadMoreScrollListener(this));
        praiseAdapter.setListener(new RelatedPraiseItemClickListener(this));
        ptrListViewFrame.setPtrHandler(new RelatedPraisePtrHandler(this));
        errorLayout.setOnClickListener(new RelatedPraiseRetryClickListener(this));
    }


    void loadPraises(long id, long timeStamp) {
        // Passes timeStamp as the start time with a count of 15.
        fetchPraises(15, timeStamp);
    }

    private void fetchPraises(int count, long startTime) {
        RelatedPraiseSubscriber praiseSubscriber = new RelatedPraiseSubscriber(this, startTime);

        // A startTime of 0 selects the first page; any other value asks for the praises after that
        // time.
        addSubscription(
            (startTime == 0 ? MessageManager.getInstance().getPraises() : MessageManager.getInstance().fetchPraises(startTime))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(praiseSubscriber));
    }

    private void bindViews() {


        loadingLayout = ButterKnife.findById(rootView, R.id.ft);
        errorLayout = ButterKnife.findById(rootView, R.id.io);

        networktip = (TextView) ButterKnife.findById(rootView, R.id.zb);
        btnRtryRequest = (ImageView) ButterKnife.findById(rootView, R.id.zd);

        praiseRecyclerview.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        praiseRecyclerview.setLayoutManager(layoutManager);

        CustomPtrHeader header = new CustomPtrHeader(getActivity());

        ptrListViewFrame.setHeaderView(header);
        ptrListViewFrame.addPtrUIHandler(header);

        // Lets the next pull start as soon as the previous refresh completes.
        ptrListViewFrame.setEnabledNextPtrAtOnce(true);

        // The header's last-update time is stored under this fragment.
        ptrListViewFrame.setLastUpdateTimeRelateObject(this);
    }

    @Override
    protected void loadData() {
        // Loads at most once: hasLoaded blocks after a load and pendingLoad blocks while one is
        // running, so later visibility changes do not reload. pendingLoad is set before the fetch.
        if (viewCreated && userVisible && !hasLoaded && !pendingLoad) {
            errorLayout.setVisibility(View.GONE);
            ptrListViewFrame.setVisibility(View.GONE);
            lvNoPraiseTip.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            pendingLoad = true;
            loadPraises(0, 0);
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // pageStarted keeps analytics start and end calls in pairs across repeated visibility
        // callbacks.
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("点赞列表");
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (pageStarted) {
            MobclickAgent.onPageEnd("点赞列表");
            pageStarted = false;
        }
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
        // Places the popup at the root view's top-left corner in screen coordinates.
        rootView.getLocationOnScreen(xy);
        tipPopup.showAt(rootView, Gravity.TOP | Gravity.LEFT, xy[0], xy[1]);
    }

    final void refresh() {
        // Skipped while a load is pending; otherwise it marks a refresh, clears noMore so
        // load-more can work again and requests the first page.
        if (!pendingLoad) {
            refreshing = true;
            pendingLoad = true;
            noMore = false;
            loadPraises(0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder holder) {
        // Reacts only to value 2 and skips the event while a load is pending or the header is
        // refreshing; the 0 delay defers the refresher to the view's message queue.
        if (holder.getValue() == 2 && !pendingLoad && !ptrListViewFrame.isRefreshing()) {
            ptrListViewFrame.postDelayed(new RelatedPraiseAutoRefresher(this), 0);
        }
    }
}
