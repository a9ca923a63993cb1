/*
 * Binds CategoryDetail's view fields in the ButterKnife style. The constructor looks up each
 * required view by id through the Finder, stores it on the target, and wires the add and back
 * views to debounced listeners. unbind reverses this: it nulls the target's fields, detaches both
 * listeners and drops the target, so it can succeed only once per binder.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

public class CategoryDetailBinder<T extends CategoryDetail> implements Unbinder {
  /**
   * The view whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Held apart from target.ivAdd so that unbind can still detach the listener after the target
   * field has been cleared.
   */
  private View ivAddView;

  private View ivBackView;

  public CategoryDetailBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    target.lvRoot = finder.findRequiredViewAsType(source, R.id.ht, "field 'lvRoot'", RelativeLayout.class);
    // The add and back views are first fetched as plain Views, so one lookup feeds both the typed
    // field and the click listener. A missing id makes the lookup throw, with the description text
    // in the message.
    view = finder.findRequiredView(source, R.id.nd, "field 'ivAdd' and method 'clickListeners'");
    target.ivAdd = finder.castView(view, R.id.nd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new AddClickListener(this, target));
    target.lvTitleDivider = finder.findRequiredView(source, R.id.na, "field 'lvTitleDivider'");
    target.ivMoreAction = finder.findRequiredViewAsType(source, R.id.g0, "field 'ivMoreAction'", ImageView.class);
    target.ivRefreshLoading = finder.findRequiredViewAsType(source, R.id.lu, "field 'ivRefreshLoading'", AnimImageView.class);
    target.ivNiceTitle = finder.findRequiredViewAsType(source, R.id.n_, "field 'ivNiceTitle'", ImageView.class);
    view = finder.findRequiredView(source, R.id.gp, "field 'ivBack' and method 'clickListeners'");
    target.ivBack = finder.castView(view, R.id.gp, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of reaching the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTitle = null;
    target.lvRoot = null;
    target.ivAdd = null;
    target.lvTitleDivider = null;
    target.ivMoreAction = null;
    target.ivRefreshLoading = null;
    target.ivNiceTitle = null;
    target.ivBack = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;

    // Removing the listeners drops their references to this binder and to the target.
    ivAddView.setOnClickListener(null);
    ivAddView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
