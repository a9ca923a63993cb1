/*
 * Butter Knife view binding for ResetPasswordOne. The constructor looks up each required view
 * through the Finder, writes it into the activity's fields, and attaches debounced listeners to
 * the back and next views. It keeps those two views so unbind can detach the listeners later.
 * unbind reverses all of this and may run only once, because a second call finds target null and
 * throws.
 */
package com.calnedor.dfwc.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

/**与ResetPasswordOne绑定的类
 */

public class ResetPasswordOneBinding<T extends ResetPasswordOne> implements Unbinder {

    protected T target;

    private View view1;

    private View view2;

    public ResetPasswordOneBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source. The description string names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.dw, "field 'ivRegisterBack' and method 'clickListeners'");
        target.ivRegisterBack = finder.castView(view, R.id.dw, "field 'ivRegisterBack'", ImageView.class);
        // The field on the activity is cleared in unbind, so this separate reference is what lets
        // unbind still reach the view to remove its listener.
        view1 = view;
        view.setOnClickListener(new ResetPasswordOneBackClickListener(this,target));

        target.etRegisterAccount = finder.findRequiredViewAsType(source, R.id.dx, "field 'etRegisterAccount'", EditText.class);
        view = finder.findRequiredView(source, R.id.e1, "field 'tvRegisterNext' and method 'clickListeners'");
        target.tvRegisterNext = finder.castView(view, R.id.e1, "field 'tvRegisterNext'", TextView.class);
        view2 = view;
        view.setOnClickListener(new NextClickListener(this,target));

        target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
        target.ivPhonedelete = finder.findRequiredViewAsType(source, R.id.ip, "field 'ivPhonedelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeating the call is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRegisterBack = null;
        target.etRegisterAccount = null;
        target.tvRegisterNext = null;
        target.lvTitle = null;
        target.ivPhonedelete = null;

        // Detaching the listeners drops their references to the binding and the activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;

        this.target = null;
    }
}
