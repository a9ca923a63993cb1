/*
 * ButterKnife binding for the loading footer holder that fills its view fields from the source by
 * id when constructed and clears them on unbind. A binding can be cleared only once.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class LoadingHolder_ViewBinding<T extends UserHomeDynamicAdapter.LoadingHolder> implements Unbinder {
  protected T target;

  public LoadingHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // lvLoading is bound as a plain View without a type check, while the other fields are checked
    // against their widget classes.
    target.lvLoading = finder.findRequiredView(source, R.id.ft, "field 'lvLoading'");
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in that error.
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, detected because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLoading = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;

    this.target = null;
  }
}
