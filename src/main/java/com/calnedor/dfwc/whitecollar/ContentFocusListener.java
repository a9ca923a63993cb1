/*
 * When the content box gains focus with the tool layout hidden and a nonzero emotionHeight
 * recorded, sizes the emotion layout to that height, shows the tool layout, hides the emotion
 * panel and shows the keyboard.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.LinearLayout;

class ContentFocusListener implements View.OnFocusChangeListener {
    final AddGatherActivity activity;

    ContentFocusListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 内容框获得焦点时按记录的高度显示工具布局
        if (hasFocus && !activity.toolLayout.isShown() && activity.emotionHeight != 0) {
            ((LinearLayout.LayoutParams) activity.emotionLayout.getLayoutParams()).height = activity.emotionHeight;
            activity.toolLayout.setVisibility(View.VISIBLE);
            activity.hideEmotionPanel();
            activity.showKeyboard();
        }
    }
}
