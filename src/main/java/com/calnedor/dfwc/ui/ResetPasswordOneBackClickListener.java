/*
 * Debounced click handler that ResetPasswordOneBinding attaches to ResetPasswordOne's back view.
 * Like the next-button handler, it passes the clicked view to the activity's clickListeners.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswordOneBackClickListener extends DebouncingOnClickListener{

    final ResetPasswordOneBinding binding;

    final ResetPasswordOne activity;

    ResetPasswordOneBackClickListener(ResetPasswordOneBinding binding,ResetPasswordOne activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickListeners(view);
    }
}
