/*
 * Pull-to-refresh callback for the Black page that starts a load only while page.isLoaded is
 * false. The first accepted pull sets the loaded and loading flags, clears isEmptyShown and
 * requests the blacklist for DFWCApplication.userNo from offset 0.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BlackPtrHandler implements PtrHandler {
    final Black page;

    BlackPtrHandler(Black page) {
        this.page = page;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if(!page.isLoaded) {
            page.isLoaded = true;
            page.isLoading = true;
            page.isEmptyShown = false;

            page.loadBlackList(DFWCApplication.userNo, 0);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Once isLoaded is true every pull is refused. Until then the library's default check
        // allows a pull only when the content is scrolled to its top.
        return page.isLoaded ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
