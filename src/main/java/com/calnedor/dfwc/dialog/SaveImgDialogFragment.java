/*
 * Shows a bottom-anchored sheet with a save action and a cancel action. Save reports to an
 * optional IDialogClickListener with flag 0 and null data, then closes the sheet. Cancel only
 * closes it. onCreateView inflates the layout, then initViews binds the two texts before
 * setListeners wires them.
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

public class SaveImgDialogFragment extends DialogFragment {

    private TextView tvSave;
    private TextView tvCancel;

    private View v;

    /**
     * Stays null until setClickListener is called; save then only dismisses.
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
     * Each resume pins the window to the bottom with the slide-in animation style, at full width
     * and content height.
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
        v = inflater.inflate(R.layout.save_img, container, false);
        initViews();
        setListeners();
        return v;
    }

    public void setClickListener(IDialogClickListener dcl) {
        this.dcl = dcl;
    }

    private void initViews() {
        tvSave = (TextView) v.findViewById(R.id.tv_save_img);
        tvCancel = (TextView) v.findViewById(R.id.tv_save_img_cancel);
    }

    private void setListeners() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcl != null) {
                    // The data is always null here, so a listener can only react to the flag, not
                    // to a value.
                    dcl.onClick(0,null);
                }
                // Dismissal happens whether or not a listener is set.
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
