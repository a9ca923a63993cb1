/*
 * Acts on the menu entry picked for the user's own comment. Index 0 copies the subtitle with no
 * toast, and index 1 opens a confirm alert whose buttons go to CommentDeleteConfirmListener.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.model.MatchInfo;
import com.calnedor.dfwc.util.ClipboardUtil;

class CommentOwnerActionListener implements com.b.a.a_2.b_2 {
    final MatchInfo comment;
    final CommentMenuClickListener parent;

    CommentOwnerActionListener(CommentMenuClickListener parent, MatchInfo comment) {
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
                ClipboardUtil.copyText(parent.detail, comment.getSubtitle());
                break;
            case 1:
                // Passing this listener lets the confirm handler later reach both the comment and
                // the detail screen through parent.
                parent.detail.showAlert("您确定要删除这条评论吗", "确定", "取消", new CommentDeleteConfirmListener(CommentOwnerActionListener.this));
                break;
            default:
                break;
        }
    }
}
