/*
 * Handles the result of a later pipeline step. If ParseRowsFunc left a user in
 * fragment.currentUser, it shows the match dialog for that user and clears the field. The incoming
 * JSON is passed on unchanged.
 */
package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ClearPendingFunc implements Func1 {
    final EncounterFragment fragment;

    ClearPendingFunc(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object o) {
        return clearPending((JSONObject) o);
    }

    public JSONObject clearPending(JSONObject result) {
        if (fragment.currentUser != null) {
            fragment.showMatchDialog(fragment.currentUser);
            // Clearing the field means a second result that carries no new row will not show the
            // dialog again for the same user.
            fragment.currentUser = null;
        }
        return result;
    }
}
