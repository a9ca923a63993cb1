package com.calnedor.dfwc.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced back-button listener. Rapid repeat clicks are dropped before they reach the activity.
 */
class BackClickListener2 extends DebouncingOnClickListener{

    final ResetPasswordOneBinding binding;

    final ResetPasswordOne activity;

    BackClickListener2(ResetPasswordOneBinding binding,ResetPasswordOne activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickListeners(view);
    }
}
