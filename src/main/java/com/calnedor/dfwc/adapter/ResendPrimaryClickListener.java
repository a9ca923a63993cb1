/*
 * Asks the user to confirm a resend for the row at the stored position; the alert's buttons go to
 * ResendDialogListener.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.whitecollar.BaseActivity;

class ResendPrimaryClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    final int position;

    ResendPrimaryClickListener(MemberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's context to be a BaseActivity.
        BaseActivity activity = (BaseActivity) adapter.context;
        activity.showAlert("是否要重新发送?", "确定", "取消", new ResendDialogListener(this, activity));
    }
}
