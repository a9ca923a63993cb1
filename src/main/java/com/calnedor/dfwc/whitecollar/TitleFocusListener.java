/*
 * When the title box gains focus, hides the tool layout and clears the emotionShown and
 * keyboardShown flags. The delete button is then shown only if the title has text; INVISIBLE keeps
 * the button's space. Losing focus always hides the button.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class TitleFocusListener implements View.OnFocusChangeListener {
    final AddGatherActivity activity;

    TitleFocusListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.toolLayout.setVisibility(View.GONE);
            // 获得焦点隐藏表情布局
            activity.emotionShown = false;
            // 获得焦点隐藏键盘布局
            activity.keyboardShown = false;
            if (activity.etGatherTitle.getText().toString().length() > 0) {
                activity.titleDelete.setVisibility(View.VISIBLE);
            } else {
                activity.titleDelete.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.titleDelete.setVisibility(View.INVISIBLE);
        }
    }
}
