/*
 * Passes debounced clicks on the tvRegister view to RegisterOne.onClick, the same handler the
 * other bound views share, along with the clicked view.
 */
package com.calnedor.dfwc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterButtonClickListener extends DebouncingOnClickListener {
    final RegisterOneBinding binding;
    final RegisterOne activity;

    RegisterButtonClickListener(RegisterOneBinding binding, RegisterOne target) {
        this.binding=binding;
        activity=target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
