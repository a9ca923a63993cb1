package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.dialog.MatchDialog;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.personal.ChatActivity;

/**
 * The match dialog's confirm opens a chat with the matched user.
 */
class MatchDialogListener implements MatchDialog.OnConfirmListener {
    final EncounterFragment fragment;

    MatchDialogListener(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(UserBaseInfo userBaseInfo) {
        ChatActivity.start(fragment.getActivity(), userBaseInfo);
    }
}
