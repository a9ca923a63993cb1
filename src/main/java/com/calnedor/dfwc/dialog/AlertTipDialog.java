/*
 * Builds a confirm dialog whose title, message and button labels travel in the fragment arguments,
 * so they outlive the fragment being recreated. newInstance writes the arguments, onCreate copies
 * them into fields, and onCreateView applies them to views bound by Butter Knife. With no title,
 * the title view is hidden and the message drawn at 15dip instead of 14dip; with showCancel false,
 * the cancel button and lvHDivider are hidden. Taps go to listener classes that receive this
 * fragment, and the caller's ButtonClickListener sits in a field set through setListener.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnedor.dfwc.R;

public class AlertTipDialog extends DialogFragment {

    private Dialog dialog;
    Unbinder unbinder;

    @BindView(R.id.e2) TextView tvTitle;
    @BindView(R.id.mj) TextView tvMessage;
    @BindView(R.id.mn) Button btnOK;
    @BindView(R.id.ml) Button btnCancel;

    @BindView(R.id.mi) LinearLayout lvDialog;
    @BindView(R.id.mk) View lvVerticalDivider;
    @BindView(R.id.mm) View lvHDivider;


    private View rootView;
    private String title;
    private String message;
    private String okText;
    private String cancelText;
    private boolean showCancel;

    /**
     * Shorthand that always shows the cancel button.
     */
    public static AlertTipDialog newInstance(String title, String message, String OKText, String cancelText) {
        return newInstance(true, title, message,OKText,cancelText);
    }
    /**
     * When showCancel is false the cancelText argument is dropped, so the cancelText field read in
     * onCreate ends up null.
     */
    public static AlertTipDialog newInstance(boolean showCancel, String title, String message, String OKText, String cancelText) {


        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("OKText", OKText);
        if(showCancel){
            args.putString("cancelText", cancelText);
            args.putBoolean("showcancel",true);
        }else{
            args.putBoolean("showcancel",false);
        }

        AlertTipDialog fragment = new AlertTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a fragment created any other way has none,
        // getArguments() returns null and this line throws.
        title = getArguments().getString("title");
        message = getArguments().getString("message");
        okText = getArguments().getString("OKText");
        cancelText = getArguments().getString("cancelText");
        showCancel=getArguments().getBoolean("showcancel");

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.cp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.b0, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        btnOK.setText(okText);
        if(showCancel){
            btnCancel.setText(cancelText);
        }else{
            lvHDivider.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }else {
            tvTitle.setVisibility(View.GONE);
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        tvMessage.setText(message);
        setClickListeners();
        return rootView;
    }

    private void setClickListeners() {
        // Both buttons get a listener even when cancel is hidden; the listener classes are given
        // the fragment, not the ButtonClickListener.
        btnOK.setOnClickListener(new AlertTipPositiveClickListener(this));
        btnCancel.setOnClickListener(new AlertTipNegativeClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Not saved in the arguments, so it is null after the system recreates the fragment until
     * setListener is called again.
     */
    ButtonClickListener listener;
    public interface ButtonClickListener {
        void onButtonClick(int  buttonID);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

}
