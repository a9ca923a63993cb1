/*
 * On each finger lift (action 1, ACTION_UP) in the text field, an open emoji panel is swapped for
 * the keyboard; otherwise the emotion button is shown. Returns false so the EditText still handles
 * the touch itself.
 */
package com.calnedor.dfwc.emotion;

import android.view.MotionEvent;
import android.view.View;

import com.calnedor.dfwc.R;

class EditTextTouchListener implements View.OnTouchListener {
    final EmotionInputDetector detector;

    EditTextTouchListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            if (detector.emotionView.isShown()) {
                detector.resetContentWeight();
                detector.hideEmotionView(true);
                // The weight comes back about 400 ms after the touch: this 200 ms delay, then
                // restoreContentWeight's own 200 ms.
                detector.editText.postDelayed(new DelayedFocusRunnable(this), 200L);
                detector.toggleIcon.setImageResource(R.drawable.ic_emotion_normal);
            } else {
                detector.emotionButton.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
