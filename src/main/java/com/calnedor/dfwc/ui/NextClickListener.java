/*
 * Debounced click handler that ResetPasswordOneBinding attaches to ResetPasswordOne's next view.
 * It passes the clicked view on to the activity's clickListeners method.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener{

    final ResetPasswordOneBinding binding;

    final ResetPasswordOne activity;

    NextClickListener(ResetPasswordOneBinding binding, ResetPasswordOne activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickListeners(view);
    }
}
