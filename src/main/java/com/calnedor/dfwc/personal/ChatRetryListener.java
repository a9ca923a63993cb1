/*
 * Implements the two a callbacks of com.b.a.a_2.b_2. The boolean one does nothing. The int one
 * ignores the index and, when a network is available, calls setAttention with the logged-in
 * userNo, toUser's id and true; otherwise it only shows a tip.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class ChatRetryListener implements com.b.a.a_2.b_2 {
    final ChatActivity chatActivity;

    ChatRetryListener(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void a(com.b.a.a_2 actionSheet, boolean cancel) {

    }

    @Override
    public void a(com.b.a.a_2 actionSheet, int index) {
        if (!NetworkUtils.isNetworkAvailable())
            chatActivity.showTip("当前网络不可用,请检查网络配置");
        else {
            chatActivity.showLoading();
            chatActivity.setAttention(DFWCApplication.userNo, chatActivity.toUser.getUserId(), true);
        }
    }
}
