package com.calnedor.dfwc.interflow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.InterviewRecyclerAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.InterviewEvent;
import com.calnedor.dfwc.event.LoginEvent;
import com.calnedor.dfwc.model.UserListPage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Featured users (精选): the pages of users the server puts together (userInfo/queryFeaturedList),
 * each with its name, description, picture and a grid of its users, shown through
 * InterviewRecyclerAdapter. The first page loads when the fragment is first shown, the next ones
 * when the list is scrolled to its end; an InterviewEvent or a login reloads from the first page.
 */
public class InterviewNew extends Fragment {
    static final int PAGE_SIZE = 10;
    RecyclerView recyclerView;
    TextView tipView;
    InterviewRecyclerAdapter adapter;
    final List<UserListPage> interviews = new ArrayList<>();
    boolean viewCreated, loading, loaded, hasMore;
    private CompositeSubscription subscriptions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.interview_new, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.interview_list);
        tipView = (TextView) rootView.findViewById(R.id.interview_tip);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InterviewRecyclerAdapter(getActivity(), interviews);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new InterviewLoadMoreListener(this));
        tipView.setOnClickListener(new InterviewRetryClickListener(this));
        // A new composite each time the pager creates the view again, so its requests still deliver.
        subscriptions = new CompositeSubscription();
        EventBus.getDefault().register(this);
        viewCreated = true;
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
        viewCreated = false;
        loading = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData();
        }
    }

    /** The first page, once, when the view exists and the page is shown. */
    void loadData() {
        if (viewCreated && getUserVisibleHint() && !loaded) {
            requestPage(0);
        }
    }

    void loadNextPage() {
        if (loaded && hasMore && !interviews.isEmpty()) {
            requestPage(interviews.get(interviews.size() - 1).getPage());
        }
    }

    /** maxId 0 asks for the first page, else the pages past that page id. */
    void requestPage(int maxId) {
        if (loading) {
            return;
        }
        loading = true;
        // Signed-out users ask as user 0.
        long userId = DFWCApplication.isLogin ? DFWCApplication.userNo : 0;
        // The wrapper's parameters are named otherwise; it sends userId, page, size, since_id, max_id.
        subscriptions.add(HttpMethods.getInstance().queryFeaturedList(userId, 1, PAGE_SIZE, 0, maxId)
                .map(new InterviewResponseMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InterviewLoadSubscriber(this, maxId == 0)));
    }

    /** Shows the tip in place of an empty list (or hides it when there are pages). */
    void showTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(interviews.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void reload() {
        loaded = false;
        loading = false;
        subscriptions.clear();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InterviewEvent event) {
        reload();
    }

    /** The pages are asked as the user, so a login asks again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        reload();
    }
}
