package com.calnedor.dfwc.dialog;

/**
 * The loading dialog of the older screens; isShowing tells whether its dialog is on screen.
 */
public class CustomProgressDialog extends LoadingDialogFragment {

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
