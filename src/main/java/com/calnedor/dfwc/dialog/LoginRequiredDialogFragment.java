/*
 * Asks the user in a fixed-text alert whether to log in; the positive button opens the login
 * screen through its listener class and carries flag.
 */
package com.calnedor.dfwc.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.calnedor.dfwc.R;

public class LoginRequiredDialogFragment extends DialogFragment {
  public String title;
  String flag;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Requires an arguments bundle; flag is null when the "flag" key is absent.
    flag = getArguments().getString("flag");
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.aj);
    // A non-empty "title" argument replaces the default title string resource.
    if (getArguments().getString("title", "").length() > 0) {
      title = getArguments().getString("title", "");
      builder.setTitle(title);
    }
    builder.setMessage("您还没有登录，是否登录？");
    builder.setPositiveButton("登录", new LoginRequiredPositiveClickListener(this));
    builder.setNegativeButton("取消", null);
    return builder.create();
  }
}
