/*
 * Click handler for the add-photo icon that passes each debounced click to the same home-page
 * add-photo handler the photo bottom bar uses.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddPhotoIconClickListener extends DebouncingOnClickListener {
  final UserHomePageNewBinder binding;

  final UserHomePageNew homePage;

  AddPhotoIconClickListener(UserHomePageNewBinder binding, UserHomePageNew homePage) {

    this.binding = binding;
    this.homePage = homePage;
  }

  @Override
  public void doClick(View view) {
    homePage.addPhotoListeners(view);
  }
}
