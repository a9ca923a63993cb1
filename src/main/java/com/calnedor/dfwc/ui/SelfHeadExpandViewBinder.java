/*
 * Looks up the like-count text view and the action image button under the given source and stores
 * them in a SelfHeadExpandViewBuilder, then nulls both fields again on unbind. Binding runs
 * entirely in the constructor. unbind works only once: it drops the target reference, so a second
 * call finds null and throws IllegalStateException.
 */
package com.calnedor.dfwc.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class SelfHeadExpandViewBinder<T extends UserHomeActivity.SelfHeadExpandViewBuilder>
        implements Unbinder {

    protected T target;

    public SelfHeadExpandViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup gets the field name so that a missing view, or one of the wrong class, fails
        // with a message naming that field.
        target.likeSizeTv = finder.findRequiredViewAsType(source, R.id.a6f, "field 'likeSizeTv'",
                TextView.class);
        target.actionBtn = finder.findRequiredViewAsType(source, R.id.a6g, "field 'actionBtn'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.likeSizeTv = null;
        target.actionBtn = null;

        this.target = null;
    }
}
