/*
 * Butter Knife view binding for RecommendUserDetail. The constructor looks up each required view
 * in source, stores it in a field of target, and hooks two debounced click listeners for the
 * homepage and contact areas. unbind reverses this: it nulls every field, detaches the two
 * listeners and marks the binding as cleared. It must be called at most once.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.ScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RecommendUserDetailBinding<T extends RecommendUserDetail> implements Unbinder {
  /**
   * Set to null by unbind. The null check there uses it to detect a second call.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener from this view even after target's fields have
   * been cleared.
   */
  private View viewHomePage;

  private View viewContact;

  public RecommendUserDetailBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type, and the
    // description string is used in that error. So the layout passed in as source must contain
    // every id listed here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.gp, "field 'ivBack'", ImageView.class);
    target.ivShareAction = finder.findRequiredViewAsType(source, R.id.hu, "field 'ivShareAction'", ImageView.class);
    // Dividers and spacers are bound as plain View objects, so no type check is done.
    target.lvTitleBarDivider = finder.findRequiredView(source, R.id.hv, "field 'lvTitleBarDivider'");
    target.lvTitleBar = finder.findRequiredViewAsType(source, R.id.go, "field 'lvTitleBar'", RelativeLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.hx, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.hy, "field 'tvNickname'", TextView.class);
    target.tvUserDesc = finder.findRequiredViewAsType(source, R.id.hz, "field 'tvUserDesc'", TextView.class);
    target.tvRecommenduseTel = finder.findRequiredViewAsType(source, R.id.i1, "field 'tvRecommenduseTel'", TextView.class);
    target.contactSpace = finder.findRequiredView(source, R.id.i2, "field 'contactSpace'");
    target.tvRecommenduseWechat = finder.findRequiredViewAsType(source, R.id.i4, "field 'tvRecommenduseWechat'", TextView.class);
    target.lvDivier1 = finder.findRequiredView(source, R.id.i5, "field 'lvDivier1'");
    target.tvGatherSource1 = finder.findRequiredViewAsType(source, R.id.i6, "field 'tvGatherSource1'", TextView.class);
    target.tvDynamicContent1 = finder.findRequiredViewAsType(source, R.id.i7, "field 'tvDynamicContent1'", TextView.class);
    target.lvDivier2 = finder.findRequiredView(source, R.id.i9, "field 'lvDivier2'");
    target.tvGatherSource2 = finder.findRequiredViewAsType(source, R.id.i_, "field 'tvGatherSource2'", TextView.class);
    target.tvDynamicContent2 = finder.findRequiredViewAsType(source, R.id.ia, "field 'tvDynamicContent2'", TextView.class);
    target.lvDivier3 = finder.findRequiredView(source, R.id.ic, "field 'lvDivier3'");
    target.tvGatherSource3 = finder.findRequiredViewAsType(source, R.id.id, "field 'tvGatherSource3'", TextView.class);
    target.tvDynamicContent3 = finder.findRequiredViewAsType(source, R.id.ie, "field 'tvDynamicContent3'", TextView.class);
    target.ivHomepage = finder.findRequiredViewAsType(source, R.id.ii, "field 'ivHomepage'", ImageView.class);
    target.tvHomepage = finder.findRequiredViewAsType(source, R.id.ij, "field 'tvHomepage'", TextView.class);
    // This view is fetched once as a plain View so it can serve both as the typed field and as the
    // click target. That is why the description names both a field and a method.
    view = finder.findRequiredView(source, R.id.ih, "field 'lvHomePage' and method 'goUserHomepage'");
    target.lvHomePage = finder.castView(view, R.id.ih, "field 'lvHomePage'", FrameLayout.class);
    viewHomePage = view;
    // The listener receives both this binding and target; its click calls target.goUserHomepage.
    view.setOnClickListener(new HomepageClickListener(this, target));
    target.ivContact = finder.findRequiredViewAsType(source, R.id.im, "field 'ivContact'", ImageView.class);
    target.tvContact = finder.findRequiredViewAsType(source, R.id.in, "field 'tvContact'", TextView.class);
    // Same pattern as the homepage area: typed field, stored view, and a listener that calls
    // getContactListener.
    view = finder.findRequiredView(source, R.id.il, "field 'lvContact' and method 'getContactListener'");
    target.lvContact = finder.castView(view, R.id.il, "field 'lvContact'", FrameLayout.class);
    viewContact = view;
    view.setOnClickListener(new ContactClickListener(this, target));
    target.lvottombar = finder.findRequiredViewAsType(source, R.id.ig, "field 'lvottombar'", LinearLayout.class);
    // mPtrFrame, scrollView, errorView and loadingView are the views that the subscribers and
    // listeners in this package change after loading or purchasing.
    target.mPtrFrame = finder.findRequiredViewAsType(source, R.id.fq, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
    target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
    target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
    target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'", ImageView.class);
    target.lvContent = finder.findRequiredViewAsType(source, R.id.hw, "field 'lvContent'", FrameLayout.class);
    target.lvRoot = finder.findRequiredViewAsType(source, R.id.ht, "field 'lvRoot'", LinearLayout.class);
    target.lvRecommenduseTel = finder.findRequiredViewAsType(source, R.id.i0, "field 'lvRecommenduseTel'", FrameLayout.class);
    target.lvRecommenduseWechat = finder.findRequiredViewAsType(source, R.id.i3, "field 'lvRecommenduseWechat'", FrameLayout.class);
    target.lvBottomDivider = finder.findRequiredView(source, R.id.ik, "field 'lvBottomDivider'");
    target.scrollView = finder.findRequiredViewAsType(source, R.id.ce, "field 'scrollView'", ScrollView.class);
    target.imageListView1 = finder.findRequiredViewAsType(source, R.id.i8, "field 'imageListView1'", ScrollListView.class);
    target.imageListView2 = finder.findRequiredViewAsType(source, R.id.ib, "field 'imageListView2'", ScrollListView.class);
    target.imageListView3 = finder.findRequiredViewAsType(source, 2131624274, "field 'imageListView3'", ScrollListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at this point instead of reaching the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled, so target holds no references to views after
    // unbinding.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivShareAction = null;
    target.lvTitleBarDivider = null;
    target.lvTitleBar = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvUserDesc = null;
    target.tvRecommenduseTel = null;
    target.contactSpace = null;
    target.tvRecommenduseWechat = null;
    target.lvDivier1 = null;
    target.tvGatherSource1 = null;
    target.tvDynamicContent1 = null;
    target.lvDivier2 = null;
    target.tvGatherSource2 = null;
    target.tvDynamicContent2 = null;
    target.lvDivier3 = null;
    target.tvGatherSource3 = null;
    target.tvDynamicContent3 = null;
    target.ivHomepage = null;
    target.tvHomepage = null;
    target.lvHomePage = null;
    target.ivContact = null;
    target.tvContact = null;
    target.lvContact = null;
    target.lvottombar = null;
    target.mPtrFrame = null;
    target.aivLoading = null;
    target.tvLoading = null;
    target.ivWifi = null;
    target.networktip = null;
    target.tvNetworktip2 = null;
    target.btnRtryRequest = null;
    target.lvContent = null;
    target.lvRoot = null;
    target.lvRecommenduseTel = null;
    target.lvRecommenduseWechat = null;
    target.lvBottomDivider = null;
    target.scrollView = null;
    target.imageListView1 = null;
    target.imageListView2 = null;
    target.imageListView3 = null;

    // The listeners hold target. Removing them stops these views from keeping the screen
    // reachable.
    viewHomePage.setOnClickListener(null);
    viewHomePage = null;
    viewContact.setOnClickListener(null);
    viewContact = null;

    // Cleared last, after the field and listener cleanup is done.
    this.target = null;
  }
}
