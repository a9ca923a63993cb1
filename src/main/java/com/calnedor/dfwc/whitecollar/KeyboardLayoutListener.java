/*
 * On every layout pass, compares the activity's keyboard height with keyboardHeight and acts only
 * when it changes. Zero or less means the keyboard is hidden: the tool layout goes away, unless
 * the emotion panel is showing, in which case lvFaceContainer is made visible instead. Any
 * positive height is kept as emotionHeight, which ContentFocusListener reuses.
 */
package com.calnedor.dfwc.whitecollar;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AddGatherActivity activity;

    KeyboardLayoutListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int h = activity.getKeyboardHeight();
        if (h != activity.keyboardHeight) {
            if (h <= 0) {
                // 隐藏键盘
                activity.keyboardHeight = h;
                if (!activity.emotionShown) {
                    activity.toolLayout.setVisibility(View.GONE);
                    activity.emotionShown = false;
                    activity.keyboardShown = false;
                } else if (activity.emotionShown) {
                    activity.lvFaceContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // keyboardHeight is stored only while etContent has focus. A positive height seen
                // with another view focused therefore still counts as a change on the next pass.
                if (activity.getCurrentFocus() == activity.etContent) {
                    Log.i(AddGatherActivity.class.toString(), "XX");
                    activity.keyboardHeight = h;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.emotionLayout
                            .getLayoutParams();

                    params.height = h;
                    activity.toolLayout.setVisibility(View.VISIBLE);
                    activity.hideEmotionPanel();
                    activity.showKeyboard();
                }
                activity.emotionHeight = h;
            }
        }
        Log.i(AddGatherActivity.class.toString(), "height=" + h);
    }
}
