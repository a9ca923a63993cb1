/*
 * Click listener that closes the FollowGather activity by calling its finish method on every
 * click.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final FollowGather gather;

    FinishClickListener(FollowGather gather) {
        this.gather = gather;
    }

    @Override
    public void onClick(View v) {
        gather.finish();
    }
}
