/*
 * Lists friend entries for DFWCApplication.userNo in a pull-to-refresh RecyclerView, fetched from
 * ApiClient in pages of pageSize rows. onCreateView binds the views and wires the listeners, then
 * either starts the first load or shows the offline layout. loadPage is the single entry for all
 * three load kinds: 0 for the first load or a retry, 1 for scrolling to the end, and 2 for a
 * pull-to-refresh. requestFriends runs the request and FriendsMapper on the io scheduler, then
 * hands the result to FriendsErrorSubscriber on the main thread. parseFriends collects rows into
 * newFriends, while refreshList shows the friends list through WrapperAdapter and switches between
 * the list and empty layouts. The loading and refreshing flags stop a scroll or a pull from
 * starting a request while one they started is still marked in flight.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.AttentFriendRecycleviewAdapter;
import com.calnedor.dfwc.adapter.WrapperAdapter;
import com.calnedor.dfwc.api.ApiClient;
import com.calnedor.dfwc.model.UserSlotInfo;
import com.calnedor.dfwc.popup.TipPopup;
import com.calnedor.dfwc.event.FriendEvent;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseFragment;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeAttentFragment extends BaseFragment{
    Context context;
    private View rootView;

    ImageView backButton;
    LinearLayout offlineLayout;
    LinearLayout onlineLayout;
    ImageView retryButton;

    private butterknife.Unbinder unbinder;
    @BindView(R.id.qp)
    LinearLayout friendLv;
    LinearLayout emptyLayout;

    @BindView(R.id.qr)
    RecyclerView recyclerview;
    @BindView(R.id.qq)
    PtrClassicFrameLayout listViewFrame;
    AttentFriendRecycleviewAdapter friendAdapter;
    WrapperAdapter adapterWrapper;

    /**
     * Set true by the scroll and pull triggers before they call loadPage; loadPage(0) sets neither
     * flag.
     */
    boolean loading;
    boolean refreshing;
    /**
     * Starts false, and the scroll listener asks for a further page only while it is true.
     */
    boolean hasMore;

    List<UserSlotInfo> friends = new ArrayList<UserSlotInfo>();
    /**
     * Filled by parseFriends, which only appends, separate from friends, the list the adapter
     * shows and loadPage reads.
     */
    List<UserSlotInfo> newFriends = new ArrayList<UserSlotInfo>();
    int pageSize = 10;

    private RequestManager requestManager;

    TextView tipText;
    TipPopup tipPopup;

    @Override
    public void onAttach(Context cxt) {
        super.onAttach(cxt);
        context = cxt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = Glide.with(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroyView, so each created view
        // holds exactly one registration.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.ci, null);
        // Must run before initViews, which uses the bound recyclerview and listViewFrame; called
        // any earlier, they would still be null.
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        setListeners();
        // Both branches hide friendLv and emptyLayout; refreshList makes one of them visible once
        // data arrives.
        if (NetworkUtils.isNetworkAvailable()) {
            friendLv.setVisibility(View.INVISIBLE);
            offlineLayout.setVisibility(View.INVISIBLE);
            onlineLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            loadPage(0);
        } else {
            friendLv.setVisibility(View.INVISIBLE);
            offlineLayout.setVisibility(View.VISIBLE);
            onlineLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            // At creation the offline message goes into the layout's own tip text, whereas the
            // retry button shows it as a popup.
            tipText.setText("网络不可用");
        }

        return rootView;
    }

    private void initViews(View root) {
        tipText = (TextView) root.findViewById(R.id.yq);
        backButton = (ImageView) root.findViewById(R.id.jq);
        offlineLayout = (LinearLayout) root.findViewById(R.id.jp);
        onlineLayout = (LinearLayout) root.findViewById(R.id.gg);
        // Views found here are not @BindView fields, so ButterKnife neither sets nor clears them.
        retryButton = (ImageView) root.findViewById(R.id.j3);
        emptyLayout = (LinearLayout) root.findViewById(R.id.qs);

        recyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        CustomPtrHeader header = new CustomPtrHeader(getContext());
        listViewFrame.setHeaderView(header);
        listViewFrame.addPtrUIHandler(header);
        listViewFrame.setEnabledNextPtrAtOnce(true);
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the onCreateView network check, so a retry either restarts the first
                // load or stays on the offline layout.
                if (NetworkUtils.isNetworkAvailable()) {
                    friendLv.setVisibility(View.INVISIBLE);
                    offlineLayout.setVisibility(View.INVISIBLE);
                    onlineLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.INVISIBLE);
                    loadPage(0);
                } else {
                    friendLv.setVisibility(View.INVISIBLE);
                    offlineLayout.setVisibility(View.VISIBLE);
                    onlineLayout.setVisibility(View.INVISIBLE);
                    emptyLayout.setVisibility(View.INVISIBLE);
                    showTip("网络不可用");
                }
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int scrollState) {
                // Ignores scroll events while a request started by a scroll or a pull is marked in
                // flight, preventing a duplicate page request.
                if (loading || refreshing) {
                    return;
                }

                if (!hasMore) {
                    return;
                }

                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全显示的ItemPosition
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    int totalItemCount = adapterWrapper.getItemCount();
                    // Fires only when the last completely visible row is the wrapper's final item;
                    // for example, with getItemCount() returning 11, position 10 triggers the
                    // load.
                    if (lastVisibleItemPosition + 1 == totalItemCount && hasMore && !loading) {
                        adapterWrapper.setLoadingMore(true);
                        // Redraws so the wrapper shows its loading-more state, which refreshList
                        // clears again on the next update.
                        adapterWrapper.notifyDataSetChanged();
                        // Set before loadPage so that further scroll events return early at the
                        // check above.
                        loading = true;
                        loadPage(1);
                    }
                }
            }
        });


        listViewFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (loading || refreshing) {
                    return;
                }
                // Marks the refresh as in flight so the scroll listener stays idle until the flag
                // is cleared.
                refreshing = true;
                loadPage(2);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View listView, View header) {
                // Allows a pull only when recyclerview cannot scroll further up, meaning it sits
                // at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerview, header);
            }
        });
    }

    void loadPage(int type) {
        // A load-more (type 1) asks for the rows older than the last friend's row id; a refresh
        // asks for page id 0. Each asks for pageSize rows.
        int pageId = type == 1 && friends.size() > 0 ? friends.get(friends.size() - 1).getSlot() : 0;
        // The uid_2 and sort arguments are always 1, and type is passed through so the response
        // handling can tell the three load kinds apart.
        requestFriends(DFWCApplication.userNo, 1, 1, pageSize, pageId, type);
    }

    // Shows the tip popup on the host's tip anchor view, if one can be found
    void showTip(String tip) {
        View backTipLayout = null;
        try{
            // Walks three levels up from rootView to reach the host layout; an unattached view or
            // a non-ViewGroup parent throws, and the catch below then leaves backTipLayout null.
            ViewParent p = rootView.getParent().getParent().getParent();
            ViewGroup tvGroup1 = (ViewGroup) p;
            backTipLayout = tvGroup1.findViewById(R.id.nu);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        // No anchor means no popup, so the tip is silently dropped.
        if(backTipLayout != null) {
            tipPopup = new TipPopup(context);
            tipPopup.setTip(tip);
            tipPopup.show(backTipLayout);
        }
    }

    private void requestFriends(int uid, int uid_2, int sort, int size, int pageid, int type) {
        FriendsErrorSubscriber subscriber = new FriendsErrorSubscriber(this);
        // The first observeOn keeps FriendsMapper on an io thread and off the main thread; the
        // second observeOn moves delivery to the main thread, because the subscriber's work
        // reaches the views.
        Subscription s = ApiClient.getAttentFriends((long) uid, uid_2, sort, size, pageid, type)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(new FriendsMapper(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        addSubscription(s);
    }


    /**
     * EventBus 2 finds this method by its onEventMainThread name and calls it on the main thread
     * for each posted FriendEvent; it also gives register() a handler to find.
     */
    public void onEventMainThread(FriendEvent event) {
    }

    final void refreshList() {
        // The adapters are built on the first call only, and the friends list object itself is
        // passed to AttentFriendRecycleviewAdapter; later calls just notify.
        if (friendAdapter == null) {
            friendAdapter = new AttentFriendRecycleviewAdapter(context, friends, requestManager);
            friendAdapter.setItemListener(new FriendItemListener(this));
            adapterWrapper = new WrapperAdapter();
            adapterWrapper.setInnerAdapter(friendAdapter);
            recyclerview.setAdapter(adapterWrapper);
            adapterWrapper.setListener(new WrapperListener(this));
        } else {
            // Clears the loading-more state that the scroll listener set before its load.
            adapterWrapper.setLoadingMore(false);
            adapterWrapper.notifyDataSetChanged();
        }
        friendAdapter.notifyDataSetChanged();
        // An empty friends list shows emptyLayout instead of the list, and all other state layouts
        // are hidden in both branches.
        if (friends.size() == 0) {
            offlineLayout.setVisibility(View.INVISIBLE);
            onlineLayout.setVisibility(View.INVISIBLE);
            friendLv.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            offlineLayout.setVisibility(View.INVISIBLE);
            onlineLayout.setVisibility(View.INVISIBLE);
            friendLv.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }
    void parseFriends(JSONArray data) {
        for (int i = 0; i < data.size(); i++) {
            UserSlotInfo friend = new UserSlotInfo();
            JSONObject meItem = data.getJSONObject(i);
            // fastjson's getIntValue gives 0 when "id" is absent; this slot becomes the pageId for
            // the next load-more when the row ends up last in friends.
            int id = meItem.getIntValue("id");
            friend.setSlot(id);
            friend.setOwner(JsonModelParser.parseUserSummary(meItem));
            newFriends.add(friend);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Nulls only the @BindView fields; views found with findViewById stay referenced.
        unbinder.unbind();
    }

    @Override
    protected void loadData() {

    }
}
