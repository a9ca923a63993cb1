/*
 * Debounced click listener that the binder attaches to the add view; it passes the clicked view on
 * to CategoryDetail.clickListeners.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddClickListener extends DebouncingOnClickListener {
  final CategoryDetailBinder binder;
  final CategoryDetail detail;

  AddClickListener(CategoryDetailBinder binder, CategoryDetail detail) {
    this.binder = binder;
    this.detail = detail;
  }

  @Override
  public void doClick(View view) {
    detail.clickListeners(view);
  }
}
