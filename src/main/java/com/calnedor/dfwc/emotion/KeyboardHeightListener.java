/*
 * Re-measures the keyboard on each global layout pass, which also refreshes the cached height. A
 * drop from a positive height to 0 while the panel is hidden means the keyboard just closed, so
 * the emotion button is hidden and the icon reset.
 */
package com.calnedor.dfwc.emotion;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calnedor.dfwc.R;

class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final EmotionInputDetector detector;

    KeyboardHeightListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onGlobalLayout() {
        int result = detector.getSoftInputHeight();
        if (result == 0 && detector.lastKeyboardHeight > 0 && !detector.emotionView.isShown()) {
            detector.emotionButton.setVisibility(View.GONE);
            detector.toggleIcon.setImageResource(R.drawable.ic_emotion_normal);
        }
        detector.lastKeyboardHeight = result;
    }
}
