/*
 * Debounced click handler for the homepage entry. RecommendUserDetailBinding attaches it to the
 * view it finds with the 'lvHomePage' description, and the click goes to
 * RecommendUserDetail.goUserHomepage.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomepageClickListener extends DebouncingOnClickListener {
  final RecommendUserDetailBinding binder;
  final RecommendUserDetail detail;

  HomepageClickListener(RecommendUserDetailBinding binder, RecommendUserDetail detail) {
    this.binder = binder;
    this.detail = detail;
  }

  @Override
  public void doClick(View v) {
    // Clicks that come too close to an earlier one are filtered out by DebouncingOnClickListener
    // before this runs.
    detail.goUserHomepage(v);
  }
}
