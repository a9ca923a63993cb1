/*
 * Handles the check action on an item. A user who is not logged in is sent to login. Otherwise a
 * ShareActionSheet is built with a cancel title and two text items, and a ReportMenuListener and a
 * SharePlatformListener5 are wired in, each holding this listener and the chosen item.
 */
package com.calnedor.dfwc.whitecollar;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class GatherLongClickListener2 implements GatherMultiTypeAdapter.OnGatherItemListener {
    /**
     * The menu listeners reach the fragment through subscriber.fragment.
     */
    final GatherListSubscriber subscriber;

    GatherLongClickListener2(GatherListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onGatherClick(UserSearchInfo bean) {
        if (!DFWCApplication.isLogin) {
            subscriber.fragment.goToLogin();
        } else {
            ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(subscriber.fragment.getActivity(),
                    subscriber.fragment.getActivity().getSupportFragmentManager());
            builder.setCancelButtonTitle("取消");
            ArrayList<a_2.a_3> items = new ArrayList<>();
            // Both items use the same colour value and a 17dp size converted to pixels for the
            // current activity by DensityUtil.
            items.add(new a_2.a_3(0,
                    "举报", 0xff2e2e2e, DensityUtil.dip2px(subscriber.fragment.getActivity(), 17.0F)));
            items.add(new a_2.a_3(0,
                    "不感兴趣", 0xff2e2e2e, DensityUtil.dip2px(subscriber.fragment.getActivity(), 17.0F)));
            builder.setItemClickListener(new ReportMenuListener(this, bean));
            builder.setShareListener(new SharePlatformListener5(this, bean));
            builder.setItems(items);
            // show is called last, after the items and both listeners are set.
            builder.setCancelableOnTouchOutside(true).show();
        }
    }
}
