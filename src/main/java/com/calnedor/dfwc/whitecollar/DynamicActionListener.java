/*
 * Opens the action sheet for a tapped post. The post's author gets a single delete item, and
 * anyone else gets report and not-interested items. Item taps go to ActionItemClickListener and
 * share targets go to ShareChannelListener, both built with the same post.
 */
package com.calnedor.dfwc.whitecollar;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.item.PostItem;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class DynamicActionListener implements PostItem.PostActionListener {

    final CategoryDetail detail;

    DynamicActionListener(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPostClick(StatusBean dynamic) {

        ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(detail, detail.getSupportFragmentManager());
        builder.setCancelText("取消");
        ArrayList<a_2.a_3> items = new ArrayList<>();
        if (dynamic.userBaseInfo.userId == DFWCApplication.userNo) {
            // Text size is 17dp converted to pixels for the screen density; the delete entry uses
            // a different color value from the other two items.
            items.add(new a_2.a_3(0, "删除", 0xfff75555, DensityUtil.dp2px(detail, 17.0F)));
        } else {
            items.add(new a_2.a_3(0, "举报", 0xff2e2e2e, DensityUtil.dp2px(detail, 17.0F)));
            items.add(new a_2.a_3(0, "不感兴趣", 0xff2e2e2e, DensityUtil.dp2px(detail, 17.0F)));
        }
        builder.setItemClickListener(new ActionItemClickListener(this, dynamic));
        builder.setShareListener(new ShareChannelListener(this,dynamic));
        builder.setItems(items);
        builder.setShowCancel(true).show();
    }
}
