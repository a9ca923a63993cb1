/*
 * Click handler for a GuideActivity that starts RegisterOne through an explicit intent, using the
 * activity as both context and launcher.
 */
package com.calnedor.dfwc;

import android.content.Intent;
import android.view.View;

class GuideRegisterClickListener implements View.OnClickListener {
  final GuideActivity activity;

  GuideRegisterClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, RegisterOne.class);
    activity.startActivity(intent);
  }
}
