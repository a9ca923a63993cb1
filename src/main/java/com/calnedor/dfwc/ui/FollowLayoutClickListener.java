/*
 * Click handler for the follow layout that calls the same home-page follow handler as the follow
 * icon, so both taps behave alike.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowLayoutClickListener extends DebouncingOnClickListener {
  final UserHomePageNewBinder binding;

  final UserHomePageNew homePage;

  FollowLayoutClickListener(UserHomePageNewBinder binding, UserHomePageNew homePage) {

    this.binding = binding;
    this.homePage = homePage;
  }

  @Override
  public void doClick(View view) {
    homePage.followListeners(view);
  }
}
