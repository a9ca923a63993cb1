/*
 * View binding for FollowGather in the Butter Knife style. The constructor looks up each view by
 * resource id in the given source through the Finder and stores it in the matching field of the
 * target, and unbind sets those same fields back to null. The binding must be built after the
 * views exist, and it may be unbound only once, because a second unbind throws. The type parameter
 * lets one binding serve FollowGather subclasses.
 */
package com.calnedor.dfwc.whitecollar;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FollowGatherBinding<T extends FollowGather> implements Unbinder
{
    protected T target;

    public FollowGatherBinding(T target, Finder finder, Object source)
    {

        // The reference is kept so that unbind can reach the same object later; null here marks
        // the binding as already cleared.
        this.target = target;

        // Each string names the field for the Finder's error when a required view is missing, and
        // the class argument gives the type the found view is cast to.
        target.ivBack = finder.findRequiredViewAsType(source, R.id.gp, "field 'ivBack'", ImageView.class);
        target.lvTitle = finder.findRequiredViewAsType(source, R.id.dv, "field 'lvTitle'", RelativeLayout.class);
        target.gatherRecyclerview = finder.findRequiredViewAsType(source, R.id.st, "field 'gatherRecyclerview'", RecyclerView.class);
        target.mPtrFrame = finder.findRequiredViewAsType(source, R.id.nb, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.lvNetworkerror = finder.findRequiredViewAsType(source, R.id.fs, "field 'lvNetworkerror'", LinearLayout.class);
        target.lvLoading = finder.findRequiredViewAsType(source, R.id.ft, "field 'lvLoading'", LinearLayout.class);
        target.ivWifi = finder.findRequiredViewAsType(source, R.id.za, "field 'ivWifi'", ImageView.class);
        target.networktip = finder.findRequiredViewAsType(source, R.id.zb, "field 'networktip'", TextView.class);
        target.tvNetworktip2 = finder.findRequiredViewAsType(source, R.id.zc, "field 'tvNetworktip2'",
                TextView.class);
        target.btnRtryRequest = finder.findRequiredViewAsType(source, R.id.zd, "field 'btnRtryRequest'",
                ImageView.class);
        target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
        target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
        target.lvRoot = finder.findRequiredViewAsType(source, R.id.ht, "field 'lvRoot'", LinearLayout.class);
        // Only this field uses findRequiredView, so it is stored as a plain View with no type
        // cast.
        target.lvTitleBarDivider = finder.findRequiredView(source, R.id.hv, "field 'lvTitleBarDivider'");
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target already null and stops here instead of clearing the fields
        // again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.lvTitle = null;
        target.gatherRecyclerview = null;
        target.mPtrFrame = null;
        target.lvNetworkerror = null;
        target.lvLoading = null;
        target.ivWifi = null;
        target.networktip = null;
        target.tvNetworktip2 = null;
        target.btnRtryRequest = null;
        target.aivLoading = null;
        target.tvLoading = null;
        target.lvRoot = null;
        target.lvTitleBarDivider = null;
        target.tvTitle = null;

        // Dropping the reference releases the target and arms the check above.
        this.target = null;
    }
}
