/*
 * Binds ResetPasswordTwo's views. The constructor resolves each required view by id through the
 * Finder, checks its type, and writes it into the activity's fields; unbind nulls those same
 * fields. No listeners are attached here, so unbind has only fields to clear. A second unbind
 * throws because target is already null.
 */
package com.calnedor.dfwc.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

/**与ResetPasswordTwo绑定的类
 */

public class ResetPasswordTwoBinding<T extends ResetPasswordTwo> implements Unbinder {

    protected T target;

    public ResetPasswordTwoBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given class,
        // so a layout change surfaces here rather than at first use.
        target.ivRegisterBack = finder.findRequiredViewAsType(source, R.id.dw, "field 'ivRegisterBack'", ImageView.class);
        target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.iu, "field 'etVerifyCode'", EditText.class);
        target.tvCountDownTip = finder.findRequiredViewAsType(source, R.id.iv, "field 'tvCountDownTip'", TextView.class);
        target.tvReSend = finder.findRequiredViewAsType(source, R.id.iw, "field 'tvReSend'", TextView.class);
        target.etNewPass = finder.findRequiredViewAsType(source, R.id.ix, "field 'etNewPass'", EditText.class);
        target.tvOK = finder.findRequiredViewAsType(source, R.id.hm, "field 'tvOK'", TextView.class);
        target.ivPassDel = finder.findRequiredViewAsType(source, R.id.e0, "field 'ivPassDel'", ImageView.class);
        target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, which would otherwise pass silently after the fields
        // were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRegisterBack = null;
        target.etVerifyCode = null;
        target.tvCountDownTip = null;
        target.tvReSend = null;
        target.etNewPass = null;
        target.tvOK = null;
        target.ivPassDel = null;
        target.lvTitle = null;

        this.target = null;
    }
}
