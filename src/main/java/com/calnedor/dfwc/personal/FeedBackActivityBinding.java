/*
 * Binds the FeedBack screen's views (title bar, content editor with its counter, upload button,
 * background and the three vFeedbackLine views) to the fields of a FeedBack target, and clears
 * them again. The constructor resolves every id through the Finder and writes into the target
 * directly, taking the three line views as plain Views and casting the rest to their widget types.
 * unbind nulls all eleven fields and then the target reference. Construction must come before use,
 * and unbind may run only once.
 */
package com.calnedor.dfwc.personal;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class FeedBackActivityBinding<T extends FeedBack> implements Unbinder {
    protected T target;

    public FeedBackActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required, so a missing view stops construction with an exception and
        // later fields stay unset.
        target.ivPostBack = finder.findRequiredViewAsType(source, R.id.e6, "field 'ivPostBack'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.r6, "field 'tvTitle'", TextView.class);
        target.rlTitle = finder.findRequiredViewAsType(source, R.id.r5, "field 'rlTitle'", RelativeLayout.class);
        target.etContent = finder.findRequiredViewAsType(source, R.id.ea, "field 'etContent'", EditText.class);
        target.contentTip = finder.findRequiredViewAsType(source, R.id.eb, "field 'contentTip'", TextView.class);
        target.contentLayout = finder.findRequiredViewAsType(source, R.id.e_, "field 'contentLayout'", FrameLayout
                .class);
        target.btUploadFeedback = finder.findRequiredViewAsType(source, R.id.r_, "field 'btUploadFeedback'", Button
                .class);
        // findRequiredView does no type cast, so this field takes whatever View the id resolves
        // to.
        target.vFeedbackLine = finder.findRequiredView(source, R.id.r7, "field 'vFeedbackLine'");
        target.llFeedbackBg = finder.findRequiredViewAsType(source, R.id.r4, "field 'llFeedbackBg'", LinearLayout
                .class);
        target.vFeedbackLine1 = finder.findRequiredView(source, R.id.r8, "field 'vFeedbackLine1'");
        target.vFeedbackLine2 = finder.findRequiredView(source, R.id.r9, "field 'vFeedbackLine2'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivPostBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.etContent = null;
        target.contentTip = null;
        target.contentLayout = null;
        target.btUploadFeedback = null;
        target.vFeedbackLine = null;
        target.llFeedbackBg = null;
        target.vFeedbackLine1 = null;
        target.vFeedbackLine2 = null;

        this.target = null;
    }
}
