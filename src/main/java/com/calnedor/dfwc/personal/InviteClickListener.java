package com.calnedor.dfwc.personal;

import android.view.View;

/**
 * The "关注我的" page's button on R.id.jq closes the friends screen, as the same button of the
 * "我关注的" page does.
 */
class InviteClickListener implements View.OnClickListener {
    final AttentMeFragment fragment;

    InviteClickListener(AttentMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
