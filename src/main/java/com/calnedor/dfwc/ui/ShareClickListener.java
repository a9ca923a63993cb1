/*
 * When clicked, it builds a share action sheet over the builder's activity, with a cancel button,
 * a share title and outside-touch dismissal. The chosen target goes to a
 * SharePlatformSelectListener. That listener is given this object, so it can reach both the
 * builder and the captured userBean when it shares.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.widget.actionsheet.ActionSheet;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserBaseInfo;

import java.util.ArrayList;

class ShareClickListener implements View.OnClickListener {

    final UserHomeActivity.SelfHeadExpandViewBuilder builder;

    final UserBaseInfo userBean;

    ShareClickListener(UserHomeActivity.SelfHeadExpandViewBuilder builder, UserBaseInfo userBean) {
        this.builder = builder;
        this.userBean = userBean;
    }

    @Override public void onClick(View v) {
        ShareActionSheet.Builder sheetBuilder = ShareActionSheet.newBuilder(builder.activity.self,
                builder.activity.self.getSupportFragmentManager());
        sheetBuilder.setCancelButtonTitle("取消");
        // The list is handed to setItems with nothing added to it.
        ArrayList<ActionSheet.ActionSheetItem> list = new ArrayList<>();
        sheetBuilder.setShareTitle("向朋友们炫耀一下");
        // The share listener keeps a reference to this object and later reads builder.activity and
        // userBean.likeNum through it.
        sheetBuilder.setShareListener(new SharePlatformSelectListener(this));
        sheetBuilder.setItems(list);
        sheetBuilder.setCancelableOnTouchOutside(true).show();
    }
}
