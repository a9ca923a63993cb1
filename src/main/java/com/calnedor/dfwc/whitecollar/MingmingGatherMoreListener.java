/*
 * Reacts to onGatherClick on a gather item. A logged-out user is sent to login, and otherwise a
 * cancelable action sheet opens for that item. Its two text entries go to
 * MingmingGatherMenuListener and its share targets to MingmingSharePlatformListener. Both receive
 * this listener as owner so they can reach the fragment.
 */
package com.calnedor.dfwc.whitecollar;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

class MingmingGatherMoreListener implements GatherMultiTypeAdapter.OnGatherItemListener {
    final MingmingGatherSubscriber owner;

    MingmingGatherMoreListener(MingmingGatherSubscriber owner) {
        this.owner = owner;
    }

    @Override public void onGatherClick(UserSearchInfo gatherBean) {
        if (!DFWCApplication.isLogin) {
            owner.fragment.goToLogin();
            return;
        }
        ShareActionSheet.Builder builder =
                ShareActionSheet.newBuilder(owner.fragment.getActivity(), owner.fragment.getActivity().getSupportFragmentManager());
        builder.setCancelText("取消");
        List<a_2.a_3> menuList = new ArrayList<>();
        // Report is added first and not interested second, matching cases 0 and 1 of the menu
        // listener. Both use one dark grey ARGB colour and a 17dp size converted to pixels.
        menuList.add(new a_2.a_3(0,"举报",0xFF2E2E2E, DensityUtil.dpToPx(owner.fragment.getActivity(),17.0f)));
        menuList.add(new a_2.a_3(0,"不感兴趣",0xFF2E2E2E, DensityUtil.dpToPx(owner.fragment.getActivity(),17.0f)));
        builder.setItemClickListener(new MingmingGatherMenuListener(this,gatherBean));
        builder.setShareListener(new MingmingSharePlatformListener(this,gatherBean));
        builder.setItems(menuList);
        builder.setCancelable(true).show();
    }

}
