/*
 * Binds eight views of a UserHomeActivity by resource id and clears them all again on unbind.
 * Plain views use findRequiredView. The recycler view, the two icons and the title use
 * findRequiredViewAsType, which also checks the class. A missing view makes the lookup fail with
 * the quoted field name. unbind is one-shot: it nulls the target reference, so a second call
 * throws IllegalStateException.
 */
package com.calnedor.dfwc.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class UserHomeActivityBinder<T extends UserHomeActivity>
        implements Unbinder {
    protected T target;

    /**
     * Every lookup runs here, so all eight activity fields are set once the constructor returns,
     * and none of them before.
     */
    public UserHomeActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.titlebarDivider = finder.findRequiredView(source, R.id.jk,
                "field 'titlebarDivider'");
        target.topLine = finder.findRequiredView(source, R.id.lf,
                "field 'topLine'");
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.lg,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingView = finder.findRequiredView(source, R.id.ft,
                "field 'mLoadingView'");
        target.userTitlebar = finder.findRequiredView(source, R.id.jg,
                "field 'userTitlebar'");
        target.ivBack = finder.findRequiredViewAsType(source, R.id.gp,
                "field 'ivBack'", ImageView.class);
        target.ivDetail = finder.findRequiredViewAsType(source, R.id.lh,
                "field 'ivDetail'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2,
                "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Each field bound above is nulled here. A view field added to the constructor must be
        // cleared in this list too, or the view outlives the binding.
        target.titlebarDivider = null;
        target.topLine = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
        target.userTitlebar = null;
        target.ivBack = null;
        target.ivDetail = null;
        target.tvTitle = null;

        // Dropping the target both releases the activity and makes the null check above reject any
        // later unbind.
        this.target = null;
    }
}
