package com.calnedor.dfwc.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calnedor.dfwc.R;

/**
 * When the row's indicator animation ends, the indicator shows the closed state.
 */
class CollapseEndListener extends AnimatorListenerAdapter {
    final ContactAdapter.ExpandClickListener listener;

    CollapseEndListener(ContactAdapter.ExpandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.indicator.setBackgroundResource(R.drawable.aie);
    }
}
