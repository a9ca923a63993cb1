/*
 * Hides the circle page indicator on the page at index 2 and shows it on every other page; the
 * scroll callbacks do nothing.
 */
package com.calnedor.dfwc.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
  final GuideDialogFragment fragment;
  final CirclePageIndicator indicator;

  GuidePageChangeListener(GuideDialogFragment fragment, CirclePageIndicator indicator) {
    this.fragment = fragment;
    this.indicator = indicator;
  }

  public void onPageScrollStateChanged(int state) {

  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  public void onPageSelected(int position) {
    // Positions are zero-based, so index 2 is the third page.
    if (position == 2) {
      indicator.setVisibility(View.GONE);
    } else {
      indicator.setVisibility(View.VISIBLE);
    }
  }
}
