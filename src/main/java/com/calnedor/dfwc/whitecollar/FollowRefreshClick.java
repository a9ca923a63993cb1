package com.calnedor.dfwc.whitecollar;

import android.view.View;

class FollowRefreshClick implements View.OnClickListener {
    final WhiteWcFollow follow;

    FollowRefreshClick(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public void onClick(View view) {
        // Delegates to loadData; the clicked view is ignored.
        follow.loadData();
    }
}
