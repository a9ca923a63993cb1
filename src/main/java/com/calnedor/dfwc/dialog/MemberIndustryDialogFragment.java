/*
 * A thirteen-row industry picker for the member flow, shown in its own dialog theme. Each row tap
 * passes the row number (1 to 13) and the row's current text to the listener set through
 * setClickListener, then closes; cancel and outside taps close it without a callback. Unlike
 * IndustryDialogFragment, onResume sets no gravity or window animation, so placement and motion
 * come from the CustomMemberDialog theme.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
 * 会员行业选择弹窗
 */
public class MemberIndustryDialogFragment extends DialogFragment{

    /**
     * Root of member_industry_dialog. initViews and setListeners depend on it being assigned
     * first.
     */
    private View v;
    /**
     * tvN sends code N when tapped. The ids are the same tv_industry_dialog_N names used by the
     * other industry picker.
     */
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13;
    private TextView tvCancel;
    /**
     * Optional. It is read only when a row is tapped, so it can be set at any point before then.
     */
    private IDialogClickListener dcl;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The CustomMemberDialog theme, not CustomDialogTheme, decides how this dialog looks and
        // where it sits.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomMemberDialog);
        // An outside tap closes the dialog and skips dcl.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so width, height and background are applied again whenever
        // the fragment resumes.
        final Window window = getDialog().getWindow();
        // The transparent background lets the layout draw its own background.
        window.setBackgroundDrawableResource(R.drawable.transparent);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed by DensityUtil.dp2px(..., 350), which is taller than the 300 used by
        // IndustryDialogFragment.
        int height = DensityUtil.dp2px(getActivity(),350);
        window.setLayout(width,height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment adds the returned view to its dialog itself.
        v = inflater.inflate(R.layout.member_industry_dialog, container,false);
        // The field lookups must happen before setListeners calls setOnClickListener on them.
        initViews();
        setListeners();
        return v;
    }

    /**
     * Stores the callback used by the row taps. Null turns taps into plain dismissals.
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
        // The cancel view's id is tv_height_dialog_cancel, so member_industry_dialog must contain
        // a view with that id.
        tvCancel = (TextView) v.findViewById(R.id.tv_height_dialog_cancel);
    }


    /**
     * Every row follows one pattern: call dcl with its number and the text shown at tap time, then
     * dismiss. For example, tapping tv12 sends (12, tv12's text).
     */
    private void setListeners(){
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null guard means a missing listener only skips the report; the dialog still
                // closes.
                if (dcl !=null){
                    dcl.onClick(1, tv1.getText().toString() );
                }
                // The dismissal follows the callback, so the listener sees the dialog still
                // showing.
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
        // Cancel only dismisses, so the listener is never told that no industry was chosen.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
