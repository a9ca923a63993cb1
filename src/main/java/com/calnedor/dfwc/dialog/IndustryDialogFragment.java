/*
 * A bottom sheet that lets the user pick one of thirteen industry rows or cancel. onCreateDialog
 * builds a bare themed Dialog, onCreateView inflates the rows and wires their clicks, and onResume
 * pins the window to the bottom edge at full width. Each row tap passes the row's number (1 to 13)
 * and its on-screen text to the listener set through setClickListener, then closes the dialog. If
 * no listener is set, rows and cancel still close it.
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
import com.calnedor.dfwc.util.DensityUtil;

/**
 * 行业选择弹窗
 */
public class IndustryDialogFragment extends DialogFragment{

    /**
     * Root of the inflated layout. initViews and setListeners look up the rows through it, so it
     * must be assigned before either runs.
     */
    private View v;
    /**
     * tvN is the row whose tap sends code N, so code order follows these fields, not the row order
     * in the layout.
     */
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13;
    private TextView tvCancel;
    /**
     * Optional selection callback. It is read when a row is tapped, not when listeners are
     * attached, so it may be set or replaced at any time before the tap.
     */
    private IDialogClickListener dcl;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with no content of its own; the framework places the view from
        // onCreateView inside it.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        // A tap outside closes the dialog without calling dcl, just like the cancel row.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the window settings are applied again each time the
        // fragment comes back to the foreground.
        final Window window = getDialog().getWindow();
        // Bottom gravity plus the bottom-entry animation style makes the dialog slide in as a
        // sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.fromBottomAnim);
        // The transparent window background lets the layout's own background and shape show
        // instead of the theme's frame.
        window.setBackgroundDrawableResource(R.drawable.transparent);
        // Full screen width. The height set below, not this value, bounds the sheet vertically.
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed by DensityUtil.dp2px(..., 300) rather than wrapping the content, so all
        // thirteen rows have to fit or scroll within it.
        int height = DensityUtil.dp2px(getActivity(),300);
        window.setLayout(width,height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself; passing
        // true would add it to the container twice.
        v = inflater.inflate(R.layout.industry_dialog, container,false);
        // initViews must run before setListeners, which calls setOnClickListener on the fields it
        // fills; reversing them would throw a NullPointerException.
        initViews();
        setListeners();
        return v;
    }

    /**
     * Stores the callback for the next row tap. Passing null is allowed and makes row taps only
     * close the dialog.
     */
    public void setClickListener(IDialogClickListener dcl){
        this.dcl = dcl;
    }

    private void initViews(){
        tv1 = (TextView) v.findViewById(R.id.tv_industry_dialog_1);
        tv2 = (TextView) v.findViewById(R.id.tv_industry_dialog_2);
        tv3 = (TextView) v.findViewById(R.id.tv_industry_dialog_3);
        tv4 = (TextView) v.findViewById(R.id.tv_industry_dialog_4);
        tv5 = (TextView) v.findViewById(R.id.tv_industry_dialog_5);
        tv6 = (TextView) v.findViewById(R.id.tv_industry_dialog_6);
        tv7 = (TextView) v.findViewById(R.id.tv_industry_dialog_7);
        tv8 = (TextView) v.findViewById(R.id.tv_industry_dialog_8);
        tv9 = (TextView) v.findViewById(R.id.tv_industry_dialog_9);
        tv10 = (TextView) v.findViewById(R.id.tv_industry_dialog_10);
        tv11 = (TextView) v.findViewById(R.id.tv_industry_dialog_11);
        tv12 = (TextView) v.findViewById(R.id.tv_industry_dialog_12);
        tv13 = (TextView) v.findViewById(R.id.tv_industry_dialog_13);
        // The cancel view is found by the id tv_height_dialog_cancel, which this layout must
        // define.
        tvCancel = (TextView) v.findViewById(R.id.tv_height_dialog_cancel);
    }


    /**
     * Every row gets the same pattern: report (row number, current text), then dismiss. For
     * example, tapping tv5 calls dcl.onClick(5, the text shown in tv5). The text is read at tap
     * time, so edits to a row's text after setup are what the listener receives.
     */
    private void setListeners(){
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog work as a pure picker-closer when no callback was
                // registered.
                if (dcl !=null){
                    dcl.onClick(1, tv1.getText().toString() );
                }
                // dismiss comes after the callback, so the listener runs while the dialog is still
                // attached.
                dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(2, tv2.getText().toString() );
                }
                dismiss();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(3, tv3.getText().toString() );
                }
                dismiss();
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(4, tv4.getText().toString() );
                }
                dismiss();
            }
        });

        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(5, tv5.getText().toString() );
                }
                dismiss();
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(6, tv6.getText().toString() );
                }
                dismiss();
            }
        });
        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(7, tv7.getText().toString() );
                }
                dismiss();
            }
        });

        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(8, tv8.getText().toString() );
                }
                dismiss();
            }
        });
        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(9, tv9.getText().toString() );
                }
                dismiss();
            }
        });
        tv10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(10, tv10.getText().toString() );
                }
                dismiss();
            }
        });
        tv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(11, tv11.getText().toString() );
                }
                dismiss();
            }
        });
        tv12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(12, tv12.getText().toString() );
                }
                dismiss();
            }
        });
        tv13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl !=null){
                    dcl.onClick(13, tv13.getText().toString() );
                }
                dismiss();
            }
        });
        // Cancel closes the dialog only. The listener gets no call, so callers cannot tell cancel
        // apart from an outside tap.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
