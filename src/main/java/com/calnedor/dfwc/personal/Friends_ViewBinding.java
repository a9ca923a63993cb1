/*
 * Created by Friends_ViewBinder. It keeps the target so unbind clears the same object that the
 * constructor filled.
 */
package com.calnedor.dfwc.personal;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

/**
 * Binds ivPostBack to R.id.de and fails if the layout lacks it. unbind clears the field.
 */
public class Friends_ViewBinding<T extends Friends> implements Unbinder {
    protected T target;

    public Friends_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view;
        view = (View) finder.findRequiredView(source, R.id.de, "field 'ivPostBack'");
        // castView throws, naming the field, if the view under R.id.de is not an ImageView.
        target.ivPostBack = (ImageView) finder.castView(view, R.id.de, "field 'ivPostBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.ivPostBack = null;
    }
}
