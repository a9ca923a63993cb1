/*
 * Debounced click handler for the contact area. RecommendUserDetailBinding registers it on the
 * view it finds with the 'lvContact' description, and the click is forwarded to
 * RecommendUserDetail.getContactListener.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactClickListener extends DebouncingOnClickListener {
  final RecommendUserDetailBinding binder;
  final RecommendUserDetail detail;

  ContactClickListener(RecommendUserDetailBinding binder, RecommendUserDetail detail) {
    this.binder = binder;
    this.detail = detail;
  }

  @Override
  public void doClick(View v) {
    // Because this is a DebouncingOnClickListener, a click that comes too soon after an earlier
    // one is dropped before it gets here.
    detail.getContactListener(v);
  }
}
