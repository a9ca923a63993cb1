/*
 * Shows the list of users who follow the current user, with pull-to-refresh, load-more, and
 * loading, offline and empty states. onCreateView registers on the EventBus, binds the views, and
 * starts a request for page 0 if the network is up; otherwise it shows the offline state. The
 * request's response is processed by FriendsMapper on a computation thread before the subscriber
 * runs on the main thread. parseFriends turns a JSON array into UserSlotInfo entries. refreshList
 * builds the adapter chain on its first call and only refreshes it afterwards, and it switches
 * between the list and empty layouts. A FriendAddEvent moves or inserts that user at the top of
 * the list.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calnedor.dfwc.event.FriendAddEvent;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.popup.TipPopup;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseFragment;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AttentMeFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private butterknife.Unbinder unbinder;
    //下拉刷新框架
    @BindView(R.id.qb)
    PtrClassicFrameLayout listViewFrame;
    //recycleview
    @BindView(R.id.qc)
    RecyclerView recyclerview;
    @BindView(R.id.qa)
    LinearLayout friendLv;
    private View rootView;
    private RequestManager glideManager;
    private AttentFriendRecycleviewAdapter friendAdapter;
    WrapperAdapter wrapperAdapter;
    TipPopup tipPopup;
    LinearLayout loadingLayout;
    ImageView refreshButton;
    LinearLayout offlineLayout;
    LinearLayout emptyLayout;
    TextView statusText;
    ImageView inviteButton;

    boolean hasMore;
    boolean isRefreshing;
    boolean isLoadingMore;
    /**
     * Passed as the row count of each request.
     */
    int pageSize = 10;
    Context context;
    /**
     * The same list instance is handed to the adapter, so edits here show up after a
     * notifyDataSetChanged.
     */
    List<UserSlotInfo> friendList = new ArrayList<>();
    /**
     * parseFriends appends here rather than to friendList; nothing shown here clears it.
     */
    List<UserSlotInfo> pendingFriends = new ArrayList<UserSlotInfo>();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glideManager = Glide.with(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Balanced by the unregister in onDestroyView, so events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.cf, null);
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        bindListeners();
        // Exactly one of the four state layouts is made visible in each branch; the request is
        // made only when the network is up.
        if(NetworkUtils.isNetworkAvailable()){
            friendLv.setVisibility(View.INVISIBLE);
            offlineLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            loadPage(0);
        }else{
            friendLv.setVisibility(View.INVISIBLE);
            offlineLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            statusText.setText("网络不可用");
        }
        return rootView;
    }
    private void initViews(View rootView){
        statusText = (TextView) rootView.findViewById(R.id.yq);
        inviteButton = (ImageView) rootView.findViewById(R.id.jq);
        //无网络
        offlineLayout = (LinearLayout) rootView.findViewById(R.id.qd);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.qe);
        refreshButton = (ImageView) rootView.findViewById(R.id.j3);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.qf);

        // Layout references come from findViewById here, while the recycler view and frame were
        // already bound by ButterKnife before this call.
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // VERTICAL is 1, the value LinearLayoutManager uses for vertical orientation; the constant
        // is declared below and is visible here as a class field.
        mLayoutManager.setOrientation(VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        //初始化下拉刷新框架
        CustomPtrHeader header = new CustomPtrHeader(getContext());
        // The header is both the frame's header view and a UI handler, so it follows the pull and
        // refresh progress.
        listViewFrame.setHeaderView(header);
        listViewFrame.addPtrUIHandler(header);
        listViewFrame.setEnabledNextPtrAtOnce(true);
    }
    private static final int VERTICAL = 1;
    private void bindListeners(){
        inviteButton.setOnClickListener(new InviteClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        recyclerview.addOnScrollListener(new FriendsScrollListener(this));
        listViewFrame.setPtrHandler(new PullRefreshHandler(this));
    }

    /** 请求朋友数据 */
    void loadPage(int page){
        // Page 0 is the first page; the other arguments are fixed values passed straight to the
        // request.
        requestFriends(DFWCApplication.userNo, 2, 1, pageSize, 0, page);
    }

    void showTip(String msg){
        View view;
        try {
            // The anchor is searched for three parents up. A missing parent or a failed cast
            // throws, and the exception is caught, so the view becomes null and no tip is shown.
            ViewGroup calendarContainer = (ViewGroup) rootView.getParent().getParent().getParent();
            view = calendarContainer.findViewById(R.id.nu);
        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }
        if(view !=null) {
            tipPopup = new TipPopup(context);
            tipPopup.setMessage(msg);
            tipPopup.show(view);
        }
    }

    private void requestFriends(int userId, int type, int state, int rows , int time, int page){
        FriendsErrorSubscriber friendErrorSubscriber = new FriendsErrorSubscriber(this);
        // FriendsMapper runs in doOnNext on a computation thread, so its work stays off the UI
        // thread. Only after that does observeOn move delivery to the main thread for the
        // subscriber.
        addSubscription(ApiClient.getFriends((long)userId, type, state, rows, time, page)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .doOnNext(new FriendsMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friendErrorSubscriber));
    }

    final void refreshList(){
        // The first call wraps the friend adapter in a WrapperAdapter, attaches it and sets the
        // load-more listener. Later calls only clear the loading flag and refresh.
        if (friendAdapter == null) {
            friendAdapter = new    AttentFriendRecycleviewAdapter(context, friendList, glideManager);
            friendAdapter.setAttentMeMode(true);
            friendAdapter.setItemListener(new FriendItemListener(this));
            wrapperAdapter = new WrapperAdapter();
            wrapperAdapter.setInnerAdapter(friendAdapter);
            recyclerview.setAdapter(wrapperAdapter);
            wrapperAdapter.setOnLoadMoreListener(new LoadMoreListener(this));
        } else {
            wrapperAdapter.setLoading(false);
            wrapperAdapter.notifyDataSetChanged();
        }
        friendAdapter.notifyDataSetChanged();
        // An empty list shows the empty layout in place of the list; otherwise only the list is
        // shown.
        if(friendList.size() == 0){
            offlineLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            friendLv.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            offlineLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            friendLv.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**解析朋友*/
    void parseFriends(JSONArray jsonArray){
        // Each element's "id" becomes the slot and "isRead" the count, and the user summary is
        // parsed from the same object. Neither friendList nor the adapter is touched.
        for(int i = 0 ; i < jsonArray.size(); i++){
            UserSlotInfo friendInfo = new UserSlotInfo();
            JSONObject itemObj = jsonArray.getJSONObject(i);
            friendInfo.setSlot(itemObj.getIntValue("id"));
            friendInfo.setCount(itemObj.getIntValue("isRead"));
            friendInfo.setOwner(JsonModelParser.parseUserSummary(itemObj));
            pendingFriends.add(friendInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // After this the ButterKnife-bound fields no longer refer to this view.
        unbinder.unbind();
    }

    /**
     * Runs on the main thread. Any entry with the same userId is removed (only the first match)
     * before the new one is put at index 0, so a re-added user is moved rather than duplicated:
     * [A, B, C] with B gives [B, A, C].
     */
    public void onEventMainThread(FriendAddEvent friendAddEvent){
        offlineLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        friendLv.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        if(friendList.size() > 0){
            for(int i = 0 ; i < friendList.size() ; i++){
                if(friendList.get(i).getOwner().userId == friendAddEvent.friendInfo.getOwner().userId){
                    friendList.remove(i);
                    break;
                }
            }
        }
        friendList.add(0, friendAddEvent.friendInfo);
        // If no page has loaded yet, refreshList builds the adapter over the now non-empty list.
        if (friendAdapter == null) {
            refreshList();
        } else {
            friendAdapter.notifyDataSetChanged();
        }
    }
}
