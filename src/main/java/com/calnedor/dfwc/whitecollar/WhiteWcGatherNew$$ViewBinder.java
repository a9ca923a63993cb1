package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

public class WhiteWcGatherNew$$ViewBinder<T extends WhiteWcGatherNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivWifi = finder.castView(finder.findRequiredView(source, R.id.yp, "field 'ivWifi'"), R.id.yp, "field 'ivWifi'");
    target.networktip = finder.castView(finder.findRequiredView(source, R.id.yq, "field 'networktip'"), R.id.yq, "field 'networktip'");
    target.tvNetworktip2 = finder.castView(finder.findRequiredView(source, R.id.yr, "field 'tvNetworktip2'"), R.id.yr, "field 'tvNetworktip2'");
    target.btnRtryRequest = finder.castView(finder.findRequiredView(source, R.id.jq, "field 'btnRtryRequest'"), R.id.jq, "field 'btnRtryRequest'");
    target.aivLoading = finder.castView(finder.findRequiredView(source, R.id.w6, "field 'aivLoading'"), R.id.w6, "field 'aivLoading'");
    target.tvLoading = finder.castView(finder.findRequiredView(source, R.id.w7, "field 'tvLoading'"), R.id.w7, "field 'tvLoading'");
  }

  @Override
  public void unbind(T target) {
    // Unbind nulls each bound field, so the fragment keeps no view references once
    // ButterKnife.unbind runs.
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;
  }
}
