/*
 * Butter Knife view binding for VerfiyPhone. The constructor resolves six required views by id
 * into the activity's fields; unbind nulls them all and drops the target, so the binding stops
 * holding the activity.
 */
package com.calnedor.dfwc;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class VerfiyPhoneBinding<T extends VerfiyPhone> implements Unbinder {
    protected T target;

    public VerfiyPhoneBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or the view has another class,
        // and the quoted field name appears in the message.
        target.ivRegisterBack = finder.findRequiredViewAsType(source, R.id.dw, "field 'ivRegisterBack'", ImageView.class);
        target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.iu, "field 'etVerifyCode'", EditText.class);
        target.tvCountDownTip = finder.findRequiredViewAsType(source, R.id.iv, "field 'tvCountDownTip'", TextView.class);
        target.tvReSend = finder.findRequiredViewAsType(source, R.id.iw, "field 'tvReSend'", ImageView.class);
        target.tvRegister = finder.findRequiredViewAsType(source, R.id.iq, "field 'tvRegister'", TextView.class);
        target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivRegisterBack = null;
        target.etVerifyCode = null;
        target.tvCountDownTip = null;
        target.tvReSend = null;
        target.tvRegister = null;
        target.lvTitle = null;

        this.target = null;
    }
}
