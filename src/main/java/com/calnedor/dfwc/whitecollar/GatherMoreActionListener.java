/*
 * Runs the chosen entry of the gather action sheet that GatherMoreListener3 builds. Index 0 opens
 * ReportActivity for the gather. Index 1 checks the network, then sends a not-interested request
 * for the gather's userId.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;

/**
 * Callback for more action.
 */
class GatherMoreActionListener implements a_2.b_2 {

    final GatherMoreListener3 parent;
    final UserSearchInfo gather;

    GatherMoreActionListener(GatherMoreListener3 parent, UserSearchInfo gather) {
        this.parent = parent;
        this.gather = gather;
    }

    /**
     * The cancel callback has an empty body.
     */
    @Override
    public void a(a_2 actionSheet, boolean cancelled) {

    }

    @Override
    public void a(a_2 actionSheet, int i) {
        // Indices follow the two fixed items that GatherMoreListener3 adds, report then not
        // interested.
        switch (i) {
            case 0:    //report this gather
                Intent intent = new Intent(parent.host.fragment.getActivity(), ReportActivity.class);
                intent.putExtra("gatherBean", gather);
                // Category 3 marks a reported gather. DynamicMoreActionListener uses 1 for posts.
                intent.putExtra("reportCategory", 3);
                parent.host.fragment.startActivity(intent);
                break;
            case 1:    //dislike this gather
                if (!NetworkUtils.isNetworkAvailable())
                    parent.host.fragment.showTip("当前网络不可用,请检查网络配置");
                else {
                    // The arguments are the current user's number, 0 and the gather's userId.
                    parent.host.fragment.requestUserFeed(DFWCApplication.userNo, 0, gather.userId);
                }
                break;
        }
    }
}
