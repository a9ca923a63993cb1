/*
 * Looks up six views in source by resource id, casts each to its declared type and stores it in a
 * field of the target; unbind later clears those fields.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

public class WhiteWcGatherNew_ViewBinding<T extends WhiteWcGatherNew> implements Unbinder {
  /**
   * Kept so that unbind can reach the same target that the constructor filled.
   */
  protected T target;

  public WhiteWcGatherNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredView throws when the id is absent from source, so the layout must contain all
    // six ids. castView also checks the view's type, and the field text names the field in the
    // error message.
    target.ivWifi = finder.castView(finder.findRequiredView(source, R.id.yp, "field 'ivWifi'"), R.id.yp, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.castView(finder.findRequiredView(source, R.id.yq, "field 'networktip'"), R.id.yq, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.castView(finder.findRequiredView(source, R.id.yr, "field 'tvNetworktip2'"), R.id.yr, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder.castView(finder.findRequiredView(source, R.id.jq, "field 'btnRtryRequest'"), R.id.jq, "field 'btnRtryRequest'", ImageView.class);
    target.aivLoading = finder.castView(finder.findRequiredView(source, R.id.w6, "field 'aivLoading'"), R.id.w6, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.castView(finder.findRequiredView(source, R.id.w7, "field 'tvLoading'"), R.id.w7, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind nulls each bound field, so the fragment keeps no view references once
    // the Unbinder runs.
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;
  }
}
