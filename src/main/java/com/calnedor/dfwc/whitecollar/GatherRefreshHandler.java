/*
 * Pull-to-refresh hook for the gather list. It checks the same requested flag as load-more, so
 * neither starts a request while another is running.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class GatherRefreshHandler implements PtrHandler {
    final PianpianGatherFragment fragment;

    GatherRefreshHandler(PianpianGatherFragment paramPianpianGatherFragment) {
        this.fragment = paramPianpianGatherFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!this.fragment.requested) {
            this.fragment.requested = true;
            // pendingRefresh is set only on this path, marking this request as a pull refresh
            // rather than a page load.
            this.fragment.pendingRefresh = true;
            this.fragment.refreshList("0", "0");
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramView1, View paramView2) {
        // Pulling is refused while a request runs or the fragment is inactive. Otherwise the
        // library's default check allows it only when the content is scrolled to the top.
        if ((!this.fragment.requested) && (this.fragment.isActive)) {
            return PtrDefaultHandler.checkContentCanBePulledDown(paramPtrFrameLayout, paramView1, paramView2);
        }
        return false;
    }
}
