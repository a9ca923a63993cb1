/*
 * Keeps DynamicMsgActivity's view pager and tab labels in step with the selected tab, and pushes
 * tab positions into tabSelectSubject. Every tab needs a custom view, because each callback reads
 * the label inside it.
 */
package com.calnedor.dfwc.personal;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.calnedor.dfwc.R;

class DynamicMsgTabListener implements TabLayout.OnTabSelectedListener {
    final DynamicMsgActivity activity;

    DynamicMsgTabListener(DynamicMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewpager.setCurrentItem(tab.getPosition());
        View textView = tab.getCustomView().findViewById(R.id.qf);
        // Setting the label selected here, and clearing it in onTabUnselected, leaves the selected
        // state only on the current tab's label.
        textView.setSelected(true);
        int position = tab.getPosition();
        // Same gate as on page swipes: page 0 needs commentCount above zero, other pages need
        // praiseCount above zero.
        if (position == 0) {
            if (activity.commentCount > 0) {
                activity.tabSelectSubject.onNext(position);
            }
        } else {
            if (activity.praiseCount > 0) {
                activity.tabSelectSubject.onNext(position);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View textView = tab.getCustomView().findViewById(R.id.qf);
        textView.setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A reselect emits without the count check, so tapping the current tab always reposts its
        // position.
        activity.tabSelectSubject.onNext(tab.getPosition());
    }
}
