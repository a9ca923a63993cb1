/*
 * Lets ButterKnife bind UserMatchCheckActivity. bind delegates to bindActivity, which wraps the
 * activity, Finder and source in a UserMatchCheckActivityBinder and returns it as the Unbinder
 * that releases the views.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 私信配对验证
 */
public final class UserMatchCheckActivity_ViewBinder implements ViewBinder<UserMatchCheckActivity> {

    @Override
    public Unbinder bind(Finder finder, UserMatchCheckActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, UserMatchCheckActivity activity, Object source) {
        return new UserMatchCheckActivityBinder<>(activity, finder, source);
    }
}
