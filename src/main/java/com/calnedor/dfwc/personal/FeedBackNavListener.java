/*
 * Click handler that opens the FeedBack activity. It builds an explicit Intent from the owner's
 * context field and starts it through the owner's getContext().
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到意见反馈界面
 */
class FeedBackNavListener implements View.OnClickListener {

    final PersonalContainer owner;

    FeedBackNavListener(PersonalContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.context, FeedBack.class);
        owner.getContext().startActivity(intent);

    }
}
