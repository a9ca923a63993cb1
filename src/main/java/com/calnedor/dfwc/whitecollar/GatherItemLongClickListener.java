/*
 * Responds to an item click on the gather list by opening a ShareActionSheet for that item, or by
 * sending a logged-out user to login. The sheet gets a cancel label, two entries labelled report
 * and not interested, and two listeners. Both listeners keep this object and the item, and reach
 * the fragment through owner.fragment: ReportOptionListener for the entries and
 * SharePlatformListener3 for the share targets.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class GatherItemLongClickListener implements GatherMultiTypeAdapter.OnGatherItemListener {
    final NewGatherSubscriber owner;

    GatherItemLongClickListener(NewGatherSubscriber subscriber) {
        this.owner = subscriber;
    }

    @Override
    public void onGatherClick(UserSearchInfo item) {
        if (!DFWCApplication.isLogin) {
            owner.fragment.goToLogin();
        } else {
            ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(this.owner.fragment.getActivity(),
                    this.owner.fragment.getActivity().getSupportFragmentManager());
            builder.setCancelText("取消");
            // Order matters here: ReportOptionListener treats index 0 as the report entry and
            // index 1 as the not-interested entry.
            ArrayList<com.b.a.a_2.a_3> items = new ArrayList<>();
            // Both entries are built the same way, and the last argument is 17 dp converted to
            // pixels for this activity's density.
            items.add(new com.b.a.a_2.a_3(0, "举报", -13750738,
                    DensityUtil.dpToPx(this.owner.fragment.getActivity(), 17.0F)));
            items.add(new com.b.a.a_2.a_3(0, "不感兴趣", -13750738,
                    DensityUtil.dpToPx(this.owner.fragment.getActivity(), 17.0F)));
            builder.setActionSheetListener(new ReportOptionListener(this, item));
            builder.setShareListener(new SharePlatformListener3(this, item));
            builder.setItems(items);
            builder.setCancelableOnTouchOutside(true).show();
        }
    }
}
