/*
 * A bottom-anchored dialog that shows one full-width, tappable text row per entry of a parcelable
 * list passed under the "data" argument, followed by a closing row labelled 取消. onCreateDialog
 * supplies the themed dialog and onCreateView inflates the container and builds the rows. onResume
 * then pins the window to the bottom edge, sets its animation and transparent background, and
 * makes it screen-wide. A tap on a data row reports its key and value to the listener from
 * setClickListener, and every tap dismisses the dialog.
 */
package com.telribex.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telribex.bottomdialog.interfaces.WFYBottomDialogClickListener;

import java.util.List;

/**
 * 底部提示框
 */

public class WFYBottomDialogFragment extends DialogFragment {

    private View rootView;
    private LinearLayout contentLayout;
    private Context context;
    private WFYBottomDialogClickListener wfybdcl;
    private List<WFYBottomDialogBean> custom;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The themed dialog only provides the window; its content comes from the view returned by
        // onCreateView.
        Dialog dialog = new Dialog(getActivity(), R.style.WFYDialogTheme);

        // 点击Dialog外部消失
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onResume() {

        super.onResume();

        // These window settings need the dialog's window to exist, and they are applied again on
        // every resume: full width, with the height following the number of rows.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.WFYBottomDialogAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 加载布局
        rootView = inflater.inflate(R.layout.wfy_bottom_dialog, container, false);

        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_wfy_bottom_dialog);

        context = getActivity();

        // Precondition: the arguments must hold a list under "data" before the view is created,
        // and its entries become rows in list order.
        custom = getArguments().getParcelableArrayList("data");

        initViews();

        return rootView;
    }

    /**
     * The listener is read at tap time, so it can be set any time before a tap; if it is null,
     * taps only dismiss.
     */
    public void setClickListener(WFYBottomDialogClickListener listener) {
        wfybdcl = listener;
    }

    private void initViews() {
        // Data rows are added in list order, and the closing row with the sentinel value -1 is
        // added last, so it always sits at the bottom.
        for(int i = 0;i<custom.size();i++){
            addView(custom.get(i).getKey(),custom.get(i).getValue());
        }
        addView("取消",-1);
    }

    private void addView(final String key, final int value) {
        TextView tv = new TextView(context);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 5dp and inner padding of 8dp are converted to pixels for the current screen
        // density.
        int padding = dp2px(context, 5);
        lp.topMargin = padding;
        lp.leftMargin = padding;
        lp.bottomMargin = padding;
        lp.rightMargin = padding;
        tv.setLayoutParams(lp);

        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.wfy_bottom_dialog_btn_selector);

        int padding2 = dp2px(context, 8);
        tv.setPadding(padding2, padding2, padding2, padding2);

        tv.setText(String.valueOf(key));
        tv.setTextColor(Color.parseColor("#0A7CF6"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks the closing row, so a data entry whose value is -1 also never reaches
                // the listener; dismiss runs either way.
                if(value!=-1){
                    if (wfybdcl != null) {
                        wfybdcl.onClick(key,value);
                    }
                }
                dismiss();
            }
        });

        contentLayout.addView(tv);
    }


    /**
     * Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8, and at density 2.0
     * gives 10.5, truncated to 10.
     */
    private int dp2px(Context ctx, float dpVal) {
        return (int) (dpVal*ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
