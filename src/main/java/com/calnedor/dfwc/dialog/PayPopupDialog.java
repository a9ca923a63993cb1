/*
 * Shows a payment sheet anchored to the bottom of the screen, with a price image chosen from the
 * price passed to newInstance. newInstance stores the price in the arguments bundle and onCreate
 * reads it back. onCreateDialog sizes the window. onCreateView inflates the layout, binds views
 * with ButterKnife, loads the price drawable and attaches the channel and pay-button listeners.
 * Callers register a PayChannelListener and a DismissListener through setters, and onDismiss
 * forwards to the DismissListener.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.util.DensityUtil;

public class PayPopupDialog extends DialogFragment {
    private Dialog dialog;
    private View rootView;
    private int price;
    @BindView(R.id.hw)
    LinearLayout lvContent;
    @BindView(R.id.a0a)
    LinearLayout lvAliPay;
    @BindView(R.id.a0b)
    ImageView ivAliPayCheck;
    @BindView(R.id.a0c)
    LinearLayout lvWechatPay;
    @BindView(R.id.a0d)
    ImageView ivWechatPayCheck;
    @BindView(R.id.a0_)
    ImageView ivPrice;

    @BindView(R.id.a0e)
    Button btnPay;

    /**
     * Starts at 1 and is package-private, so classes in this package can read or set it without
     * accessors.
     */
    int payType = 1;

    PayChannelListener payChannelListener;
    DismissListener dismissListener;


    Unbinder unbinder;

    public PayPopupDialog() {

    }

    /**
     * The price goes into the arguments bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static PayPopupDialog newInstance(int price) {
        Bundle args = new Bundle();
        args.putInt("price", price);
        PayPopupDialog fragment = new PayPopupDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        price = getArguments().getInt("price");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getActivity(), R.style.cp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The window is pinned to the bottom edge and spans the full screen width in pixels. Its
        // height is 222 dp, converted to pixels by DensityUtil.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = dm.widthPixels;
        lp.height = DensityUtil.dip2px(getContext(), 222);
        dialogWindow.setAttributes(lp);


        return dialog;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.ep, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Changes the existing params object in place to full screen width and 230 dp height.
        final ViewGroup.LayoutParams params = lvContent.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = DensityUtil.dip2px(getActivity(), 230);

        // Look up the price image resource id by its field name
        Class<R.drawable> bc = R.drawable.class;
        try {
            // With price 6 the field looked up is money_6. getInt reads a static field, so its
            // object argument is ignored. A price with no matching drawable falls into the
            // NoSuchFieldException branch, which only prints the trace and leaves ivPrice with
            // whatever image the layout gave it.
            Field fieldName = bc.getDeclaredField("money_" + price);
            int id = fieldName.getInt(bc);
            ivPrice.setImageResource(id);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        // Runs after binding because the listeners are set on the bound views.
        bindClickListeners();

        return rootView;
    }

    private void bindClickListeners() {
        lvAliPay.setOnClickListener(new AliPayClickListener(PayPopupDialog.this));
        lvWechatPay.setOnClickListener(new WechatPayClickListener(PayPopupDialog.this));
        btnPay.setOnClickListener(new PayConfirmClickListener(PayPopupDialog.this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder stays null if onCreateView never ran. Otherwise unbinding clears the bound view
        // fields once the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setPayChannelListener(PayChannelListener payChannelListener) {
        this.payChannelListener = payChannelListener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional and is not kept across fragment recreation.
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed();
        }
    }

    public interface PayChannelListener {
        void onPayChannelSelected(int channelId);
    }

    public interface DismissListener {
        void onDismissed();
    }


}
