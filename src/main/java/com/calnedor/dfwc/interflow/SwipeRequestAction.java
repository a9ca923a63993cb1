package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.sync.ChatManager;

import rx.Subscriber;

/**
 * Handles the reply to one swipe. A like answered with a thread row is a match: the thread is saved
 * and the match dialog shows the liked user. 10030 (own profile incomplete) shows the prompt.
 */
class SwipeRequestAction extends Subscriber<JSONObject> {
    final EncounterFragment fragment;
    final boolean hate;
    final UserBaseInfo userBaseInfo;

    SwipeRequestAction(EncounterFragment fragment, boolean hate, UserBaseInfo userBaseInfo) {
        this.fragment = fragment;
        this.hate = hate;
        this.userBaseInfo = userBaseInfo;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(JSONObject response) {
        int code = response.getIntValue("code");
        if (code == 200) {
            JSONArray rows = response.getJSONArray("rows");
            if (!hate && rows != null && rows.size() > 0) {
                ChatManager.getInstance().saveThreadAsync(rows.getJSONObject(0));
                fragment.showMatchDialog(userBaseInfo);
            }
        } else if (code == 10030) {
            fragment.showPromptDialog();
        }
    }
}
