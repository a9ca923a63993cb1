/*
 * Task posted by EmotionInputDetector.showKeyboard; when it runs, it asks the owner's
 * InputMethodManager to show the soft keyboard for the stored EditText.
 */
package com.calnedor.dfwc.util;

import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable
{

    final  EmotionInputDetector owner;
    final EditText text;

    ShowKeyboardRunnable(EmotionInputDetector owner, EditText text)
    {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run()
    {
        owner.mInputManager.showSoftInput(text, 0);
    }
}
