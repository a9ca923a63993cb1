/*
 * Sends debounced clicks on tvRegisterItems to RegisterOne.onClick. DebouncingOnClickListener
 * ignores rapid repeat clicks.
 */
package com.calnedor.dfwc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterItemsClickListener extends DebouncingOnClickListener {
    final RegisterOneBinding binding;
    final RegisterOne activity;

    RegisterItemsClickListener(RegisterOneBinding binding, RegisterOne target) {
        this.binding=binding;
        activity=target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
