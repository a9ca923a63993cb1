/*
 * Reacts to the prompt dialog's selection by starting the user detail screen for the account
 * passed in, launched through the encounter fragment.
 */
package com.calnedor.dfwc.interflow;

import android.content.Intent;

import com.calnedor.dfwc.dialog.AccountSelectDialog;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.ui.UserDetailInfoActivity;

/**
 * The incomplete-profile prompt's confirm opens the details screen of the signed-in account.
 */
class PromptDialogListener implements AccountSelectDialog.OnAccountSelectedListener {
    final EncounterFragment fragment;

    PromptDialogListener(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountSelected(UserBaseInfo account) {
        Intent toDetail = new Intent(fragment.getActivity(), UserDetailInfoActivity.class);
        // The id and nickname travel as extras under these two keys; a null account would throw
        // here, before any screen starts.
        toDetail.putExtra("userId", account.userId);
        toDetail.putExtra("nickname", account.nickName);
        fragment.startActivity(toDetail);
    }
}
