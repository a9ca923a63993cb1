/*
 * Binds the views of a WithdrawActivity to its fields and later releases them. The constructor
 * fetches each view by resource id from source through the ButterKnife Finder and stores it on the
 * target. unbind nulls the same fields and then drops the target, so a second unbind throws.
 */
package com.calnedor.dfwc.personal;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

public class WithdrawActivityViewBinding<T extends WithdrawActivity> implements Unbinder {
  /**
   * The screen being bound; it is set to null by unbind, and that null is what the guard in unbind
   * tests.
   */
  protected T target;

  /**
   * Each lookup is required, so a layout without one of these ids fails here; the quoted text
   * names the field in that failure and must match the field assigned.
   */
  public WithdrawActivityViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field \'ivBack\'", ImageView.class);
    // The divider is fetched with findRequiredView and so stays a plain View with no cast.
    target.lvTitleBarDivider = finder.findRequiredView(source, R.id.lv_title_bar_divider, "field \'lvTitleBarDivider\'");
    target.lvTitleBar = finder.findRequiredViewAsType(source, R.id.lv_title_bar, "field \'lvTitleBar\'", RelativeLayout.class);
    target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field \'etAccount\'", EditText.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field \'etName\'", EditText.class);
    target.etWithdrawAmount = finder.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field \'etWithdrawAmount\'", EditText.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field \'tvTip\'", TextView.class);
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field \'btnSubmit\'", Button.class);
    target.activityWithdraw = finder.findRequiredViewAsType(source, R.id.activity_withdraw, "field \'activityWithdraw\'", LinearLayout.class);
    target.lvContent = finder.findRequiredViewAsType(source, R.id.lv_content, "field \'lvContent\'", LinearLayout.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.iv_wifi, "field \'ivWifi\'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.networktip, "field \'networktip\'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.tv_networktip2, "field \'tvNetworktip2\'", TextView.class);
    // Bound as an ImageView, so the layout element with this id must be one.
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.btn_rtry_request, "field \'btnRtryRequest\'", ImageView.class);
    // Cast to the app's own AnimImageView type, which the layout element must therefore be.
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.aiv_loading, "field \'aivLoading\'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.tv_loading, "field \'tvLoading\'", TextView.class);
    target.tvSubmitTip = finder.findRequiredViewAsType(source, R.id.tv_submit_tip, "field \'tvSubmitTip\'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the check and the clearing use one reference.
    T target = this.target;
    // A repeated unbind is rejected instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.lvTitleBarDivider = null;
    target.lvTitleBar = null;
    target.etAccount = null;
    target.etName = null;
    target.etWithdrawAmount = null;
    target.tvTip = null;
    target.btnSubmit = null;
    target.activityWithdraw = null;
    target.lvContent = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.tvSubmitTip = null;

    // Cleared after the fields, so that any later unbind hits the guard above.
    this.target = null;
  }
}
