/*
 * Click handler for a status's content text that gives the status's recommend data to
 * contentInfoView and replays the click there. It suppresses repeat clicks coming from a
 * ClickPreventableTextView.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class DynamicClickPreventListener implements View.OnClickListener {
    final UserHomePageAdapter.DynamicViewHolder holder;
    DynamicClickPreventListener(UserHomePageAdapter.DynamicViewHolder holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        //stop dup click
        if (view instanceof ClickPreventableTextView) {
            // A click that arrives while a touch is still in progress is ignored outright, and no
            // reset runnable is posted.
            if (((ClickPreventableTextView) view).isTouchInProgress()) {
                return;
            }
            ((ClickPreventableTextView) view).preventClick();
        }
        if(this.holder.dynamic.recommend != null){
            this.holder.contentInfoView.setRecommend(this.holder.dynamic.recommend);
            this.holder.contentInfoView.onClick(view);
        }
        // A DynamicClickResetRunnable for the clicked view is posted to run 100 ms later.
        view.postDelayed(new DynamicClickResetRunnable(this, view), 100L);
    }
}
