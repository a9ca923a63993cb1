/*
 * Confirms and then deletes one of the user's own comments, refreshing the hosting activity's
 * comment list on success. The hosting context is cast according to the global night flag. In day
 * mode it must be a PersonalDetail, both at construction, where the parent number is read once,
 * and on success; in night mode it must be a PersonalDetailBlack. Confirming shows a progress
 * dialog and starts an AsyncTaskUtils request. In that request, dataReturn turns the response into
 * a status code and a message, which taskCompleted then acts on.
 */
package com.calnedor.dfwc.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.bean.PersonalDetailCommentBean;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.calnedor.dfwc.whitecollar.PersonalDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetailBlack;
import com.telribex.utils.LogUtils;

/**
 * 删除自己的评论
 */
public class PersonalDetailCommentDeleteListener implements View.OnClickListener {

    private static final String TAG = PersonalDetailCommentDeleteListener.class
            .getSimpleName();

    /**
     * Source of the comment's keyno and, in day mode, its classcode.
     */
    private PersonalDetailCommentBean pdcb;
    private Context mContext;
    /**
     * Read once in the constructor and only in day mode, so it stays null in night mode and does
     * not follow later changes in the activity. Night requests do not send it.
     */
    private String parentNo;
    private CustomProgressDialog cpd;

    public PersonalDetailCommentDeleteListener(Context context,
                                               PersonalDetailCommentBean pdcb) {
        this.pdcb = pdcb;
        mContext = context;
        // The night flag is checked both here and when the request is built. It must not change
        // between construction and the click, or a day request would be built without the parent
        // number.
        if (!DFWCApplication.isNight) {
            parentNo = ((PersonalDetail) mContext).getParentNo();
        }
    }

    @Override
    public void onClick(View arg0) {
        deleteComment();
    }

    private void deleteComment() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.app_name);
        builder.setMessage("确定要删除评论吗？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (cpd == null) {
                    cpd = new CustomProgressDialog();
                }
                cpd.show(((FragmentActivity) mContext)
                                .getSupportFragmentManager(), "process");
                AsyncTaskUtils atu = new AsyncTaskUtils();
                if (DFWCApplication.isNight) {
                    atu.setUrl("https://www.app-host.example/app/Night.aspx");
                    atu.setParams(new String[]{"token", "userno", "keyno",
                            "action"});
                    atu.setValues(new String[]{DFWCApplication.token,
                            String.valueOf(DFWCApplication.userNo),
                            String.valueOf(pdcb.getKeyno()), "DelReply"});
                } else {
                    atu.setUrl("https://www.app-host.example/app/home/del_form.asp");
                    // Day requests carry the comment number as keyno and the parent number as
                    // keyno1, with action NOALL and the comment's class code.
                    atu.setParams(new String[]{"token", "userno", "keyno",
                            "keyno1", "action", "classcode"});
                    atu.setValues(new String[]{DFWCApplication.token,
                            String.valueOf(DFWCApplication.userNo),
                            String.valueOf(pdcb.getKeyno()),
                            parentNo, "NOALL",
                            String.valueOf(pdcb.getClasscode())});
                }
                // The request code here is 2, while the other delete listeners use 0; nothing in
                // this callback reads the request argument.
                atu.setRequestCode(2);
                atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {

                    private String msg;

                    @Override
                    public void taskCompleted(int result, int request) {
                        if (cpd != null && cpd.isShowing()) {
                            cpd.dismiss();
                        }
                        if (result == -1) {
                            Toast.makeText(mContext,
                                    R.string.network_exception,
                                    Toast.LENGTH_SHORT).show();
                        }
                        if (result == -2) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        if (result == 0) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
                                    .show();
                            // The hosting activity is cast according to the current night flag, so
                            // the refresh reaches whichever detail screen matches the mode.
                            if (DFWCApplication.isNight) {
                                ((PersonalDetailBlack) mContext)
                                        .refreshComment();
                            } else {
                                ((PersonalDetail) mContext).refreshComment();
                            }
                        }
                    }

                    @Override
                    public int dataReturn(Object resultObject, int request) {
                        // Each branch below assigns state: -1 for no response, 0 when the JSON
                        // state is true, and -2 otherwise, with the server message stored for the
                        // toast.
                        int state;
                        if (resultObject == null) {
                            state = -1;
                        } else {
                            LogUtils.v(TAG, "delete comment result = "
                                    + resultObject);
                            JSONObject object = JSON.parseObject(resultObject
                                    .toString());
                            if (object.getBooleanValue("state")) {
                                msg = object.getString("message");
                                state = 0;
                            } else {
                                msg = object.getString("message");
                                state = -2;
                            }
                        }
                        return state;
                    }
                });
                atu.requestService(1);
            }
        });
        builder.show();
    }
}
