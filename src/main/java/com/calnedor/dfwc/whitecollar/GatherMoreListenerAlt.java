/*
 * On a tap of a gather entry's more control, builds and shows a cancelable share sheet with two
 * items. Item picks go to GatherMenuItemListenerAlt and share-target picks go to
 * GatherShareChannelListenerAlt, and both keep the tapped entry. A guest is sent to login instead
 * and sees no sheet.
 */
package com.calnedor.dfwc.whitecollar;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class GatherMoreListenerAlt implements GatherMultiTypeAdapter.OnGatherItemListener {
    final PKListSubscriber holder;
    GatherMoreListenerAlt(PKListSubscriber h) {
        this.holder = h;
    }
    @Override
    public void onGatherClick(UserSearchInfo gatherBean) {
        if (!DFWCApplication.isLogin) {
            holder.fragment.goToLogin();
            return;
        }
        // The fragment's activity serves as both context and fragment manager, so getActivity must
        // be non-null when the tap arrives.
        ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(holder.fragment.getActivity(), holder.fragment.getActivity().getSupportFragmentManager());
        builder.setCancelText("取消");
        // The item list is built anew on each tap, so each sheet owns its own list and entry.
        ArrayList<a_2.a_3> items = new ArrayList<>();
        items.add(new a_2.a_3(0, "举报", 0xff2e2e2e,
                DensityUtil.dipToPx(holder.fragment.getActivity(), 17f)));
        items.add(new a_2.a_3(0, "不感兴趣", 0xff2e2e2e,
                DensityUtil.dipToPx(holder.fragment.getActivity(), 17f)));

        builder.setItemClickListener(new GatherMenuItemListenerAlt(this, gatherBean));
        //分享对象选择
        builder.setShareListener(new GatherShareChannelListenerAlt(this, gatherBean));
        builder.setItems(items);
        // show is called last, after the items and both listeners are set.
        builder.setCancelable(true).show();
    }

}
