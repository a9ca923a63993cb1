/*
 * Butter Knife view binding for ReportActivity: the constructor finds twenty-two views in the
 * given source and writes them into the activity's fields, and unbind sets the same twenty-two
 * fields back to null. Among them is tvReport, which ReportTypeClickListener enables and disables.
 * The target is held only from construction until unbind, so unbind works once and a second call
 * throws IllegalStateException.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class ReportActivityBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * Every view is required: a missing id makes Butter Knife throw with the quoted field
   * description in its message, so construction either sets all twenty-two fields or fails partway
   * with the earlier fields already assigned.
   */
  public ReportActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.gp, "field 'ivBack'", ImageView.class);
    target.tvReportUser = finder.findRequiredViewAsType(source, R.id.a31, "field 'tvReportUser'", TextView.class);
    target.tvReportContent = finder.findRequiredViewAsType(source, R.id.a33, "field 'tvReportContent'", TextView.class);
    target.tvLaiji = finder.findRequiredViewAsType(source, R.id.a38, "field 'tvLaiji'", TextView.class);
    target.tvBaoli = finder.findRequiredViewAsType(source, R.id.a39, "field 'tvBaoli'", TextView.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.k6, "field 'tvSex'", TextView.class);
    target.tvZhengzhi = finder.findRequiredViewAsType(source, R.id.a3a, "field 'tvZhengzhi'", TextView.class);
    target.tvRenshen = finder.findRequiredViewAsType(source, R.id.a3b, "field 'tvRenshen'", TextView.class);
    target.tvQita = finder.findRequiredViewAsType(source, R.id.a3c, "field 'tvQita'", TextView.class);
    target.tvReport = finder.findRequiredViewAsType(source, R.id.a3e, "field 'tvReport'", TextView.class);
    target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
    // The two line views, this one and vReportBottomLine, are looked up untyped as plain View,
    // with no cast.
    target.vReportTitleLine = finder.findRequiredView(source, R.id.a2z, "field 'vReportTitleLine'");
    target.llreportbg = finder.findRequiredViewAsType(source, R.id.a2y, "field 'llreportbg'", LinearLayout.class);
    target.llReportUser = finder.findRequiredViewAsType(source, R.id.a30, "field 'llReportUser'", LinearLayout.class);
    target.llReportContent = finder.findRequiredViewAsType(source, R.id.a32, "field 'llReportContent'", LinearLayout.class);
    target.llReportTypeBg1 = finder.findRequiredViewAsType(source, R.id.a37, "field 'llReportTypeBg1'", LinearLayout.class);
    target.llReportTypeBg2 = finder.findRequiredViewAsType(source, R.id.a3_, "field 'llReportTypeBg2'", LinearLayout.class);
    target.vReportBottomLine = finder.findRequiredView(source, R.id.a3d, "field 'vReportBottomLine'");
    target.tvReportGatherNameLabel = finder.findRequiredViewAsType(source, R.id.a35, "field 'tvReportGatherNameLabel'", TextView.class);
    target.tvReportGatherTitle = finder.findRequiredViewAsType(source, R.id.a36, "field 'tvReportGatherTitle'", TextView.class);
    target.lvReportGatherContent = finder.findRequiredViewAsType(source, R.id.a34, "field 'lvReportGatherContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here so the activity no longer holds its views;
    // a field added above needs a matching line below.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvReportUser = null;
    target.tvReportContent = null;
    target.tvLaiji = null;
    target.tvBaoli = null;
    target.tvSex = null;
    target.tvZhengzhi = null;
    target.tvRenshen = null;
    target.tvQita = null;
    target.tvReport = null;
    target.lvTitle = null;
    target.vReportTitleLine = null;
    target.llreportbg = null;
    target.llReportUser = null;
    target.llReportContent = null;
    target.llReportTypeBg1 = null;
    target.llReportTypeBg2 = null;
    target.vReportBottomLine = null;
    target.tvReportGatherNameLabel = null;
    target.tvReportGatherTitle = null;
    target.lvReportGatherContent = null;

    // Cleared last, so the null check above catches any later unbind.
    this.target = null;
  }
}
