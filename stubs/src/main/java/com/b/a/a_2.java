// Stand-in for the obfuscated action sheet com.b.a.a_2 (a_3 item, b_2 listener, c_2 look, d_2 builder): a bottom dialog of item buttons and a cancel button that reports the clicked item to its listener.
package com.b.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.widget.actionsheet.ActionSheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class a_2 extends ActionSheet implements View.OnClickListener {
    public static final String ARG_CANCEL = "cancel_title";
    public static final String ARG_ITEMS = "items";
    public static final String ARG_OUTSIDE = "cancelable_outside";
    public static final String ARG_SHOW_CANCEL = "show_cancel";
    /** The cancel button's id; item i has id 101 + i. */
    static final int CANCEL_ID = 100;

    /** An item: type, title, text colour and text size in px. */
    public static class a_3 implements Serializable {
        public final int a;
        public final String b;
        public final int c;
        public final float d;

        public a_3(int type, String title, int textColor, float textSizePx) {
            a = type;
            b = title;
            c = textColor;
            d = textSizePx;
        }
    }

    /** a(sheet, index): an item was clicked; a(sheet, isCancel): the sheet went away. */
    public interface b_2 {
        void a(a_2 sheet, int index);

        void a(a_2 sheet, boolean isCancel);
    }

    /** The sheet's look: a panel, b cancel and c item backgrounds, g cancel colour, i padding, l text size, n divider, o gap before cancel. */
    public static class c_2 {
        public Drawable a;
        public Drawable b;
        public Drawable c;
        public int g = 0xFF2E2E2E;
        public int i;
        public float l;
        public Drawable n = new ColorDrawable(0xFFE0E0E0);
        public Drawable o = new ColorDrawable(0xFFF0F0F0);
        final float density;

        c_2(Context context) {
            density = context.getResources().getDisplayMetrics().density;
            a = new ColorDrawable(0xFFF0F0F0);
            b = itemBackground();
            c = new ColorDrawable(0xFFFFFFFF);
            l = 17 * density;
        }

        Drawable itemBackground() {
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFE6E6E6));
            bg.addState(new int[0], new ColorDrawable(0xFFFFFFFF));
            return bg;
        }
    }

    /** Builder with the obfuscated setters: a(String) cancel title, a(List) items, a(b_2) listener, a(boolean) cancelable on touch outside. */
    public static class d_2 extends ActionSheet.ActionSheetBuilder {
        public d_2(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        public d_2 a(String cancelTitle) {
            setCancelButtonTitle(cancelTitle);
            return this;
        }

        public d_2 a(List<? extends a_3> items) {
            setItems(items);
            return this;
        }

        public d_2 a(b_2 listener) {
            setListener(listener);
            return this;
        }

        public d_2 a(boolean cancelableOutside) {
            setCancelableOnTouchOutside(cancelableOutside);
            return this;
        }
    }

    protected LinearLayout a;
    protected c_2 b;
    protected List<a_3> c;
    private b_2 listener;
    private boolean cancelled;
    private boolean reported;

    public a_2() {
    }

    public static d_2 a(Context context, FragmentManager fragmentManager) {
        return new d_2(context, fragmentManager);
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle args = getArguments();
        dialog.setCanceledOnTouchOutside(args == null || args.getBoolean(ARG_OUTSIDE, true));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        List<a_3> items = args == null ? null : (List<a_3>) args.getSerializable(ARG_ITEMS);
        c = items == null ? new ArrayList<a_3>() : items;
        b = new c_2(getActivity());
        a = new LinearLayout(getActivity());
        a.setOrientation(LinearLayout.VERTICAL);
        b();
        return a;
    }

    /** Fills the panel a: the item buttons with dividers between them, then the gap and the cancel button. */
    protected void b() {
        for (int i = 0; c != null && i < c.size(); i++) {
            Button button = new Button(getActivity());
            button.setId(CANCEL_ID + i + 1);
            button.setOnClickListener(this);
            button.setBackgroundDrawable(a(c, i));
            button.setText(c.get(i).b);
            button.setTextColor(c.get(i).c);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.get(i).d);
            if (i > 0) {
                View line = new View(getActivity());
                line.setBackgroundDrawable(b.n);
                a.addView(line, d());
            }
            a.addView(button, c());
        }
        Bundle args = getArguments();
        if (args == null || args.getBoolean(ARG_SHOW_CANCEL, true)) {
            View gap = new View(getActivity());
            gap.setBackgroundDrawable(b.o);
            a.addView(gap, e());
            Button cancel = new Button(getActivity());
            cancel.setId(CANCEL_ID);
            cancel.setOnClickListener(this);
            cancel.setBackgroundDrawable(b.b);
            cancel.setText(f());
            cancel.setTextColor(b.g);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.l);
            a.addView(cancel, c());
        }
        a.setBackgroundDrawable(b.a);
        a.setPadding(b.i, b.i, b.i, b.i);
    }

    /** Background of item index (a fresh drawable for each button). */
    protected Drawable a(List<a_3> items, int index) {
        return b.itemBackground();
    }

    protected LinearLayout.LayoutParams c() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A divider between items. */
    protected LinearLayout.LayoutParams d() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    /** The gap before the cancel button. */
    protected LinearLayout.LayoutParams e() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * b.density));
    }

    protected String f() {
        Bundle args = getArguments();
        String title = args == null ? null : args.getString(ARG_CANCEL);
        return title == null ? "取消" : title;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == CANCEL_ID) {
            cancelled = true;
            dismiss();
        } else if (id > CANCEL_ID) {
            cancelled = false;
            if (listener != null) listener.a(this, id - CANCEL_ID - 1);
            dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelled = true;
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!reported && listener != null) {
            reported = true;
            listener.a(this, cancelled);
        }
    }
}
