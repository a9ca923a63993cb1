/*
 * Shows a non-cancelable tip dialog whose text contains a highlighted, clickable hint and whose
 * close icon reports to a DismissListener. onCreateView inflates and binds the layout.
 * setupTipView then wires the close icon to RedPacketCloseListener and places a LinkSpan over the
 * hint, which routes clicks through RedPacketClickListener to the ClickListener. Both listeners
 * are plain fields set through setters.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.util.LinkSpan;

public class RedPacketPoupDlg extends DialogFragment {
    private Dialog dialog;
    private View rootView;

    Unbinder unbinder;

    @BindView(R.id.a1r)
    TextView tvChaoniecTip;
    @BindView(R.id.t6)
    ImageView ivCancel;

    ClickListener clickListener;
    DismissListener dismissListener;

    public RedPacketPoupDlg() {

    }

    public static RedPacketPoupDlg newInstance() {
        Bundle args = new Bundle();

        RedPacketPoupDlg fragment = new RedPacketPoupDlg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getActivity(), R.style.cp);
        // Neither a touch outside nor the back key closes it. The fragment-level setCancelable is
        // applied to the dialog when the fragment shows it.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);

        return dialog;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.f3, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setupTipView();

        return rootView;
    }

    private void setupTipView() {

        ivCancel.setOnClickListener(new RedPacketCloseListener(RedPacketPoupDlg.this));

        String rawTip = "NONONO... 史上最低门槛的上榜方式来啦~~！你只需私信超Nice小秘书，告诉小编你本人的正确微信号即可。";
        String hint = "超Nice小秘书";
        final SpannableStringBuilder sb = new SpannableStringBuilder(rawTip);

        RedPacketClickListener redPacketClickListener = new RedPacketClickListener(RedPacketPoupDlg.this);

        int fc = 0xFFFF7C7C;
        final LinkSpan span = new LinkSpan(hint);
        span.setColor(fc);
        // The span covers exactly the hint, found with indexOf. The hint must appear in rawTip,
        // since a start of -1 would give setSpan an invalid range.
        int start = rawTip.indexOf(hint);
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the span, while text
        // inserted at its end stays outside it.
        sb.setSpan(span, start, start + hint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setClickListener(redPacketClickListener);
        // LinkMovementMethod lets touches on the text reach the span, which is what allows the
        // click listener to fire.
        tvChaoniecTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvChaoniecTip.setText(sb);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is not restored after recreation, so it may be null here.
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed();
        }
    }


    public interface ClickListener {
        void onClicked();
    }

    public interface DismissListener {
        void onDismissed();
    }

}
