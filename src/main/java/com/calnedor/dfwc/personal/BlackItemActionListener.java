/*
 * Forwards a row's add and remove actions to Black's blockUser and unblockUser. Each call passes
 * the row's item together with the user number kept statically in DFWCApplication.userNo.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.BlackRecycleviewAdapter;
import com.calnedor.dfwc.model.IndexedUserInfo;

class BlackItemActionListener implements BlackRecycleviewAdapter.OnBlackClickListener {

    final Black black;

    BlackItemActionListener(Black black) {
        this.black = black;
    }

    @Override
    public void onAddBlack(View view, IndexedUserInfo item) {
        black.blockUser(DFWCApplication.userNo, item);
    }

    @Override
    public void onRemoveBlack(View view, IndexedUserInfo item) {
        black.unblockUser(DFWCApplication.userNo, item);
    }
}
