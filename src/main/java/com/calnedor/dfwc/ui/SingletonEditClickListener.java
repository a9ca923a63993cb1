/*
 * Opens a two-choice picker for the emotional-state field when the activity's isSelf flag is set.
 * SingletonPickListener receives the chosen index and reaches the activity through this listener's
 * activity field.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.b.a.a_2;
import com.calnedor.dfwc.dialog.TipDialogFragment;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class SingletonEditClickListener implements View.OnClickListener {
    final UserDetailInfoActivity activity;

    SingletonEditClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When isSelf is false the click has no effect.
        if (activity.isSelf) {
            TipDialogFragment.Builder builder = TipDialogFragment.createBuilder(activity, activity.getSupportFragmentManager());
            builder.setCancelText("取消");
            builder.setTitle("情感状态");
            // Entry order fixes the indices SingletonPickListener maps: the first entry added is
            // index 0 and the second is index 1.
            ArrayList<a_2.a_3> items = new ArrayList<a_2.a_3>();
            items.add(new a_2.a_3(0, "单身", 0xff2e2e2e, DensityUtil.dpToPx(activity, 17.0F)));
            items.add(new a_2.a_3(0, "非单身", 0xff2e2e2e, DensityUtil.dpToPx(activity, 17.0F)));
            builder.setListener(new SingletonPickListener(SingletonEditClickListener.this));
            builder.setItems(items);
            builder.setCancelable(true).show();
        }
    }
}
