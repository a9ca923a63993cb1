/*
 * Debounced listener that RegisterTwoBinding attaches to the resend text view; each click is
 * passed, with that view, to RegisterTwo.onClick.
 */
package com.calnedor.dfwc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterTwoResendClickListener extends DebouncingOnClickListener {
    final RegisterTwoBinding binding;
    final RegisterTwo target;

    RegisterTwoResendClickListener(RegisterTwoBinding binding, RegisterTwo target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
