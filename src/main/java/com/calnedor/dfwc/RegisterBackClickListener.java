/*
 * Forwards debounced clicks on the ivRegisterBack view to RegisterOne.onClick. The binding
 * reference is stored but never read here.
 */
package com.calnedor.dfwc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterBackClickListener extends DebouncingOnClickListener {
    final RegisterOneBinding binding;
    final RegisterOne activity;

    RegisterBackClickListener(RegisterOneBinding binding, RegisterOne target) {
        this.binding=binding;
        activity=target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
