/*
 * Plain click listener with no debounce; each click calls AddDynamicActivity.submitDynamic.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class AddDynamicClickListener implements View.OnClickListener {
  final AddDynamicActivity activity;

  AddDynamicClickListener(AddDynamicActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.submitDynamic();
  }
}
