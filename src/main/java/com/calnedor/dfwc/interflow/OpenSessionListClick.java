/*
 * Opens the session list screen on each tap, building a fresh intent from the container's context
 * every time the click arrives.
 */
package com.calnedor.dfwc.interflow;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.personal.SessionList;

class OpenSessionListClick implements View.OnClickListener {
    final InterflowContainerNew container;

    OpenSessionListClick(InterflowContainerNew container) {this.container = container;}

    @Override
    public void onClick(View view) {
        container.getContext().startActivity(new Intent(container.getContext(), SessionList.class));
    }
}
