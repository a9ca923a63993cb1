/*
 * An alert shown when the user is not logged in. It offers to open the Login screen, forwarding a
 * caller-supplied flag string as an intent extra. The flag is kept in the fragment arguments so it
 * survives the framework rebuilding the fragment through the no-argument constructor.
 */
package com.calnedor.dfwc.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.calnedor.dfwc.Login;
import com.calnedor.dfwc.R;

/**
 * 未登录时弹起登录提示
 */
public class LoginAlertDialogFragment extends DialogFragment{

    /**
     * Replaced with the host activity in onCreateDialog, so the context passed to the constructor
     * is not what the button uses.
     */
    private Context mContext;
    private String flag;
    /**
     * For the framework, which recreates the fragment from its arguments.
     */
    public LoginAlertDialogFragment() {
    }

    /**
     * Puts flag into the arguments under "flag"; onCreateDialog reads it back from there, not from
     * the field.
     */
    public LoginAlertDialogFragment(Context context, String flag){
        this.mContext = context;
        this.flag = flag;
        Bundle args = new Bundle();
        args.putString("flag", flag);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both values are taken from the activity and the arguments, so a fragment rebuilt with
        // the empty constructor behaves the same as one built with this constructor.
        mContext = getActivity();
        flag = getArguments().getString("flag");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.app_name);
        builder.setMessage("您还没有登录，是否登录？");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Login receives the flag under the extra key "flag". It is null if the fragment
                // was created without one.
                bundle.putString("flag",flag);
                intent.setClass(mContext, Login.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // A null listener means "取消" just closes the alert without any other action.
        builder.setNegativeButton("取消", null);
        return builder.create();
    }
}
