/*
 * Swaps the emoji panel and the keyboard when the toggle icon is clicked. When the panel closes,
 * or when it opens over a visible keyboard, the content is pinned first and its weight restored
 * 200 ms later. With no keyboard up, the panel simply opens. The emotion button ends up visible in
 * every case.
 */
package com.calnedor.dfwc.emotion;

import android.view.View;

import com.calnedor.dfwc.R;

class ToggleClickListener implements View.OnClickListener {
    final EmotionInputDetector detector;

    ToggleClickListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onClick(View v) {
        if (detector.emotionView.isShown()) {
            detector.resetContentWeight();
            detector.hideEmotionView(true);
            detector.restoreContentWeight();
            detector.toggleIcon.setImageResource(R.drawable.ic_emotion_normal);
        } else {
            if (detector.isSoftInputVisible()) {
                detector.resetContentWeight();
                detector.showEmotionLayout();
                detector.restoreContentWeight();
            } else {
                detector.showEmotionLayout();
            }
            detector.toggleIcon.setImageResource(R.drawable.ic_emotion_selected);
        }
        detector.emotionButton.setVisibility(View.VISIBLE);
    }
}
