/*
 * Builds and shows the action sheet for a gather, or sends a logged-out user to login. It always
 * holds two items, report and not interested. Choices go to GatherMoreActionListener and share
 * targets to GatherSharePlatformListener, both bound to the tapped gather.
 */
package com.calnedor.dfwc.whitecollar;

import java.util.ArrayList;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;

/**
 * Report drop or share a gather.
 */
class GatherMoreListener3 implements GatherMultiTypeAdapter.OnGatherItemListener {

    final WhiteWcFollowLoadSubscriber host;

    GatherMoreListener3(WhiteWcFollowLoadSubscriber host) {
        this.host = host;
    }

    @Override
    public void onGatherClick(UserSearchInfo item) {
        if (!DFWCApplication.isLogin) {
            host.fragment.goToLogin();
        } else {
            ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(host.fragment.getActivity(), host.fragment.getActivity().getSupportFragmentManager());
            builder.a("取消");

            ArrayList<a_2.a_3> items = new ArrayList<>();
            // Both items use 17 dp text converted to pixels and the same dark grey ARGB color.
            // Their order fixes the indices 0 and 1 that GatherMoreActionListener switches on.
            items.add(new a_2.a_3(0, "举报", 0xff2e2e2e, DensityUtil.dpToPx(host.fragment.getActivity(), 17.0F)));
            items.add(new a_2.a_3(0, "不感兴趣", 0xff2e2e2e, DensityUtil.dpToPx(host.fragment.getActivity(), 17.0F)));
            builder.a(new GatherMoreActionListener(this, item));
            builder.setShareListener(new GatherSharePlatformListener(this, item));
            builder.a(items);
            builder.a(true).b();
        }
    }
}
