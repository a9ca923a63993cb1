/*
 * Opens the per-item action sheet for a feed item and is registered as the adapter's item click
 * listener when a result-0 load first builds the adapter. Logged-out users go to login instead.
 * Report is always added first. Selections go to DynamicMoreOptionListener and share targets go to
 * DynamicShareListener, and both hold the same status.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.item.PostItem;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class DynamicMoreListener implements PostItem.PostActionListener{
    final WhiteWcFollowLoadSubscriber parent;

    DynamicMoreListener(WhiteWcFollowLoadSubscriber parent){
        this.parent = parent;
    }


    @Override
    public void onPostClick(StatusBean status) {
        if (!DFWCApplication.isLogin){
            parent.fragment.goToLogin();
        }else{
            ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(this.parent.fragment.getActivity(),
                    this.parent.fragment.getActivity().getSupportFragmentManager());
            builder.setCancelText("取消");
            ArrayList<com.b.a.a_2.a_3> items = new ArrayList<com.b.a.a_2.a_3>();
            items.add(new com.b.a.a_2.a_3(0, "举报", 0xFF2E2E2E, DensityUtil.dipToPx(this.parent.fragment.getActivity(), 17.0F)));

            // The poster gets Delete, drawn with colour 0xFFF75555, as the second entry, while
            // anyone else gets Not interested. DynamicMoreOptionListener repeats the same
            // ownership test when index 1 arrives.
            if (status.userBaseInfo.userId == DFWCApplication.userNo){
                items.add(new com.b.a.a_2.a_3(0, "删除", 0xFFF75555, DensityUtil.dipToPx(this.parent.fragment.getActivity(), 17.0F)));
            }else{
                items.add(new com.b.a.a_2.a_3(0, "不感兴趣", 0xFF2E2E2E, DensityUtil.dipToPx(this.parent.fragment.getActivity(), 17.0F)));
            }
            builder.setItemClickListener(new DynamicMoreOptionListener(this, status));
            builder.setShareListener(new DynamicShareListener(this, status));
            builder.setItems(items);
            builder.setCancelable(true).show();
        }
    }
}
