/*
 * Butter Knife binding for TopEmptyGatherItem: the constructor resolves fourteen views by id from
 * source through the Finder and assigns them to the item's fields, and unbind() clears the same
 * fields and then the target. Every lookup is required, so a layout that lacks any of these ids,
 * or holds a view of another type there, fails at construction. Each instance is bound once, and a
 * second unbind throws.
 */
package com.calnedor.dfwc.adapter.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calnedor.dfwc.R;
import com.rockerhieu.emojicon.EmojiconTextView;

public class TopEmptyGatherItemUnbinder<T extends TopEmptyGatherItem> implements Unbinder {
    protected T target;

    public TopEmptyGatherItemUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tvGatherTitle = finder.findRequiredViewAsType(source, R.id.ng, "field 'tvGatherTitle'", EmojiconTextView.class);
        target.ivGatherAction = finder.findRequiredViewAsType(source, R.id.qz, "field 'ivGatherAction'", ImageView.class);
        target.ivGatherTopic = finder.findRequiredViewAsType(source, R.id.nf, "field 'ivGatherTopic'", RoundedImageView.class);
        target.tvBrowseCount = finder.findRequiredViewAsType(source, R.id.nh, "field 'tvBrowseCount'", TextView.class);
        target.tvBrowseLabel = finder.findRequiredViewAsType(source, R.id.ni, "field 'tvBrowseLabel'", TextView.class);
        target.tvJoninCount = finder.findRequiredViewAsType(source, R.id.nj, "field 'tvJoninCount'", TextView.class);
        target.tvJoinLabel = finder.findRequiredViewAsType(source, R.id.qy, "field 'tvJoinLabel'", TextView.class);
        target.lvCount = finder.findRequiredViewAsType(source, R.id.qx, "field 'lvCount'", LinearLayout.class);
        // The dividers use findRequiredView, which checks only that the view exists and returns a
        // plain View with no type check.
        target.lvMoredivider = finder.findRequiredView(source, R.id.r0, "field 'lvMoredivider'");
        target.tvViewMore = finder.findRequiredViewAsType(source, R.id.r1, "field 'tvViewMore'", TextView.class);
        target.lvNewGatherDivider = finder.findRequiredView(source, R.id.r2, "field 'lvNewGatherDivider'");
        target.lvGather = finder.findRequiredViewAsType(source, R.id.qw, "field 'lvGather'", LinearLayout.class);
        target.lvStickDivider = finder.findRequiredView(source, R.id.a5v, "field 'lvStickDivider'");
        target.ivSticky = finder.findRequiredViewAsType(source, R.id.a5u, "field 'ivSticky'", ImageView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so repeated unbinding is reported as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGatherTitle = null;
        target.ivGatherAction = null;
        target.ivGatherTopic = null;
        target.tvBrowseCount = null;
        target.tvBrowseLabel = null;
        target.tvJoninCount = null;
        target.tvJoinLabel = null;
        target.lvCount = null;
        target.lvMoredivider = null;
        target.tvViewMore = null;
        target.lvNewGatherDivider = null;
        target.lvGather = null;
        target.lvStickDivider = null;
        target.ivSticky = null;

        // Releases the item so this binding no longer keeps it reachable.
        this.target = null;
    }
}
