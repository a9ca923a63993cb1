/*
 * Asks the input method service to show the soft keyboard for one given field of ModifyPassword.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final ModifyPassword owner;
    final EditText input;

    ShowKeyboardRunnable(ModifyPassword owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests no special behaviour. The field must already have focus for the keyboard
        // to attach to it.
        inputMethodManager.showSoftInput(input, 0);
    }
}
