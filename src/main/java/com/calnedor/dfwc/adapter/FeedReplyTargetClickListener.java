/*
 * Opens the profile page of the item's userB when the reply-to name is tapped. On a
 * ClickPreventableTextView, it returns without navigating while isTouchInProgress reports true.
 * Otherwise it calls preventClick, starts the page, and 100 ms later ClickResetRunnable calls
 * allowClick on the view.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.MatchDynamicPair;
import com.calnedor.dfwc.ui.ClickPreventableTextView;
import com.calnedor.dfwc.ui.UserHomeActivity;

class FeedReplyTargetClickListener implements View.OnClickListener {

    final FeedAdapter adapter;
    final MatchDynamicPair item;

    FeedReplyTargetClickListener(FeedAdapter adapter, MatchDynamicPair item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        if (view instanceof ClickPreventableTextView) {
            if (((ClickPreventableTextView) view).isTouchInProgress()) {
                return;
            } else {
                ((ClickPreventableTextView) view).preventClick();
            }
        }
        UserHomeActivity.start(adapter.context, item.getMatch().getUserB());
        view.postDelayed(new ClickResetRunnable(this, view), 100);
    }
}
