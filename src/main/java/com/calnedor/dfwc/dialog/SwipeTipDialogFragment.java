/*
 * Shows a non-cancelable two-button tip dialog whose button texts and background image come from
 * newInstance. newInstance stores both texts and the alignment flag in the arguments, and onCreate
 * copies them into fields. onCreateView inflates and binds the layout, applies those fields, and
 * attaches SwipeTipPositiveClickListener and SwipeTipNegativeClickListener. A ChoiceListener can
 * be set through setChoiceListener.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnedor.dfwc.R;

public class SwipeTipDialogFragment extends DialogFragment {
    private Dialog dialog;
    private View rootView;

    @BindView(R.id.mm)
    View lvHDivider;
    @BindView(R.id.mk)
    View lvVerticalDivider;
    @BindView(R.id.ml)
    Button btnCancel;
    @BindView(R.id.mn)
    Button btnOK;

    @BindView(R.id.a5p)
    ImageView ivSwipeTipBg;
    @BindView(R.id.mi)
    LinearLayout lvDialog;

    Unbinder unbinder;

    private String okText, cancelText;

    private boolean leftAligned;

    ChoiceListener choiceListener;


    public SwipeTipDialogFragment() {

    }

    public static SwipeTipDialogFragment newInstance(boolean leftAligned, String okText, String cancelText) {
        Bundle args = new Bundle();
        args.putString("OKText", okText);
        args.putString("cancelText", cancelText);

        // Both branches store the flag under isLeft, so the key is always present and getBoolean
        // returns the value passed in.
        if (leftAligned) {
            args.putBoolean("isLeft", true);
        } else {
            args.putBoolean("isLeft", false);
        }

        SwipeTipDialogFragment fragment = new SwipeTipDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read here, before onCreateView uses the fields. A missing text key
        // yields null, which a Button shows as an empty label.
        okText = getArguments().getString("OKText");
        cancelText = getArguments().getString("cancelText");
        leftAligned = getArguments().getBoolean("isLeft");

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getActivity(), R.style.cp);
        // Touching outside or pressing back never closes it, so it stays open until code dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fr, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        btnOK.setText(okText);
        btnCancel.setText(cancelText);

        // Here the flag only selects the background drawable: awl when true, b2c when false.
        if (leftAligned) {
            ivSwipeTipBg.setImageResource(R.drawable.awl);
        } else {
            ivSwipeTipBg.setImageResource(R.drawable.b2c);
        }

        bindClickListeners();

        return rootView;

    }


    private void bindClickListeners() {
        btnOK.setOnClickListener(new SwipeTipPositiveClickListener(SwipeTipDialogFragment.this));
        btnCancel.setOnClickListener(new SwipeTipNegativeClickListener(SwipeTipDialogFragment.this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields after the view is destroyed. unbinder stays null if
        // onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public interface ChoiceListener {
        void onChoiceSelected(int choiceType);
    }


}
