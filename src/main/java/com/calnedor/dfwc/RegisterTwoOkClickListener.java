/*
 * Debounced listener that RegisterTwoBinding attaches to the OK text view; each click is passed,
 * with that view, to RegisterTwo.onClick.
 */
package com.calnedor.dfwc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterTwoOkClickListener extends DebouncingOnClickListener {
    final RegisterTwoBinding binding;
    final RegisterTwo target;

    RegisterTwoOkClickListener(RegisterTwoBinding binding, RegisterTwo target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
