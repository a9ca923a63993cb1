/*
 * Before the caller's click runs, closes the keyboard and the panel without reopening the
 * keyboard, and resets the toggle icon.
 */
package com.calnedor.dfwc.emotion;

import android.view.View;

import com.calnedor.dfwc.R;

class WrappedClickListener implements View.OnClickListener {

    final EmotionInputDetector detector;
    final View.OnClickListener clickListener;

    WrappedClickListener(EmotionInputDetector detector, View.OnClickListener listener) {
        this.detector = detector;
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        detector.hideSoftInput();
        detector.hideEmotionView(false);
        detector.toggleIcon.setImageResource(R.drawable.ic_emotion_normal);
        clickListener.onClick(v);
    }
}
