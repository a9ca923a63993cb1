/*
 * Click handler for the chat layout that calls the same home-page chat handler as the chat icon,
 * so both taps behave alike.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatLayoutClickListener extends DebouncingOnClickListener {
  final UserHomePageNewBinder binding;

  final UserHomePageNew homePage;

  ChatLayoutClickListener(UserHomePageNewBinder binding, UserHomePageNew homePage) {

    this.binding = binding;
    this.homePage = homePage;
  }

  @Override
  public void doClick(View view) {
    homePage.chatListeners(view);
  }
}
