/*
 * Click handler for the follow icon that hands each debounced click and its view to the home
 * page's follow handler.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowClickListener extends DebouncingOnClickListener {
  final UserHomePageNewBinder binding;

  final UserHomePageNew homePage;

  FollowClickListener(UserHomePageNewBinder binding, UserHomePageNew homePage) {

    this.binding = binding;
    this.homePage = homePage;
  }

  @Override
  public void doClick(View view) {
    homePage.followListeners(view);
  }
}
