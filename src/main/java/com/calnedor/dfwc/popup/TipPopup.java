package com.calnedor.dfwc.popup;

import android.content.Context;
import android.view.View;

/**
 * The top tip of the older list screens: set the text, then show it below a title bar; it closes
 * by itself.
 */
public class TipPopup extends TopTipPopup {

    public TipPopup(Context context) {
        super(context);
    }

    public void setTip(String tip) {
        createPopup(tip);
    }

    public void setText(String text) {
        createPopup(text);
    }

    public void setMessage(String message) {
        createPopup(message);
    }

    public void show(View anchor) {
        showBelow(anchor);
    }
}
