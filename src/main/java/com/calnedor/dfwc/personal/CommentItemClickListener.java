/*
 * Opens PersonalDetail for a tapped comment, passing the id of the comment's dynamic as the
 * "pushDynamicId" extra.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.whitecollar.PersonalDetail;

class CommentItemClickListener implements OnItemClickListener {
    final RelatedCommentFragment fragment;

    CommentItemClickListener(RelatedCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The long id is narrowed to int for the extra. position must be a valid index into
        // fragment.comments, since it is read with get().
        bundle.putInt("pushDynamicId", (int) fragment.comments.get(position).getDynamic().getId());
        intent.putExtras(bundle);
        intent.setClass(fragment.getContext(), PersonalDetail.class);
        fragment.getContext().startActivity(intent);
    }
}
