/*
 * Shows the action sheet for a gather item and is registered as the adapter's more click listener
 * when a result-0 load first builds the adapter. Logged-out users are sent to login. The entries
 * are fixed, Report then Not interested. Choices go to GatherMoreOptionListener and share targets
 * go to GatherShareListener, each bound to the tapped gather.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class GatherMoreListener2 implements com.calnedor.dfwc.adapter.GatherMultiTypeAdapter.OnGatherItemListener{
    final WhiteWcFollowLoadSubscriber parent;

    GatherMoreListener2(WhiteWcFollowLoadSubscriber parent){
        this.parent = parent;
    }


    @Override
    public void onGatherClick(UserSearchInfo gather) {
        if (!DFWCApplication.isLogin){
            parent.fragment.goToLogin();
        }else{
            ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(this.parent.fragment.getActivity(),
                    this.parent.fragment.getActivity().getSupportFragmentManager());
            builder.setCancelText("取消");
            ArrayList<com.b.a.a_2.a_3> items = new ArrayList<com.b.a.a_2.a_3>();
            // Both entries share colour 0xFF2E2E2E and a 17dp value converted to pixels for the
            // current activity.
            items.add(new com.b.a.a_2.a_3(0, "举报", 0xFF2E2E2E, DensityUtil.dipToPx(this.parent.fragment.getActivity(), 17.0F)));
            items.add(new com.b.a.a_2.a_3(0, "不感兴趣", 0xFF2E2E2E, DensityUtil.dipToPx(this.parent.fragment.getActivity(), 17.0F)));

            builder.setItemClickListener(new GatherMoreOptionListener(this, gather));
            builder.setShareListener(new GatherShareListener(this, gather));
            builder.setItems(items);
            builder.setCancelable(true).show();
        }
    }
}
