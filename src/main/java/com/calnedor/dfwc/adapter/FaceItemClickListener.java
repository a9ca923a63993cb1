/*
 * Sends the FaceIcon stored as the clicked image's tag to the adapter's faceListener, read at
 * click time; with no listener the click is dropped. FacePageAdapter sets that tag just before it
 * registers this listener.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calnedor.dfwc.face.FaceIcon;

class FaceItemClickListener implements View.OnClickListener {
    final FacePageAdapter adapter;
    final ImageView view;

    FaceItemClickListener(FacePageAdapter adapter, ImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FaceIcon icon = (FaceIcon) view.getTag();
        if (adapter.faceListener != null) {
            adapter.faceListener.onFaceiconClicked(icon);
        }
    }
}
