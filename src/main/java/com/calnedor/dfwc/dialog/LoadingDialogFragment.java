/*
 * Shows a loading layout in a dialog built with a fixed style that a touch outside does not close.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnedor.dfwc.R;

public class LoadingDialogFragment extends DialogFragment {
  private Dialog dialog;
  private View view;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity(), R.style.y);
    // Only outside touches are blocked here; cancelling with the back key is left to
    // DialogFragment's own cancelable setting.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.ex, container, false);

    return view;
  }
}
