/*
 * Shows and hides the soft keyboard for an EditText. create is the only setup path: it stores the
 * activity, fetches the input method service and opens a private preferences file, and both
 * keyboard methods depend on the manager it sets.
 */
package com.calnedor.dfwc.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EmotionInputDetector
{
    private Activity activity;
    
    private SharedPreferences sp;
    
    InputMethodManager mInputManager;

    public static EmotionInputDetector create(Activity activity)
    {
        EmotionInputDetector dector = new EmotionInputDetector();

        dector.activity = activity;
        dector.mInputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        dector.sp = activity.getSharedPreferences("com.calnedor.dfwc.emotioninputdetector", Context.MODE_PRIVATE);

        return dector;
    }

    public void showKeyboard(EditText et)
    {
        et.requestFocus();
        // Focus is requested first, and the show call is posted to the view's queue so
        // ShowKeyboardRunnable runs on a later UI pass.
        et.post(new ShowKeyboardRunnable(this, et));
    }

    public void hideKeyboard(EditText et)
    {
        // Hides by the field's window token, with flag 0 for no extra hide conditions.
        mInputManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

}
