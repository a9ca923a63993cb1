/*
 * Binds RegisterOne's views by resource id onto its fields and attaches a debounced click listener
 * to four of them, all routing to the activity's onClick. The constructor must run after the
 * layout exists, because each lookup is required and throws when the view is missing. unbind
 * reverses the work: it nulls every bound field, detaches the four listeners and clears the
 * target, so a second call throws.
 */
package com.calnedor.dfwc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class RegisterOneBinding<T extends RegisterOne> implements Unbinder {
    /**
     * Becomes null after unbind, which uses it as the already-cleared marker.
     */
    protected T target;
    /**
     * The four click-bearing views are kept only so unbind can remove their listeners.
     */
    private View registerBackView;
    private View phoneDeleteView;
    private View registerView;
    private View registerItemsView;

    public RegisterOneBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view;
        // The description string is used only in the exception message when the view is absent.
        view = finder.findRequiredView(source, R.id.dw, "field 'ivRegisterBack' and method 'onClick'");
        // castView checks the type and throws with this description if the view is not an
        // ImageView.
        target.ivRegisterBack = finder.castView(view, R.id.dw, "field 'ivRegisterBack'", ImageView.class);
        this.registerBackView = view;
        // Each listener receives this binding and the target. The same find, cast, keep and listen
        // pattern repeats for the other three clickable views.
        view.setOnClickListener(new RegisterBackClickListener(this, target));
        // Views without click handlers are looked up and cast in one call and are not kept by the
        // binding.
        target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
        target.etRegisterAccount = finder.findRequiredViewAsType(source, R.id.dx, "field 'etRegisterAccount'", EditText.class);
        View view2 = finder.findRequiredView(source, R.id.ip, "field 'ivPhonedelete' and method 'onClick'");
        target.ivPhonedelete = finder.castView(view2, R.id.ip, "field 'ivPhonedelete'", ImageView.class);
        this.phoneDeleteView = view2;
        view2.setOnClickListener(new PhoneDeleteClickListener(this, target));
        View view3 = finder.findRequiredView(source, R.id.iq, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = finder.castView(view3, R.id.iq, "field 'tvRegister'", TextView.class);
        this.registerView = view3;
        view3.setOnClickListener(new RegisterButtonClickListener(this, target));
        target.tvRegisterTip = finder.findRequiredViewAsType(source, R.id.ir, "field 'tvRegisterTip'", TextView.class);
        View view4 = finder.findRequiredView(source, R.id.is, "field 'tvRegisterItems' and method 'onClick'");
        target.tvRegisterItems = finder.castView(view4, R.id.is, "field 'tvRegisterItems'", TextView.class);
        this.registerItemsView = view4;
        view4.setOnClickListener(new RegisterItemsClickListener(this, target));
        target.tvLoginWeixin = finder.findRequiredViewAsType(source, R.id.he, "field 'tvLoginWeixin'", TextView.class);
        target.tvLoginQq = finder.findRequiredViewAsType(source, R.id.hf, "field 'tvLoginQq'", TextView.class);
        target.tvLoginWeibo = finder.findRequiredViewAsType(source, R.id.hg, "field 'tvLoginWeibo'", TextView.class);
        target.ivThirdDivider = finder.findRequiredViewAsType(source, R.id.hc, "field 'ivThirdDivider'", ImageView.class);
        target.tvThirdDivider = finder.findRequiredViewAsType(source, R.id.hd, "field 'tvThirdDivider'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRegisterBack = null;
        target.lvTitle = null;
        target.etRegisterAccount = null;
        target.ivPhonedelete = null;
        target.tvRegister = null;
        target.tvRegisterTip = null;
        target.tvRegisterItems = null;
        target.tvLoginWeixin = null;
        target.tvLoginQq = null;
        target.tvLoginWeibo = null;
        target.ivThirdDivider = null;
        target.tvThirdDivider = null;

        // Detaching the listeners drops the views' references to listener objects that hold the
        // activity.
        this.registerBackView.setOnClickListener(null);
        this.registerBackView = null;
        this.phoneDeleteView.setOnClickListener(null);
        this.phoneDeleteView = null;
        this.registerView.setOnClickListener(null);
        this.registerView = null;
        this.registerItemsView.setOnClickListener(null);
        this.registerItemsView = null;

        this.target = null;
    }
}
