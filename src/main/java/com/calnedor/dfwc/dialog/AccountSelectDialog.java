/*
 * Shows a full-screen dialog with a blurred backdrop that offers the account returned by
 * UserSessionManager.getUserInfo and reports it on confirm. The constructor inflates the layout,
 * wires confirm and cancel to listener classes that read callback and account, and loads the
 * account once.
 */
package com.calnedor.dfwc.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.UserSessionManager;

public class AccountSelectDialog extends BlurredBackgroundDialog {
  OnAccountSelectedListener callback;
  UserBaseInfo account;

  public AccountSelectDialog(Context context) {
    super(context);
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View contentView = layoutInflater.inflate(R.layout.d3, null);
    setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    View tvConfirm = contentView.findViewById(R.id.vu);
    tvConfirm.setOnClickListener(new AccountSelectConfirmClickListener(this));

    View tvCancel = contentView.findViewById(R.id.vv);
    tvCancel.setOnClickListener(new AccountSelectCancelClickListener(this));

    // The account is read once here, so confirm reports this snapshot unless loadAccount is called
    // again.
    loadAccount();
    // Back press and outside touches cannot close it; only the two buttons do.
    setCancelable(false);
  }

  public void loadAccount() {
    account = UserSessionManager.getUserInfo(getContext());
  }

  public interface OnAccountSelectedListener {
    public void onAccountSelected(UserBaseInfo account);
  }

  public void setOnAccountSelectedListener(OnAccountSelectedListener callback) {
    this.callback = callback;
  }
}
