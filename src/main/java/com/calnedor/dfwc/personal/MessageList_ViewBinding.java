/*
 * Fills seventeen view fields of MessageList from the views under source. Each view is looked up
 * by id and checked against the field's type. A layout that drops or retypes one of these views
 * makes binding throw at once, so the fault does not show up later. MessageList_ViewBinder creates
 * this object, and the stored target lets unbind null the same seventeen fields. A field added to
 * the screen needs both a line here and a line in unbind.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageList_ViewBinding<T extends MessageList> implements Unbinder {
    protected T target;

    public MessageList_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredView throws if the layout lacks the id, and castView throws if the view has
        // another type. Both error messages name the field.
        target.llMessageListBg = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.xl, "field 'llMessageListBg'"), R.id.xl, "field 'llMessageListBg'", LinearLayout.class);
        target.rlMessageListTitleBg = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.xm, "field 'rlMessageListTitleBg'"), R.id.xm, "field 'rlMessageListTitleBg'", RelativeLayout.class);
        target.tvMessageListTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.xo, "field 'tvMessageListTitle'"), R.id.xo, "field 'tvMessageListTitle'", TextView.class);
        // Declared as a plain View, so no cast is needed.
        target.vMessageListLine = (View) finder.findRequiredView(source, R.id.xp, "field 'vMessageListLine'");
        // The pull-to-refresh frame and the RecyclerView have separate ids, so both are checked
        // against their own types.
        target.ptrrListViewFrame = (PtrClassicFrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.q6, "field 'ptrrListViewFrame'"), R.id.q6, "field 'ptrrListViewFrame'", PtrClassicFrameLayout.class);
        target.ptrMessageRecycleview = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.xq, "field 'ptrMessageRecycleview'"), R.id.xq, "field 'ptrMessageRecycleview'", RecyclerView.class);
        target.ivWifi = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.yp, "field 'ivWifi'"), R.id.yp, "field 'ivWifi'", ImageView.class);
        target.networktip = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.yq, "field 'networktip'"), R.id.yq, "field 'networktip'", TextView.class);
        target.tvNetworktip2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.yr, "field 'tvNetworktip2'"), R.id.yr, "field 'tvNetworktip2'", TextView.class);
        // The field is an ImageView, so the view under R.id.jq must be an ImageView or a subclass
        // such as ImageButton. A plain Button there would fail the cast.
        target.btnRtryRequest = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.jq, "field 'btnRtryRequest'"), R.id.jq, "field 'btnRtryRequest'", ImageView.class);
        target.ivMessageListBack = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.xn, "field 'ivMessageListBack'"), R.id.xn, "field 'ivMessageListBack'", ImageView.class);
        target.btnLook = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.j3, "field 'btnLook'"), R.id.j3, "field 'btnLook'", ImageView.class);
        // castView accepts the found view only if it is an AnimImageView or a subclass of it.
        target.aivLoading = (AnimImageView)finder.castView((View)finder.findRequiredView(source, R.id.w6, "field 'aivLoading'"), R.id.w6, "field 'aivLoading'", AnimImageView.class);
        target.tvLoading = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.w7, "field 'tvLoading'"), R.id.w7, "field 'tvLoading'", TextView.class);
        target.ivMessageNoneIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.xy, "field 'ivMessageNoneIcon'"), R.id.xy, "field 'ivMessageNoneIcon'", ImageView.class);
        target.tvMessageNone1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.xz, "field 'tvMessageNone1'"), R.id.xz, "field 'tvMessageNone1'", TextView.class);
        target.tvMessageNone2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.y0, "field 'tvMessageNone2'"), R.id.y0, "field 'tvMessageNone2'", TextView.class);
    }

    /**
     * Nulls every field that bind set. Code running after unbind sees null views. The manually
     * looked-up panels keep their values.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Nulled in the same order as they were bound. A field added to the constructor without a
        // line here stays pointing at its view after unbind.
        target.llMessageListBg = null;
        target.rlMessageListTitleBg = null;
        target.tvMessageListTitle = null;
        target.vMessageListLine = null;
        target.ptrrListViewFrame = null;
        target.ptrMessageRecycleview = null;
        target.ivWifi = null;
        target.networktip = null;
        target.tvNetworktip2 = null;
        target.btnRtryRequest = null;
        target.ivMessageListBack = null;
        target.btnLook = null;
        target.aivLoading = null;
        target.tvLoading = null;
        target.ivMessageNoneIcon = null;
        target.tvMessageNone1 = null;
        target.tvMessageNone2 = null;
    }
}
