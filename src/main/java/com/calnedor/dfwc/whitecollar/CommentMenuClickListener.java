/*
 * Opens a menu when a comment is tapped and picks its entries by whether the signed-in user wrote
 * that comment. Each entry's label, colour and 17dp size (converted to pixels) is added in order
 * and handed to com.b.a.a_2. Alongside goes a listener whose switch reads the same positions:
 * CommentOwnerActionListener for one's own comment, CommentOtherActionListener for anyone else's.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.DynamicCommentAdapter;
import com.calnedor.dfwc.model.MatchInfo;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class CommentMenuClickListener implements DynamicCommentAdapter.CommentClickListener {

    final PersonalDetail detail;

    CommentMenuClickListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onCommentClick(MatchInfo comment) {
        com.b.a.a_2.d_2 builder = com.b.a.a_2.a(detail, detail.getSupportFragmentManager())
                .a("取消");
        ArrayList<com.b.a.a_2.a_3> items = new ArrayList<>();
        // A comment counts as one's own when its userA id equals DFWCApplication.userNo.
        if (comment.getUserA().userId == DFWCApplication.userNo) {
            items.add(new com.b.a.a_2.a_3(0, "复制", 0xFF2E2E2E,
                    DensityUtil.dp2px(detail, 17)));
            items.add(new com.b.a.a_2.a_3(0, "删除", 0xFFF75555,
                    DensityUtil.dp2px(detail, 17)));
            // Two entries here, so the owner listener handles only indexes 0 and 1. Keep its
            // switch in step with this order.
            builder.a(new CommentOwnerActionListener(CommentMenuClickListener.this, comment));
        } else {
            items.add(new com.b.a.a_2.a_3(0, "回复", 0xFF2E2E2E,
                    DensityUtil.dp2px(detail, 17)));
            items.add(new com.b.a.a_2.a_3(0, "复制", 0xFF2E2E2E,
                    DensityUtil.dp2px(detail, 17)));
            items.add(new com.b.a.a_2.a_3(0, "举报", 0xFF2E2E2E,
                    DensityUtil.dp2px(detail, 17)));
            builder.a(new CommentOtherActionListener(CommentMenuClickListener.this, comment));
        }
        builder.a(items);
        builder.a(true).b();
    }
}
