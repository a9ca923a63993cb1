/*
 * Opens PersonalDetail for the user of the tapped praise row. The adapter position indexes
 * fragment.praises, and that user's id is cast to int and passed under the key pushDynamicId.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.whitecollar.PersonalDetail;

class RelatedPraiseItemClickListener implements OnItemClickListener {

    final RelatedPraiseFragment fragment;

    RelatedPraiseItemClickListener(RelatedPraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // position must be a valid index into praises, otherwise List.get throws
        // IndexOutOfBoundsException before any intent is built.
        b.putInt("pushDynamicId", (int) fragment.praises.get(position).getUser().getId());
        intent.putExtras(b);
        intent.setClass(fragment.getContext(), PersonalDetail.class);
        fragment.getContext().startActivity(intent);
    }
}
