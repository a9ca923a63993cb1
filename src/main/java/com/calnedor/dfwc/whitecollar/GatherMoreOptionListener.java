/*
 * Acts on a selection from the gather action sheet built by GatherMoreListener2, using the gather
 * captured when that sheet was opened. Indices other than 0 and 1 are ignored, and the boolean
 * callback does nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;

/**
 * Index 0 reports the gather with reportCategory 3 under the extra key "gatherBean". Extra keys
 * are case-sensitive. Index 1 needs the network before requestUserFeed is sent.
 */
class GatherMoreOptionListener implements com.b.a.a_2.b_2 {
    /**
     * outer is used only to reach parent.fragment for starting activities, showing tips and
     * sending the request.
     */
    final GatherMoreListener2 outer;
    final UserSearchInfo gather;

    GatherMoreOptionListener(GatherMoreListener2 parent, UserSearchInfo gather){
        this.outer = parent;
        this.gather = gather;
    }

    @Override
    public void a(com.b.a.a_2 actionSheet, int index) {
        switch(index){
            case 0:
                Intent intent = new Intent(this.outer.parent.fragment.getActivity(), ReportActivity.class);
                intent.putExtra("gatherBean", gather);
                intent.putExtra("reportCategory", 3);
                this.outer.parent.fragment.startActivity(intent);
                break;
            case 1:
                if (!NetworkUtils.isNetworkAvailable()){
                    this.outer.parent.fragment.showTip("当前网络不可用,请检查网络配置");
                }else{
                    // requestUserFeed receives the current userNo, a literal 0 and gather.userId.
                    // No login check is made here, because GatherMoreListener2 opens the sheet
                    // only for logged-in users.
                    this.outer.parent.fragment.requestUserFeed(DFWCApplication.userNo, 0, gather.userId);
                }
                break;
        }
    }

    @Override
    public void a(com.b.a.a_2 actionSheet, boolean checked) {

    }
}
