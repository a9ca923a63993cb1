/*
 * On click, assembles through a_2 four entries sharing a 17dp size and the opaque ARGB color
 * 0xFF2E2E2E, plus a cancel label. The choice is handed to a ChatMoreActionItemListener.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.b.a.a_2;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class ChatMoreActionClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;

    ChatMoreActionClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        a_2.d_2 builder = a_2.a(chatActivity.self, chatActivity.getSupportFragmentManager())
                .a("取消");

        ArrayList<a_2.a_3> items = new ArrayList<>();
        // Keep this order: ChatMoreActionItemListener treats positions 0 to 3 as profile, unmatch,
        // report and blacklist.
        items.add(new a_2.a_3(0, "查看对方主页", 0xFF2E2E2E
                , DensityUtil.dp2px(chatActivity.self, 17)));
        items.add(new a_2.a_3(0, "解除匹配", 0xFF2E2E2E
                , DensityUtil.dp2px(chatActivity.self, 17)));
        items.add(new a_2.a_3(0, "举报", 0xFF2E2E2E
                , DensityUtil.dp2px(chatActivity.self, 17)));
        items.add(new a_2.a_3(0, "拉黑", 0xFF2E2E2E
                , DensityUtil.dp2px(chatActivity.self, 17)));
        builder.a(new ChatMoreActionItemListener(this));
        builder.a(items);
        builder.a(true).b();
    }
}
