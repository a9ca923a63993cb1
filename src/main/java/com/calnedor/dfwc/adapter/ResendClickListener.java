/*
 * Attached to a failed message's fail icon. It asks for confirmation through the activity's alert
 * dialog, and MessageResendDialogListener acts on the answer by reading this listener's message.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.whitecollar.BaseActivity;

class ResendClickListener implements View.OnClickListener {
    final ChatMessage message;
    final MessageAdapter.MessageViewHolder viewHolder;

    ResendClickListener(MessageAdapter.MessageViewHolder v, ChatMessage msg)
    {
        viewHolder = v;
        message = msg;
    }
    @Override
    public void onClick(View view) {
        // The holder's context must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = ((BaseActivity) viewHolder.context);
        activity.showAlert("重发该消息?", "重发", "取消", new MessageResendDialogListener(this,activity));
    }
}
