/*
 * Click handler for a GuideActivity that opens the LoginNew screen with an explicit intent built
 * from that activity.
 */
package com.calnedor.dfwc;

import android.content.Intent;
import android.view.View;

class GuideLoginClickListener implements View.OnClickListener {
  final GuideActivity activity;

  GuideLoginClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, LoginNew.class);
    activity.startActivity(intent);
  }
}
