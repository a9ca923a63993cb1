/*
 * Handles the two choices of the long-press action sheet for one user item. Item id 0 opens
 * ReportActivity with the item and report category 3. Item id 1 asks the owning FollowGather to
 * unfollow that user.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;
import com.widget.actionsheet.ActionSheet;

class ActionMenuClickListener implements ActionSheet.ActionSheetItemClickListener {
  final GatherLongClickListener owner;
  final UserSearchInfo gatherBean;

  ActionMenuClickListener(GatherLongClickListener owner, UserSearchInfo gatherBean) {
    this.owner = owner;
    this.gatherBean = gatherBean;
  }

  /**
   * Nothing needs cleaning up when the sheet closes, because this listener only keeps its owner
   * and the item it was built for.
   */
  @Override public void onDismiss(ActionSheet actionSheet, boolean checked) {
  }

  @Override public void onItemClick(ActionSheet actionSheet, int itemId) {
    switch (itemId) {
      case 0:
        Intent intent = new Intent(owner.subscriber.gather, ReportActivity.class);
        intent.putExtra("gatherBean", gatherBean);
        intent.putExtra("reportCategory", 3);
        owner.subscriber.gather.startActivity(intent);

        break;
      case 1:
        // Unfollowing needs a connection. When offline, only a title popup is shown and no request
        // is sent.
        if (NetworkUtils.isNetworkAvailable()) {
          owner.subscriber.gather.unfollowUser(DFWCApplication.userNo, 0, gatherBean.userId);
        } else {
          owner.subscriber.gather.showTitlePopup("当前网络不可用,请检查网络配置");
        }

        break;
    }
  }
}
