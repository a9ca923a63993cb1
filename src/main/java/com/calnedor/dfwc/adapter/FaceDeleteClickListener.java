/*
 * Calls the adapter's deleteListener when the backspace cell is clicked, reading the field at
 * click time; if it is null, nothing happens.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class FaceDeleteClickListener implements View.OnClickListener {
    final FacePageAdapter adapter;

    FaceDeleteClickListener(FacePageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.deleteListener != null) {
            adapter.deleteListener.onBackspaceClicked(v);
        }
    }
}
