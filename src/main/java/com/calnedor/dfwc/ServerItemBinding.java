/*
 * Binds a ServerItem screen's back image and tvLicense text through a ButterKnife Finder and sends
 * the image's debounced clicks to ServerItem.clickListeners. The clickable view is kept so that
 * unbind can detach its listener before clearing both fields and the target.
 */
package com.calnedor.dfwc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ServerItemBinding<T extends ServerItem> implements Unbinder {
  protected T target;

  private View backView;

  public ServerItemBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.a3w, "field 'ivServerItemBack' and method 'clickListeners'");
    target.ivServerItemBack = finder.castView(view, R.id.a3w, "field 'ivServerItemBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new ServerItemClickListener(this, target));
    target.tvLicense = finder.findRequiredViewAsType(source, R.id.a3x, "field 'tvLicense'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivServerItemBack = null;
    target.tvLicense = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
