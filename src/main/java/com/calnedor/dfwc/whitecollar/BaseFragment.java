/*
 * Fragment base that keeps a CompositeSubscription of RxJava work, cleared when the fragment's
 * view is destroyed. It turns setUserVisibleHint into onUserVisible or onUserInvisible hooks, and
 * onUserVisible runs loadData by default. Shared helpers start the login screen and the picture
 * viewer, or pass share requests to ShareHelper, each using the host activity.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnedor.dfwc.LoginNew;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.ShareHelper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;

/**
 * Fragment基类，公共的Fragment代码可抽取至此
 */
public abstract class BaseFragment extends Fragment {

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Mirrors the latest visibility hint. It is set before either hook runs, so hooks and loadData
     * can read it.
     */
    protected boolean userVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The composite is cleared, not unsubscribed, in onDestroyView, so subscriptions added after
     * the view is recreated still deliver.
     */
    public void addSubscription(Subscription t) {
        subscriptions.add(t);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
    }

    public void goToLogin(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginNew.class);
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//当前fragment可见状态发生变化时会回调此方法
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, so the branch follows the stored state,
        // which matches the argument.
        if(getUserVisibleHint()){
            userVisible = true;
            onUserVisible();
        }else{
            userVisible = false;
            onUserInvisible();
        }
    }
    protected void onUserVisible(){
        // By default every switch to visible calls loadData, so a subclass that overrides loadData
        // reloads each time the user comes back to it.
        loadData();
    }
    protected void loadData(){

    }
    protected void onUserInvisible(){

    }
    /**
     * 进入图片查看的界面
     */
    public void openPictureViewer(ArrayList<String> smallImglist,ArrayList<String> middleImglist,
                                  ArrayList<String> largeImglist,int clickPosition) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // These keys and "index" are the extras PictureViewPagerAcitivity receives. The three
        // lists are meant to be parallel, and index is the position the viewer opens at.
        bundle.putStringArrayList("middleimgList", middleImglist);
        bundle.putStringArrayList("largeimgList", largeImglist);
        bundle.putStringArrayList("smallimgList", smallImglist);

        bundle.putInt("index", clickPosition);

        intent.putExtras(bundle);
        intent.setClass(getActivity(), PictureViewPagerAcitivity.class);
        startActivity(intent);
        // Uses an enter animation from resources and 0 for the exit animation, so the current
        // screen leaves with no animation.
        getActivity().overridePendingTransition(R.anim.q, 0);
    }

    protected void sendRequestWithDynamicCallback(String linkUrl, int id, StatusBean status) {
        // Forwards the link, id and status to ShareHelper.shareArticle together with the host
        // activity.
        ShareHelper.shareArticle(linkUrl, id, status,getActivity());
    }

    /**
     * Forwards to ShareHelper.sharePost, passing a UserSearchInfo instead of a StatusBean.
     */
    protected void sendRequestWithGatherCallback(String linkUrl, int id, UserSearchInfo gatherBean) {
        ShareHelper.sharePost(linkUrl, id, gatherBean,getActivity());
    }

}
