/*
 * Opens the action sheet for one followed user. A user who is not logged in is sent to login
 * instead.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;
import com.widget.actionsheet.ActionSheet;

import java.util.ArrayList;

class GatherLongClickListener implements GatherMultiTypeAdapter.OnGatherItemListener {
    final FollowLoadSubscriber subscriber;

    GatherLongClickListener(FollowLoadSubscriber followLoadSubscriber) {
        this.subscriber = followLoadSubscriber;
    }

    @Override
    public void onGatherClick(UserSearchInfo bean) {
        if (!DFWCApplication.isLogin) {
            subscriber.gather.goToLogin();
            return;
        }
        // Both sheet items get the same colour and this 17 dp value, converted through
        // DensityUtil.dip2px for the screen.
        int dp17= DensityUtil.dip2px(subscriber.gather, 17.0f);

        ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(subscriber.gather, subscriber.gather.getSupportFragmentManager());
        builder.setCancelText("取消");
        final ArrayList<ActionSheet.ActionSheetItem> actionSheetItems = new ArrayList<>();
        actionSheetItems.add(new ActionSheet.ActionSheetItem(0, "举报",
                0xFF2E2E2E, dp17));

        actionSheetItems.add(new ActionSheet.ActionSheetItem(0, "不感兴趣",
                0xFF2E2E2E, dp17));
        // Both listeners keep this bean. ActionMenuClickListener handles the report and
        // not-interested items, and SharePlatformListener handles the share targets.
        builder.setActionSheetListener(new ActionMenuClickListener(this, bean));
        builder.setShareListener(new SharePlatformListener(this, bean));
        builder.setItems(actionSheetItems);
        builder.setCancelable(true).show();
    }
}
