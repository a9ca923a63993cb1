/*
 * ButterKnife binding for the profile header holder. The constructor looks up each required child
 * view by id in the source and stores it in the matching holder field, and unbind clears those
 * fields again. Each instance can be unbound only once, and the holder's fields must be reachable
 * from this package.
 */
package com.calnedor.dfwc.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.viewflow.ViewFlow;

public class HeadViewHolder_ViewBinding<T extends UserHomeDynamicAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  public HeadViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.viewFlow = finder.findRequiredViewAsType(source, R.id.a66, "field 'viewFlow'", ViewFlow.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.a68, "field 'tvName'", TextView.class);
    target.tvInfo = finder.findRequiredViewAsType(source, R.id.a69, "field 'tvInfo'", TextView.class);
    target.tvInfoExpand = finder.findRequiredViewAsType(source, R.id.a6_, "field 'tvInfoExpand'", TextView.class);
    target.manifestoTv = finder.findRequiredViewAsType(source, R.id.a6b, "field 'manifestoTv'", TextView.class);
    target.infoLay = finder.findRequiredViewAsType(source, R.id.a67, "field 'infoLay'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewFlow = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvInfoExpand = null;
    target.manifestoTv = null;
    target.infoLay = null;

    // Clearing target marks this binding as used up, which the check above relies on.
    this.target = null;
  }
}
