/*
 * Binds the detail screen's views to its fields through ButterKnife's Finder and clears them again
 * on unbind. The constructor looks up each view by resource id in the given source and stores it
 * on the target, casting it to the stated type where one is given. If a required view is missing,
 * the lookup throws, and the quoted field name appears in the message. unbind() nulls every bound
 * field and then drops the target, so a binding can be unbound only once.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

public class PersonalDetailViewBinding<T extends PersonalDetail> implements Unbinder {
	/**
	 * The screen being bound. It becomes null after unbind, which is how a second unbind is
	 * detected.
	 */
	protected T target;

	public PersonalDetailViewBinding(T target, Finder finder, Object source) {
		this.target = target;
		// The quoted string is used only in the error message when the id is absent from the
		// source.
		target.lvTitleBar = finder.findRequiredViewAsType(source, R.id.go, "field 'lvTitleBar'", RelativeLayout.class);
		target.tvPersonalDetailTitle = finder.findRequiredViewAsType(source, R.id.a0f,
				"field 'tvPersonalDetailTitle'", TextView.class);
		// findRequiredView returns a plain View with no cast, used where the field is declared as
		// View.
		target.lvTitleBarDivider = finder.findRequiredView(source, R.id.hv, "field 'lvTitleBarDivider'");
		target.lvRoot = finder.findRequiredViewAsType(source, R.id.ht, "field 'lvRoot'", LinearLayout.class);
		target.vPersonalDetailEmotionLine1 = finder.findRequiredView(source, R.id.a0n,
				"field 'vPersonalDetailEmotionLine1'");
		target.vPersonalDetailEmotionLine2 = finder.findRequiredView(source, R.id.a0o,
				"field 'vPersonalDetailEmotionLine2'");
		target.ivPersonalDetailToolSelFace = finder.findRequiredViewAsType(source, R.id.a0r,
				"field 'ivPersonalDetailToolSelFace'", ImageView.class);
		target.flPersonalDetailToolSelBg = finder.findRequiredViewAsType(source, R.id.a0q,
				"field 'flPersonalDetailToolSelBg'", FrameLayout.class);
		target.vPersonalDetailToolSelLine = finder.findRequiredView(source, R.id.a0s,
				"field 'vPersonalDetailToolSelLine'");
		target.vPersonalDetailToolBottomBg = finder.findRequiredViewAsType(source, R.id.a0p,
				"field 'vPersonalDetailToolBottomBg'", LinearLayout.class);
		target.llPersonalDetailComment = finder.findRequiredViewAsType(source, R.id.a0j,
				"field 'llPersonalDetailComment'", LinearLayout.class);
		target.vPersonalDetail = finder.findRequiredView(source, R.id.a0i, "field 'vPersonalDetail'");
		target.ivBack = finder.findRequiredViewAsType(source, R.id.gp, "field 'ivBack'", ImageView.class);
		target.ivFaceSwitch = finder.findRequiredViewAsType(source, R.id.a0k, "field 'ivFaceSwitch'", ImageView.class);
		target.lvHide = finder.findRequiredView(source, R.id.a0h, "field 'lvHide'");
		target.ivShareAction = finder.findRequiredView(source, R.id.hu, "field 'ivShareAction'");
		target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
		target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
		target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
		target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
		target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'", TextView.class);
		target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'",
				ImageView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second call finds target already null and throws instead of silently doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Each bound field is nulled so the target no longer holds these views once unbound.
		target.lvTitleBar = null;
		target.tvPersonalDetailTitle = null;
		target.lvTitleBarDivider = null;
		target.lvRoot = null;
		target.vPersonalDetailEmotionLine1 = null;
		target.vPersonalDetailEmotionLine2 = null;
		target.ivPersonalDetailToolSelFace = null;
		target.flPersonalDetailToolSelBg = null;
		target.vPersonalDetailToolSelLine = null;
		target.vPersonalDetailToolBottomBg = null;
		target.llPersonalDetailComment = null;
		target.vPersonalDetail = null;
		target.ivBack = null;
		target.ivFaceSwitch = null;
		target.lvHide = null;
		target.ivShareAction = null;
		target.aivLoading = null;
		target.tvLoading = null;
		target.ivWifi = null;
		target.networktip = null;
		target.tvNetworktip2 = null;
		target.btnRtryRequest = null;

		// Clearing target last is what arms the guard above for any later call.
		this.target = null;
	}
}
