/*
 * On click, hides lvHide and saves the comment box text as a draft: under replyToUserId in
 * replyNameMap when replying to someone, or in hintPrefix otherwise.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class PersonalDetailRemarkListener implements View.OnClickListener{
    final PersonalDetail activity;
    PersonalDetailRemarkListener(PersonalDetail act) {
        this.activity=act;
    }


    @Override
    public void onClick(View v) {
        activity.lvHide.setVisibility(View.GONE);
        String hintPrefix = activity.etComment.getText().toString();
        // The code treats a replyToUserId of 0 as having no reply target.
        if (activity.replyToUserId != 0) {
            activity.replyNameMap.put(activity.replyToUserId, hintPrefix);
        } else {
            activity.hintPrefix = hintPrefix;
        }
    }
}
