/*
 * Responds to onGatherClick on a new-gather item. Logged-out users go to login. Otherwise a
 * cancelable action sheet opens with a cancel label, two text entries and share targets.
 * NewGatherMenuListener handles the entries, and NewSharePlatformListener handles the chosen share
 * platform.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;
import com.b.a.a_2;

import java.util.ArrayList;
import java.util.List;

class NewGatherMoreListener implements GatherMultiTypeAdapter.OnGatherItemListener {
    final NewGatherSubscriber fragment;

    NewGatherMoreListener(NewGatherSubscriber fragment) {
        this.fragment = fragment;
    }

    @Override public void onGatherClick(UserSearchInfo gatherBean) {
        if (!DFWCApplication.isLogin) {
            fragment.fragment.goToLogin();
        } else {
            ShareActionSheet.Builder builder =
                    ShareActionSheet.newBuilder(fragment.fragment.getActivity(), fragment.fragment.getActivity().getSupportFragmentManager());
            builder.setCancelText("取消");
            List<a_2.a_3> menuList = new ArrayList<>();
            // Report is added first and not interested second, the order the menu listener's cases
            // 0 and 1 rely on. Both use one dark grey ARGB colour and a 17dp text size converted
            // to pixels.
            menuList.add(new a_2.a_3(0,"举报",0xFF2E2E2E, DensityUtil.dpToPx(fragment.fragment.getActivity(),17.0f)));
            menuList.add(new a_2.a_3(0,"不感兴趣",0xFF2E2E2E, DensityUtil.dpToPx(fragment.fragment.getActivity(),17.0f)));
            builder.setItemClickListener(new NewGatherMenuListener(this,gatherBean));
            builder.setShareListener(new NewSharePlatformListener(this,gatherBean));
            builder.setItems(menuList);
            builder.setCancelable(true).show();
        }
    }

}
