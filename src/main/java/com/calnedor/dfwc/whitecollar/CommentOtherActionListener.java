/*
 * Acts on the menu entry picked for a comment written by someone else. Index 0 starts a reply, 1
 * copies the comment text and 2 opens the report screen. Cancelling does nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.calnedor.dfwc.model.MatchInfo;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.ClipboardUtil;

class CommentOtherActionListener implements com.b.a.a_2.b_2 {
    final MatchInfo comment;
    final CommentMenuClickListener parent;

    CommentOtherActionListener(CommentMenuClickListener parent, MatchInfo comment) {
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void a(com.b.a.a_2 actionSheet, boolean cancelled) {

    }

    @Override
    public void a(com.b.a.a_2 actionSheet, int i) {
        switch (i) {
            case 0:
                parent.detail.onReplyClicked(comment);
                break;
            case 1:
                // The copied text is the comment's subtitle, and a toast confirms the copy.
                ClipboardUtil.copyText(parent.detail, comment.getSubtitle());
                ToastUtil.showCustomToast(parent.detail, "复制成功");
                break;
            case 2:
                // ReportActivity receives the whole comment under "dynamicCommentBean" with report
                // category 2.
                Intent reportIntent = new Intent(parent.detail, ReportActivity.class);
                reportIntent.putExtra("dynamicCommentBean", comment);
                reportIntent.putExtra("reportCategory", 2);
                parent.detail.startActivity(reportIntent);
                break;
            default:
                break;
        }
    }
}
