/*
 * Callback that receives the clicked view and the index of its item.
 */
package com.calnedor.dfwc.views;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
