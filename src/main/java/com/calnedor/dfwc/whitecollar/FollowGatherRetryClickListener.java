/*
 * Retry action for the full-screen network error state. With a connection, it hides the list and
 * error views, shows the loading view and reloads from the start with loadPage("0", "0"). Without
 * one, it keeps the error view showing and updates its tip text.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

class FollowGatherRetryClickListener implements View.OnClickListener {
  final FollowGather gather;

  FollowGatherRetryClickListener(FollowGather gather) {
    this.gather = gather;
  }

  @Override public void onClick(View v) {
    if (NetworkUtils.isNetworkAvailable()) {
      gather.mPtrFrame.setVisibility(View.INVISIBLE);
      gather.lvNetworkerror.setVisibility(View.INVISIBLE);
      gather.lvLoading.setVisibility(View.VISIBLE);
      gather.loadPage("0", "0");
    } else {
      gather.mPtrFrame.setVisibility(View.INVISIBLE);
      gather.lvNetworkerror.setVisibility(View.VISIBLE);
      gather.lvLoading.setVisibility(View.INVISIBLE);
      gather.networktip.setText("网络不可用");
    }
  }
}
