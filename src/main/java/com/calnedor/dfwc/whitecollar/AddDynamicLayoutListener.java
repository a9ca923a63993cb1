/*
 * Runs on every global layout pass of AddDynamicActivity and compares the measured keyboard height
 * with pendingToolHeight, so it acts only when the height changes. A height of zero or less counts
 * as the keyboard closing. The tool bar is then hidden unless the emotion panel is showing, in
 * which case the face container is made visible. A positive height while etContent has focus
 * resizes the emotion panel to the keyboard and shows the tools.
 */
package com.calnedor.dfwc.whitecollar;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * keyboard panel adjust layout
 */
class AddDynamicLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AddDynamicActivity activity;

    AddDynamicLayoutListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int keyboardHeight = activity.getKeyboardHeight();
        if (keyboardHeight != activity.pendingToolHeight) {
            // When the keyboard closes, pendingToolHeight is updated at once, so later layouts at
            // the same height do nothing.
            if (keyboardHeight <= 0) {
                activity.pendingToolHeight = keyboardHeight;
                if (!activity.emotionShown) {
                    activity.toolLayout.setVisibility(View.GONE);
                    activity.emotionShown = false;
                    activity.keyboardShown = false;
                } else if (activity.emotionShown) {
                    activity.lvFaceContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // pendingToolHeight is only updated when etContent has focus. While focus is
                // elsewhere, each layout pass sees the change again.
                if (activity.getCurrentFocus() == activity.etContent) {
                    Log.i(AddDynamicActivity.class.toString(), "XX");
                    activity.pendingToolHeight = keyboardHeight;
                    ((LinearLayout.LayoutParams) activity.emotionLayout.getLayoutParams()).height = keyboardHeight;
                    activity.toolLayout.setVisibility(View.VISIBLE);
                    activity.hideEmotionPanel();
                    activity.showKeyboard();
                }
                // The latest positive height is stored even when focus is not on etContent.
                activity.keyboardHeight = keyboardHeight;
            }
        }
        Log.i(AddDynamicActivity.class.toString(), "height=" + keyboardHeight);
    }
}
