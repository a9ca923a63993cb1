/*
 * Fills a target About's view fields from a layout and later empties them. The constructor looks
 * up each view by its resource id in source through the Finder and stores it in the matching
 * field. unbind sets the same fields to null and drops the target. Construct once, then call
 * unbind once, because a second unbind throws IllegalStateException.
 */
package com.calnedor.dfwc.personal;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

public class AboutUnbinder<T extends About> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to spot a repeat call.
     */
    protected T target;

    /**
     * Each required lookup throws at once if source lacks that id or, for the typed calls, if the
     * view is not of the given class, and the quoted field text goes into the error message. A
     * throw partway through leaves the fields already assigned still set.
     */
    public AboutUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.lvAboutLogoBg = finder.findRequiredViewAsType(source, R.id.dc, "field 'lvAboutLogoBg'", LinearLayout.class);
        target.lvVersion = finder.findRequiredViewAsType(source, R.id.de, "field 'lvVersion'", RelativeLayout.class);
        target.lvWeibo = finder.findRequiredViewAsType(source, R.id.dh, "field 'lvWeibo'", RelativeLayout.class);
        target.lvWechat = finder.findRequiredViewAsType(source, R.id.dm, "field 'lvWechat'", RelativeLayout.class);
        target.lvQQ = finder.findRequiredViewAsType(source, R.id.dr, "field 'lvQQ'", RelativeLayout.class);
        target.tvVersionLabel = finder.findRequiredViewAsType(source, R.id.df, "field 'tvVersionLabel'", TextView.class);
        target.tvWeiboLabel = finder.findRequiredViewAsType(source, R.id.di, "field 'tvWeiboLabel'", TextView.class);
        target.tvOfficalWeibo = finder.findRequiredViewAsType(source, R.id.dj, "field 'tvOfficalWeibo'", TextView.class);
        target.tvWechatLabel = finder.findRequiredViewAsType(source, R.id.dn, "field 'tvWechatLabel'", TextView.class);
        target.tvWeChatAccount = finder.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tvWeChatAccount'", TextView.class);
        target.tvQQLabel = finder.findRequiredViewAsType(source, R.id.ds, "field 'tvQQLabel'", TextView.class);
        target.tvOfficalQQ = finder.findRequiredViewAsType(source, R.id.dt, "field 'tvOfficalQQ'", TextView.class);
        // The divider lines are fetched without a class, so any view type is accepted and they are
        // held as plain View.
        target.lvAboutDividerLine1 = finder.findRequiredView(source, R.id.dl, "field 'lvAboutDividerLine1'");
        target.lvAboutDivider1 = finder.findRequiredViewAsType(source, R.id.dk, "field 'lvAboutDivider1'", LinearLayout.class);
        target.lvAboutDividerLine2 = finder.findRequiredView(source, R.id.dq, "field 'lvAboutDividerLine2'");
        target.lvAboutDivider2 = finder.findRequiredViewAsType(source, R.id.dp, "field 'lvAboutDivider2'", LinearLayout.class);
        target.lvAboutDividerLine3 = finder.findRequiredView(source, R.id.du, "field 'lvAboutDividerLine3'");
        target.ivAboutBack = finder.findRequiredViewAsType(source, R.id.d_, "field 'ivAboutBack'", ImageView.class);
        target.rlAboutTitle = finder.findRequiredViewAsType(source, R.id.d9, "field 'rlAboutTitle'", RelativeLayout.class);
        target.tvVersion = finder.findRequiredViewAsType(source, R.id.dg, "field 'tvVersion'", TextView.class);
        target.tvAboutTitle = finder.findRequiredViewAsType(source, R.id.da, "field 'tvAboutTitle'", TextView.class);
        target.vAboutTitleLine = finder.findRequiredView(source, R.id.db, "field 'vAboutTitleLine'");
        target.ivAboutLogo = finder.findRequiredViewAsType(source, R.id.dd, "field 'ivAboutLogo'", ImageView.class);
        target.llAboutBg = finder.findRequiredViewAsType(source, R.id.d8, "field 'llAboutBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the null check and all the clears work on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Every field set in the constructor is nulled here, so a field added to one list must
        // also be added to the other.
        target.lvAboutLogoBg = null;
        target.lvVersion = null;
        target.lvWeibo = null;
        target.lvWechat = null;
        target.lvQQ = null;
        target.tvVersionLabel = null;
        target.tvWeiboLabel = null;
        target.tvOfficalWeibo = null;
        target.tvWechatLabel = null;
        target.tvWeChatAccount = null;
        target.tvQQLabel = null;
        target.tvOfficalQQ = null;
        target.lvAboutDividerLine1 = null;
        target.lvAboutDivider1 = null;
        target.lvAboutDividerLine2 = null;
        target.lvAboutDivider2 = null;
        target.lvAboutDividerLine3 = null;
        target.ivAboutBack = null;
        target.rlAboutTitle = null;
        target.tvVersion = null;
        target.tvAboutTitle = null;
        target.vAboutTitleLine = null;
        target.ivAboutLogo = null;
        target.llAboutBg = null;
        // Clearing the target makes any later unbind throw instead of running the clears again.
        this.target = null;
    }
}
