/*
 * Builds and shows the "more" action sheet for a post, or sends a logged-out user to login. The
 * first item is always report. The second is delete when the post belongs to the current user, and
 * not interested otherwise. Item choices go to DynamicMoreActionListener and share targets to
 * SharePlatformListener6, both bound to the same post.
 */
package com.calnedor.dfwc.whitecollar;

import java.util.ArrayList;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.item.PostItem;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.DensityUtil;

/**
 * Report drop or share a dynamic.
 */
class DynamicMoreListener2 implements PostItem.PostActionListener {

    final WhiteWcFollowLoadSubscriber host;

    DynamicMoreListener2(WhiteWcFollowLoadSubscriber host) {
        this.host = host;
    }

    @Override
    public void onPostClick(StatusBean item) {
        if (!DFWCApplication.isLogin) {
            host.fragment.goToLogin();
        } else {
            ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(host.fragment.getActivity(), host.fragment.getActivity().getSupportFragmentManager());
            // This string is the label of the sheet's cancel entry.
            builder.a("取消");

            ArrayList<a_2.a_3> items = new ArrayList<>();
            // Each item gets a 17 dp text size converted to pixels, and a color written as ARGB
            // hex. Delete uses a red tone and the other items a dark grey.
            items.add(new a_2.a_3(0, "举报", 0xff2e2e2e, DensityUtil.dpToPx(host.fragment.getActivity(), 17.0F)));
            if (item.userBaseInfo.userId == DFWCApplication.userNo) {
                items.add(new a_2.a_3(0, "删除", 0xfff75555, DensityUtil.dpToPx(host.fragment.getActivity(), 17.0F)));
            } else {
                items.add(new a_2.a_3(0, "不感兴趣", 0xff2e2e2e, DensityUtil.dpToPx(host.fragment.getActivity(), 17.0F)));
            }
            // The listeners are created per tap so that each holds the tapped post.
            builder.a(new DynamicMoreActionListener(this, item));
            builder.setShareListener(new SharePlatformListener6(this, item));
            builder.a(items);
            builder.a(true).b();
        }
    }
}
