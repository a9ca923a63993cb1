package com.calnedor.dfwc.whitecollar;

import android.view.View;

/**
 * The comment count: opens the comment box with the keyboard, for a comment on the dynamic itself.
 */
class CommentCountClickListener implements View.OnClickListener {
    final PersonalDetail detail;

    CommentCountClickListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        new FocusRunnable(detail).run();
    }
}
