/*
 * Base for popups that are inflated from a layout resource and anchored to a view. The constructor
 * inflates the content into a focusable window and routes the back key to dismiss. It sets a
 * transparent background and records the anchor, the activity and the decor view. It then calls
 * the findViews, bindEvents and initRecycler hooks, in that order.
 */
package com.calnedor.dfwc.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupBase extends PopupWindow implements View.OnClickListener {
    protected View anchorView;
    protected View decorView;
    protected Activity activity;

    public PopupBase(Activity activity, int resId, View anchorView, int width, int height) {
        super(View.inflate(activity, resId, null), width, height, true);
        setupWindow(activity, anchorView);
        findViews();
        bindEvents();
        // These hooks run inside the superclass constructor, before any subclass constructor body
        // runs. They may rely only on fields set by setupWindow, not on subclass fields assigned
        // afterwards, such as SelectPopup's listener.
        initRecycler();
    }

    private void setupWindow(Activity context, View anchorView) {
        getContentView().setOnKeyListener(new PopupKeyListener(this));
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.anchorView = anchorView;
        this.activity = context;
        // peekDecorView does not create the decor view and returns null if the window has none
        // yet, so popups should be built after the activity's window is set up.
        this.decorView = context.getWindow().peekDecorView();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The unchecked cast means the caller's target type must match the view's class, or the
     * assignment throws ClassCastException.
     */
    protected <VT extends View> VT findView(int resId) {
        //noinspection unchecked
        return (VT) getContentView().findViewById(resId);
    }

    protected abstract void findViews();

    protected abstract void bindEvents();

    protected abstract void initRecycler();
}
