/*
 * Builds and shows the action sheet for a dynamic's more button, with a cancel label, menu items
 * and a share row. The items depend on isSelf: the viewer's own page gets a single delete item,
 * and anyone else's page gets report and not-interested items. Menu choices go to
 * MoreMenuItemListener and share choices go to SharePlatformListener.
 */
package com.calnedor.dfwc.ui;

import com.b.a.a_2;
import com.calnedor.dfwc.adapter.UserHomeDynamicAdapter;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class DynamicMoreClickListener
implements UserHomeDynamicAdapter.DynamicClickListener {
    final UserHomeActivity activity;

    DynamicMoreClickListener(final UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDynamicClick(final StatusBean statusBean) {
        final ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(this.activity.self, this.activity.getSupportFragmentManager());
        builder.setCancelText("取消");
        final ArrayList<a_2.a_3> list = new ArrayList<a_2.a_3>();
        if (this.activity.isSelf) {
            list.add(new a_2.a_3(0, "删除", -567979, DensityUtil.dpToPx(this.activity.self, 17.0f)));
        }
        else {
            list.add(new a_2.a_3(0, "举报", -13750738, DensityUtil.dpToPx(this.activity.self, 17.0f)));
            list.add(new a_2.a_3(0, "不感兴趣", -13750738, DensityUtil.dpToPx(this.activity.self, 17.0f)));
        }
        // Both listeners get this object so they can reach the activity, and they get the tapped
        // StatusBean so they act on that dynamic.
        builder.setItemClickListener(new MoreMenuItemListener(this, statusBean));
        builder.setShareListener(new SharePlatformListener(this, statusBean));
        builder.setItems(list);
        builder.setCanceledOnTouchOutside(true).show();
    }
}
