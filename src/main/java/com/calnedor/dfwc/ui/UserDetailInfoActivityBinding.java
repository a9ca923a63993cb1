/*
 * Binds the views of a UserDetailInfoActivity layout to the activity's fields through
 * Butterknife's Finder, and clears them again. The constructor looks up each view by its R.id in
 * source and assigns it straight to a field of target, so those fields cannot be private. unbind
 * later nulls the same fields, field for field in the same order, and then forgets the target. The
 * two methods must be kept in step: a field bound in the constructor but missing from unbind keeps
 * its view reachable from the activity after unbinding.
 */
package com.calnedor.dfwc.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.DragGridView;
import com.calnedor.dfwc.views.RoundedImageView;

/**
 * T lets the binding serve UserDetailInfoActivity or any subclass, with every assignment typed
 * against the base class's fields.
 */
public class UserDetailInfoActivityBinding<T extends UserDetailInfoActivity> implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which unbind uses to detect a second
   * call.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException as soon as a required ID is missing from source,
   * naming the field from its description string. A layout without one of these IDs therefore
   * fails here and leaves the later fields unassigned.
   */
  public UserDetailInfoActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType also casts the view to the given class and throws
    // IllegalStateException when the view has another type. Changing a widget's type in the layout
    // therefore needs the class argument and the field type changed with it.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
    // findRequiredView takes no class and returns a plain View, so ivBack and the other fields
    // bound this way must accept a View.
    target.ivBack = finder.findRequiredView(source, R.id.gp, "field 'ivBack'");
    target.ivBackTv = finder.findRequiredViewAsType(source, R.id.jh, "field 'ivBackTv'", TextView.class);
    target.ivBackIv = finder.findRequiredViewAsType(source, R.id.ji, "field 'ivBackIv'", ImageView.class);
    target.ivFinish = finder.findRequiredViewAsType(source, R.id.jj, "field 'ivFinish'", TextView.class);
    target.titlebarDivider = finder.findRequiredView(source, R.id.jk, "field 'titlebarDivider'");
    target.editUserInfoTip = finder.findRequiredView(source, R.id.jo, "field 'editUserInfoTip'");
    target.otherUserInfoTip = finder.findRequiredView(source, R.id.jp, "field 'otherUserInfoTip'");
    // The R.id names do not match the field names, so the description string is the only readable
    // link between an ID and its field.
    target.userTitlebar = finder.findRequiredViewAsType(source, R.id.jg, "field 'userTitlebar'", RelativeLayout.class);
    // Head image block: the RoundedImageView, its LinearLayout, the DragGridView and a line bound
    // as a plain View.
    target.ivHeadImg = finder.findRequiredViewAsType(source, R.id.js, "field 'ivHeadImg'", RoundedImageView.class);
    target.lvHeadImg = finder.findRequiredViewAsType(source, R.id.jq, "field 'lvHeadImg'", LinearLayout.class);
    target.lvHeadimgGrid = finder.findRequiredViewAsType(source, R.id.jm, "field 'lvHeadimgGrid'", DragGridView.class);
    target.lvHeadimgGridLine = finder.findRequiredView(source, R.id.jn, "field 'lvHeadimgGridLine'");
    // From here to lvCar, each TextView is followed by a LinearLayout with the matching name, such
    // as tvSignature with lvSignature and tvSex with lvSex.
    target.tvSignature = finder.findRequiredViewAsType(source, R.id.jx, "field 'tvSignature'", TextView.class);
    target.lvSignature = finder.findRequiredViewAsType(source, R.id.jv, "field 'lvSignature'", LinearLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.hy, "field 'tvNickname'", TextView.class);
    target.lvNickname = finder.findRequiredViewAsType(source, R.id.k0, "field 'lvNickname'", LinearLayout.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.k6, "field 'tvSex'", TextView.class);
    target.lvSex = finder.findRequiredViewAsType(source, R.id.k4, "field 'lvSex'", LinearLayout.class);
    target.tvBirthdate = finder.findRequiredViewAsType(source, R.id.ka, "field 'tvBirthdate'", TextView.class);
    target.lvBirthdate = finder.findRequiredViewAsType(source, R.id.k9, "field 'lvBirthdate'", LinearLayout.class);
    target.tvMarryState = finder.findRequiredViewAsType(source, R.id.kf, "field 'tvMarryState'", TextView.class);
    target.lvMarryState = finder.findRequiredViewAsType(source, R.id.kd, "field 'lvMarryState'", LinearLayout.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.kk, "field 'tvCity'", TextView.class);
    target.lvCity = finder.findRequiredViewAsType(source, R.id.ki, "field 'lvCity'", LinearLayout.class);
    target.tvLabel = finder.findRequiredViewAsType(source, R.id.kp, "field 'tvLabel'", TextView.class);
    target.lvLabel = finder.findRequiredViewAsType(source, R.id.kn, "field 'lvLabel'", LinearLayout.class);
    target.tvEducation = finder.findRequiredViewAsType(source, R.id.ku, "field 'tvEducation'", TextView.class);
    target.lvEducation = finder.findRequiredViewAsType(source, R.id.ks, "field 'lvEducation'", LinearLayout.class);
    target.tvHeight = finder.findRequiredViewAsType(source, R.id.kz, "field 'tvHeight'", TextView.class);
    target.lvHeight = finder.findRequiredViewAsType(source, R.id.kx, "field 'lvHeight'", LinearLayout.class);
    target.tvIncome = finder.findRequiredViewAsType(source, R.id.l4, "field 'tvIncome'", TextView.class);
    target.lvIncome = finder.findRequiredViewAsType(source, R.id.l2, "field 'lvIncome'", LinearLayout.class);
    target.tvHouse = finder.findRequiredViewAsType(source, R.id.l9, "field 'tvHouse'", TextView.class);
    target.lvHouse = finder.findRequiredViewAsType(source, R.id.l7, "field 'lvHouse'", LinearLayout.class);
    target.tvCar = finder.findRequiredViewAsType(source, R.id.ld, "field 'tvCar'", TextView.class);
    target.lvCar = finder.findRequiredViewAsType(source, R.id.lb, "field 'lvCar'", LinearLayout.class);
    // Thirteen indicator ImageViews, matching the thirteen rows bound above from head image to
    // car. The misspelled ivNikcnameIndicator must match the activity's field name exactly for the
    // assignment to compile.
    target.ivHeadImgIndicator = finder.findRequiredViewAsType(source, R.id.jt, "field 'ivHeadImgIndicator'", ImageView.class);
    target.ivSignatureIndicator = finder.findRequiredViewAsType(source, R.id.jy, "field 'ivSignatureIndicator'", ImageView.class);
    target.ivNikcnameIndicator = finder.findRequiredViewAsType(source, R.id.k2, "field 'ivNikcnameIndicator'", ImageView.class);
    target.ivSexIndicator = finder.findRequiredViewAsType(source, R.id.k7, "field 'ivSexIndicator'", ImageView.class);
    target.ivBirthdayIndicator = finder.findRequiredViewAsType(source, R.id.kb, "field 'ivBirthdayIndicator'", ImageView.class);
    target.ivMarrystateIndicator = finder.findRequiredViewAsType(source, R.id.kg, "field 'ivMarrystateIndicator'", ImageView.class);
    target.ivLocationIndicator = finder.findRequiredViewAsType(source, R.id.kl, "field 'ivLocationIndicator'", ImageView.class);
    target.ivLabelIndicator = finder.findRequiredViewAsType(source, R.id.kq, "field 'ivLabelIndicator'", ImageView.class);
    target.ivEducationIndicator = finder.findRequiredViewAsType(source, R.id.kv, "field 'ivEducationIndicator'", ImageView.class);
    target.ivHeightIndicator = finder.findRequiredViewAsType(source, R.id.l0, "field 'ivHeightIndicator'", ImageView.class);
    target.ivIncomeIndicator = finder.findRequiredViewAsType(source, R.id.l5, "field 'ivIncomeIndicator'", ImageView.class);
    target.ivHouseIndicator = finder.findRequiredViewAsType(source, R.id.l_, "field 'ivHouseIndicator'", ImageView.class);
    target.ivCarIndicator = finder.findRequiredViewAsType(source, R.id.le, "field 'ivCarIndicator'", ImageView.class);
    // lvDetail is a ScrollView, unlike the LinearLayout lv* rows, so the shared prefix says
    // nothing about the type.
    target.lvDetail = finder.findRequiredViewAsType(source, R.id.jl, "field 'lvDetail'", ScrollView.class);
    // networktip, btnRtryRequest and, at the end, ivWifi and tvNetworktip2 are bound apart from
    // the detail rows; btnRtryRequest is an ImageView.
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    // tvBirthdateLabel is bound ahead of the other label TextViews; the order only decides which
    // missing ID is reported first.
    target.tvBirthdateLabel = finder.findRequiredViewAsType(source, R.id.k_, "field 'tvBirthdateLabel'", TextView.class);
    target.lluserdetailbg = finder.findRequiredViewAsType(source, R.id.jf, "field 'lluserdetailbg'", LinearLayout.class);
    // The remaining label TextViews follow the row order above, with the birthdate label already
    // bound.
    target.tvHeadLabel = finder.findRequiredViewAsType(source, R.id.jr, "field 'tvHeadLabel'", TextView.class);
    target.tvSignatureLabel = finder.findRequiredViewAsType(source, R.id.jw, "field 'tvSignatureLabel'", TextView.class);
    target.tvNickNameLabel = finder.findRequiredViewAsType(source, R.id.k1, "field 'tvNickNameLabel'", TextView.class);
    target.tvSexLabel = finder.findRequiredViewAsType(source, R.id.k5, "field 'tvSexLabel'", TextView.class);
    target.tvMarryStateLabel = finder.findRequiredViewAsType(source, R.id.ke, "field 'tvMarryStateLabel'", TextView.class);
    target.tvCityLabel = finder.findRequiredViewAsType(source, R.id.kj, "field 'tvCityLabel'", TextView.class);
    target.tvLabelLabel = finder.findRequiredViewAsType(source, R.id.ko, "field 'tvLabelLabel'", TextView.class);
    target.tvEducationLabel = finder.findRequiredViewAsType(source, R.id.kt, "field 'tvEducationLabel'", TextView.class);
    target.tvHeightLabel = finder.findRequiredViewAsType(source, R.id.ky, "field 'tvHeightLabel'", TextView.class);
    target.tvIncomeLabel = finder.findRequiredViewAsType(source, R.id.l3, "field 'tvIncomeLabel'", TextView.class);
    target.tvHouseLabel = finder.findRequiredViewAsType(source, R.id.l8, "field 'tvHouseLabel'", TextView.class);
    target.tvCarLabel = finder.findRequiredViewAsType(source, R.id.lc, "field 'tvCarLabel'", TextView.class);
    // Twelve divider lines bound as plain Views. Each is a separate field rather than an array, so
    // each must be bound and cleared by name.
    target.vUserDetailLine1 = finder.findRequiredView(source, R.id.ju, "field 'vUserDetailLine1'");
    target.vUserDetailLine2 = finder.findRequiredView(source, R.id.jz, "field 'vUserDetailLine2'");
    target.vUserDetailLine3 = finder.findRequiredView(source, R.id.k3, "field 'vUserDetailLine3'");
    target.vUserDetailLine4 = finder.findRequiredView(source, R.id.k8, "field 'vUserDetailLine4'");
    target.vUserDetailLine5 = finder.findRequiredView(source, R.id.kc, "field 'vUserDetailLine5'");
    target.vUserDetailLine6 = finder.findRequiredView(source, R.id.kh, "field 'vUserDetailLine6'");
    target.vUserDetailLine7 = finder.findRequiredView(source, R.id.km, "field 'vUserDetailLine7'");
    target.vUserDetailLine8 = finder.findRequiredView(source, R.id.kr, "field 'vUserDetailLine8'");
    target.vUserDetailLine9 = finder.findRequiredView(source, R.id.kw, "field 'vUserDetailLine9'");
    target.vUserDetailLine10 = finder.findRequiredView(source, R.id.l1, "field 'vUserDetailLine10'");
    target.vUserDetailLine11 = finder.findRequiredView(source, R.id.l6, "field 'vUserDetailLine11'");
    target.vUserDetailLine12 = finder.findRequiredView(source, R.id.la, "field 'vUserDetailLine12'");
    // The layout must hold an AnimImageView at this ID, or the typed lookup throws.
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
  }

  /**
   * Nulls every view field so the activity keeps no view references after unbinding, then drops
   * target. A second call finds target null and throws IllegalStateException instead of clearing
   * twice.
   */
  @Override
  public void unbind() {
    // Reads target once; the null check below is the only guard against unbinding twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared in the same order the constructor binds them, so a missing field shows up when the
    // two lists are compared.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivBackTv = null;
    target.ivBackIv = null;
    target.ivFinish = null;
    target.titlebarDivider = null;
    target.editUserInfoTip = null;
    target.otherUserInfoTip = null;
    target.userTitlebar = null;
    target.ivHeadImg = null;
    target.lvHeadImg = null;
    target.lvHeadimgGrid = null;
    target.lvHeadimgGridLine = null;
    target.tvSignature = null;
    target.lvSignature = null;
    target.tvNickname = null;
    target.lvNickname = null;
    target.tvSex = null;
    target.lvSex = null;
    target.tvBirthdate = null;
    target.lvBirthdate = null;
    target.tvMarryState = null;
    target.lvMarryState = null;
    target.tvCity = null;
    target.lvCity = null;
    target.tvLabel = null;
    target.lvLabel = null;
    target.tvEducation = null;
    target.lvEducation = null;
    target.tvHeight = null;
    target.lvHeight = null;
    target.tvIncome = null;
    target.lvIncome = null;
    target.tvHouse = null;
    target.lvHouse = null;
    target.tvCar = null;
    target.lvCar = null;
    target.ivHeadImgIndicator = null;
    target.ivSignatureIndicator = null;
    target.ivNikcnameIndicator = null;
    target.ivSexIndicator = null;
    target.ivBirthdayIndicator = null;
    target.ivMarrystateIndicator = null;
    target.ivLocationIndicator = null;
    target.ivLabelIndicator = null;
    target.ivEducationIndicator = null;
    target.ivHeightIndicator = null;
    target.ivIncomeIndicator = null;
    target.ivHouseIndicator = null;
    target.ivCarIndicator = null;
    target.lvDetail = null;
    target.networktip = null;
    target.btnRtryRequest = null;
    target.tvBirthdateLabel = null;
    target.lluserdetailbg = null;
    target.tvHeadLabel = null;
    target.tvSignatureLabel = null;
    target.tvNickNameLabel = null;
    target.tvSexLabel = null;
    target.tvMarryStateLabel = null;
    target.tvCityLabel = null;
    target.tvLabelLabel = null;
    target.tvEducationLabel = null;
    target.tvHeightLabel = null;
    target.tvIncomeLabel = null;
    target.tvHouseLabel = null;
    target.tvCarLabel = null;
    // The twelve lines are cleared by name, matching the twelve lookups in the constructor.
    target.vUserDetailLine1 = null;
    target.vUserDetailLine2 = null;
    target.vUserDetailLine3 = null;
    target.vUserDetailLine4 = null;
    target.vUserDetailLine5 = null;
    target.vUserDetailLine6 = null;
    target.vUserDetailLine7 = null;
    target.vUserDetailLine8 = null;
    target.vUserDetailLine9 = null;
    target.vUserDetailLine10 = null;
    target.vUserDetailLine11 = null;
    target.vUserDetailLine12 = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.ivWifi = null;
    target.tvNetworktip2 = null;

    // Cleared last, after all fields; from here on the binding holds no reference to the activity.
    this.target = null;
  }
}
