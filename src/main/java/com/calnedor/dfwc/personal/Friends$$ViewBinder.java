package com.calnedor.dfwc.personal;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calnedor.dfwc.R;

/**
 * Binds ivPostBack to R.id.de and fails if the layout lacks it. unbind clears the field.
 */
public class Friends$$ViewBinder<T extends Friends> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.de, "field 'ivPostBack'");
        target.ivPostBack = (ImageView) finder.castView(view, R.id.de, "field 'ivPostBack'");
    }

    @Override
    public void unbind(T target) {
        target.ivPostBack = null;
    }
}
