/*
 * Opens UserHomeActivity for the user of the praiser at the clicked position.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.views.OnItemClickListener;

class PraiseItemClickListener implements OnItemClickListener {
    final PraiseMember owner;

    PraiseItemClickListener(PraiseMember owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must be a valid index into owner.praisers.
        UserBaseInfo userBaseInfo = owner.praisers.get(position).user;
        UserHomeActivity.start(owner, userBaseInfo);
    }
}
