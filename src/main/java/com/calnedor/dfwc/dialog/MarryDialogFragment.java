/*
 * A bottom sheet with two marital-status choices and a cancel row. Each choice reports a fixed
 * numeric code and label to the listener set through setClickListener, then closes. The window is
 * pinned to the bottom at full width, and its height fits its content. Cancel and outside taps
 * close it with no callback.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.interfaces.IDialogClickListener;

/**
 * 婚姻状态选择弹窗
 */
public class MarryDialogFragment extends DialogFragment{

    private View v;
    /**
     * These are the married, single and cancel rows, found in initViews after v is inflated.
     */
    private TextView tvMarry,tvNoMarry,tvCancel;
    /**
     * Optional callback. It is read at tap time, so if it is null the choices only close the
     * dialog.
     */
    private IDialogClickListener dcl;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.fromBottomAnim);
        window.setBackgroundDrawableResource(R.drawable.transparent);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the industry pickers, the height wraps the content, because the sheet holds only
        // three rows.
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width,height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.marry_select, container,false);
        // initViews must precede setListeners, which uses the fields it fills.
        initViews();
        setListeners();
        return v;
    }

    public void setClickListener(IDialogClickListener dcl){
        this.dcl = dcl;
    }

    private void initViews(){
        tvMarry = (TextView) v.findViewById(R.id.tv_marrry_select_yes);
        tvNoMarry = (TextView) v.findViewById(R.id.tv_marry_select_no);
        tvCancel = (TextView) v.findViewById(R.id.tv_marry_select_cancel);
    }


    private void setListeners(){
        tvMarry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    // The code and label are constants here, not read from the view, so changing
                    // the row's displayed text does not change what the listener receives.
                    dcl.onClick(4, "非单身");
                }
                dismiss();
            }
        });
        tvNoMarry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    // This row sends code 0 with label "单身", whatever text the layout shows.
                    dcl.onClick(0, "单身");
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without notifying dcl.
                dismiss();
            }
        });
    }
}
