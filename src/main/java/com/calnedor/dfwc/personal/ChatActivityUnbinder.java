/*
 * Lookups run in the constructor through the Finder against source, keyed by resource id, and the
 * results go straight into the target's fields. unbind nulls those fields and releases the target,
 * and a second unbind throws IllegalStateException. Two views also receive click listeners, each a
 * separate ChatViewClickListener built with the same target.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.face.FaceContainer;

/**
 * Binds ChatActivity's view fields and its back and send clicks to the layout, and clears the
 * fields again on unbind.
 */
public class ChatActivityUnbinder<T extends ChatActivity> implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * Required lookups throw as soon as source lacks an id or, for typed calls, holds a view of
     * another class, so the layout must contain every id below. Fields assigned before such a
     * throw stay set.
     */
    public ChatActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // The face panel is checked against the project's own FaceContainer class, so a different
        // view under that id would fail the cast.
        target.lvFaceContainer = finder.findRequiredViewAsType(source, R.id.er, "field 'lvFaceContainer'", FaceContainer.class);
        target.emotionLayout = finder.findRequiredViewAsType(source, R.id.ep, "field 'emotionLayout'", LinearLayout.class);
        target.fileLayout = finder.findRequiredViewAsType(source, R.id.gf, "field 'fileLayout'", LinearLayout.class);
        target.bottomLayout = finder.findRequiredViewAsType(source, R.id.g8, "field 'bottomLayout'", LinearLayout.class);
        target.contentLayout = finder.findRequiredViewAsType(source, R.id.e_, "field 'contentLayout'", FrameLayout.class);
        target.msgRecyclerView = finder.findRequiredViewAsType(source, R.id.g1, "field 'msgRecyclerView'", RecyclerView.class);
        target.ivMessageDetailEmoji = finder.findRequiredViewAsType(source, R.id.g4, "field 'ivMessageDetailEmoji'", ImageView.class);
        target.ivMessageDetailAlbum = finder.findRequiredViewAsType(source, R.id.g6, "field 'ivMessageDetailAlbum'", ImageView.class);
        // This view is needed both as a field and as a click target. It is found once as a plain
        // View, cast separately for the field, and the same object then receives the listener.
        android.view.View view = finder.findRequiredView(source, R.id.g7, "field 'tvMessageDetailContentSend' and method 'clickListeners'");
        target.tvMessageDetailContentSend = finder.castView(view, R.id.g7, "field 'tvMessageDetailContentSend'", TextView.class);
        // unbind clears the field but does not remove this listener from the view.
        view.setOnClickListener(new ChatViewClickListener(target));
        // The view with id fw only gets a click listener and no field, so unbind has nothing to
        // clear for it.
        finder.findRequiredView(source, R.id.fw, "method 'clickListeners'").setOnClickListener(new ChatViewClickListener(target));
        target.ivExtendAlbum = finder.findRequiredViewAsType(source, R.id.gg, "field 'ivExtendAlbum'", LinearLayout.class);
        target.ivExtendCamera = finder.findRequiredViewAsType(source, R.id.gi, "field 'ivExtendCamera'", LinearLayout.class);
        target.tvMessageDetailTitle = finder.findRequiredViewAsType(source, R.id.fx, "field 'tvMessageDetailTitle'", TextView.class);
        target.rlMessageDetailTitle = finder.findRequiredViewAsType(source, R.id.fv, "field 'rlMessageDetailTitle'", RelativeLayout.class);
        // Divider lines like this one are fetched untyped and kept as plain View.
        target.vMessageDetailLine = finder.findRequiredView(source, R.id.fz, "field 'vMessageDetailLine'");
        target.toolLayout = finder.findRequiredViewAsType(source, R.id.el, "field 'toolLayout'", LinearLayout.class);
        target.vMessageDetailToolTopLine = finder.findRequiredView(source, R.id.g2, "field 'vMessageDetailToolTopLine'");
        target.llMessageDetailComment = finder.findRequiredViewAsType(source, R.id.g3, "field 'llMessageDetailComment'", LinearLayout.class);
        target.etMessageDetailContent = finder.findRequiredViewAsType(source, R.id.g5, "field 'etMessageDetailContent'", EditText.class);
        target.vMessageDetailBottomLine1 = finder.findRequiredView(source, R.id.g9, "field 'vMessageDetailBottomLine1'");
        target.flMessageDetailBottomBg = finder.findRequiredViewAsType(source, R.id.g_, "field 'flMessageDetailBottomBg'", FrameLayout.class);
        target.vMessageDetailBottomLine2 = finder.findRequiredView(source, R.id.ga, "field 'vMessageDetailBottomLine2'");
        target.llMessageDetailBottomToolBg = finder.findRequiredViewAsType(source, R.id.gb, "field 'llMessageDetailBottomToolBg'", LinearLayout.class);
        target.flMessageDetailBottomToolSelBg = finder.findRequiredViewAsType(source, R.id.gc, "field 'flMessageDetailBottomToolSelBg'", FrameLayout.class);
        target.ivMessageDetailBottomToolSelFace = finder.findRequiredViewAsType(source, R.id.gd, "field 'ivMessageDetailBottomToolSelFace'", ImageView.class);
        target.vMessageDetailBottomToolSelLine = finder.findRequiredView(source, R.id.ge, "field 'vMessageDetailBottomToolSelLine'");
        target.ivMessageDetailExtendAlbum = finder.findRequiredViewAsType(source, R.id.gh, "field 'ivMessageDetailExtendAlbum'", ImageView.class);
        target.ivMessageDetailExtendCamera = finder.findRequiredViewAsType(source, R.id.gj, "field 'ivMessageDetailExtendCamera'", ImageView.class);
        target.ivMoreAction = finder.findRequiredViewAsType(source, R.id.g0, "field 'ivMoreAction'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the null check and the clears share one reference.
        T target = this.target;
        // A second unbind lands here because the last step below nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // These clears mirror the constructor's field assignments one for one; a field bound there
        // but missing here would keep its view after unbind.
        target.lvFaceContainer = null;
        target.emotionLayout = null;
        target.fileLayout = null;
        target.bottomLayout = null;
        target.contentLayout = null;
        target.msgRecyclerView = null;
        target.ivMessageDetailEmoji = null;
        target.ivMessageDetailAlbum = null;
        target.tvMessageDetailContentSend = null;
        target.ivExtendAlbum = null;
        target.ivExtendCamera = null;
        target.tvMessageDetailTitle = null;
        target.rlMessageDetailTitle = null;
        target.vMessageDetailLine = null;
        target.toolLayout = null;
        target.vMessageDetailToolTopLine = null;
        target.llMessageDetailComment = null;
        target.etMessageDetailContent = null;
        target.vMessageDetailBottomLine1 = null;
        target.flMessageDetailBottomBg = null;
        target.vMessageDetailBottomLine2 = null;
        target.llMessageDetailBottomToolBg = null;
        target.flMessageDetailBottomToolSelBg = null;
        target.ivMessageDetailBottomToolSelFace = null;
        target.vMessageDetailBottomToolSelLine = null;
        target.ivMessageDetailExtendAlbum = null;
        target.ivMessageDetailExtendCamera = null;
        target.ivMoreAction = null;
        // Releasing the target means this unbinder no longer holds the activity.
        this.target = null;
    }
}
