/*
 * Acts on the entry picked from the chat's more-actions list by its position. 0 opens the other
 * user's home page, 1 asks for unmatch confirmation, 2 starts ReportActivity for that user, and 3
 * shows the blacklist dialog.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.whitecollar.ReportActivity;
import com.calnedor.dfwc.database.User;

class ChatMoreActionItemListener implements a_2.b_2 {
    final ChatMoreActionClickListener clickListener;

    ChatMoreActionItemListener(ChatMoreActionClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The boolean callback is left empty; only the position callback acts.
     */
    @Override
    public void a(a_2 actionSheet, boolean dismissed) {
    }

    @Override
    public void a(a_2 actionSheet, int position) {
       // Positions other than 0 to 3 do nothing.
       switch (position) {
           case 0:
               UserHomeActivity.start(clickListener.chatActivity.self, User.toUserData(clickListener.chatActivity.toUser));
               break;
           case 1: {
               String title = "与用户解除匹配";
               String message = "确定要与 " + clickListener.chatActivity.toUser.getNickName() + " 解除匹配吗？";
               // The confirmation goes to UnmatchConfirmListener, which reaches the activity back
               // through this listener.
               clickListener.chatActivity.showAlertWithTitle(title, message, "确定", "取消", new UnmatchConfirmListener(this));
               break;
           }
           case 2: {
               Intent intent = new Intent(clickListener.chatActivity.self, ReportActivity.class);
               intent.putExtra("userbaseinfo", User.toUserData(clickListener.chatActivity.toUser));
               // The report screen gets the other user's data and a fixed category value of 4.
               intent.putExtra("reportCategory", 4);
               clickListener.chatActivity.startActivity(intent);
               break;
           }
           case 3:
               clickListener.chatActivity.showBlacklistDialog();
               break;
       }
    }
}
