/*
 * Opens DynamicMsgActivity when clicked, using the container's context to build and start the
 * intent.
 */
package com.calnedor.dfwc.whitecollar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.personal.DynamicMsgActivity;

class OpenDynamicMsgClick implements View.OnClickListener {
    final WhiteWCContainerNew container;

    OpenDynamicMsgClick(WhiteWCContainerNew container) {this.container = container;}

    @Override
    public void onClick(View view) {
        // The cast requires the container's context to be an Activity. Any other context throws
        // ClassCastException.
        Intent intent = new Intent(container.getContext(), DynamicMsgActivity.class);
        ((Activity)container.getContext()).startActivity(intent);
    }
}
