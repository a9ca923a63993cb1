/*
 * A click finishes the PraiseMember screen.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class PraiseBackClickListener implements View.OnClickListener {
    final PraiseMember owner;

    PraiseBackClickListener(PraiseMember owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
