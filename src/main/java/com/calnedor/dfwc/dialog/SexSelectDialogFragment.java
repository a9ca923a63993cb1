/*
 * Offers a bottom-anchored choice between two fixed sex labels. Tapping one sends that label
 * through IDialogClickListener with flag 0 and closes the dialog. Cancel, or a touch outside,
 * closes it with no callback. MemberSearchDialogFragment uses this picker and writes the received
 * label into its sex field. onCreateView inflates the layout, then initViews binds the three texts
 * before setListeners wires them.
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
import android.widget.TextView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.interfaces.IDialogClickListener;

public class SexSelectDialogFragment extends DialogFragment {

    private TextView tvMale;
    private TextView tvFemale;
    private TextView tvCancel;

    private View v;

    /**
     * Optional; when it is null, choosing a label just closes the dialog.
     */
    private IDialogClickListener dcl;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Reapplied on each resume: bottom gravity, the slide animation, a transparent background and
     * full width.
     */
    public void onResume() {
        super.onResume();
        final Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.fromBottomAnim);
        window.setBackgroundDrawableResource(R.drawable.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.sex_select, container, false);
        initViews();
        setListeners();
        return v;
    }

    public void setClickListener(IDialogClickListener dcl) {
        this.dcl = dcl;
    }

    private void initViews() {
        tvMale = (TextView) v.findViewById(R.id.tv_sex_select_male);
        tvFemale = (TextView) v.findViewById(R.id.tv_sex_select_female);
        tvCancel = (TextView) v.findViewById(R.id.tv_sex_select_cancel);
    }

    private void setListeners() {
        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl != null) {
                    // This literal becomes both the shown label and the search value in
                    // MemberSearchDialogFragment, so changing it changes what the search receives.
                    dcl.onClick(0,"男");
                }
                dismiss();
            }
        });

        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl != null) {
                    // The same path as male, with the other fixed label.
                    dcl.onClick(0,"女");
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends no callback, so the caller's field keeps its previous value.
                dismiss();
            }
        });

    }
}
