/*
 * Click handler for the photo bottom bar that passes each debounced click, with the clicked view,
 * to the home page's add-photo handler.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddPhotoClickListener extends DebouncingOnClickListener {
  final UserHomePageNewBinder binding;

  final UserHomePageNew homePage;

  AddPhotoClickListener(UserHomePageNewBinder binding, UserHomePageNew homePage) {

    this.binding = binding;
    this.homePage = homePage;
  }

  @Override
  public void doClick(View view) {
    homePage.addPhotoListeners(view);
  }
}
