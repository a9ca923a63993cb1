/*
 * Connects a MessageDetail instance to its inflated views. The constructor fills each view field
 * from source through the Finder and attaches the click handlers, and unbind clears the same
 * fields. Every lookup is a required find, so a layout missing any of these ids makes construction
 * throw instead of leaving a null field. Build the binder only once the layout exists, and call
 * unbind once when the views are no longer needed.
 */
package com.calnedor.dfwc.personal;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.face.FaceContainer;

/**
 * Binds MessageDetail's view fields and its back and send clicks to the views found in source.
 * unbind nulls the fields again so the views can be released.
 */
public class MessageDetailBinder<T extends MessageDetail> implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings have been cleared.
   */
  protected T target;

  /**
   * The description strings appear only in the error raised for a missing view. The class argument
   * is applied as a cast, so a view of a different type also fails here.
   */
  public MessageDetailBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.lvFaceContainer = finder.findRequiredViewAsType(source, R.id.er, "field 'lvFaceContainer'", FaceContainer.class);
    target.emotionLayout = finder.findRequiredViewAsType(source, R.id.ep, "field 'emotionLayout'", LinearLayout.class);
    target.fileLayout = finder.findRequiredViewAsType(source, R.id.gf, "field 'fileLayout'", LinearLayout.class);
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.g8, "field 'bottomLayout'", LinearLayout.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.e_, "field 'contentLayout'", FrameLayout.class);
    target.lvContent = finder.findRequiredViewAsType(source, R.id.y1, "field 'lvContent'", ListView.class);
    target.ivMessageDetailEmoji = finder.findRequiredViewAsType(source, R.id.g4, "field 'ivMessageDetailEmoji'", ImageView.class);
    target.ivMessageDetailAlbum = finder.findRequiredViewAsType(source, R.id.g6, "field 'ivMessageDetailAlbum'", ImageView.class);
    // The send view serves as both a field and a click target, so it is found once with
    // findRequiredView and then cast separately.
    android.view.View view = finder.findRequiredView(source, R.id.g7, "field 'tvMessageDetailContentSend' and method 'clickListeners'");
    target.tvMessageDetailContentSend = finder.castView(view, R.id.g7, "field 'tvMessageDetailContentSend'", TextView.class);
    // Each clickable view gets its own MessageDetailClickListener on the same target.
    view.setOnClickListener(new MessageDetailClickListener(target));
    // This view has no field; it is looked up only to attach the click handler.
    finder.findRequiredView(source, R.id.fw, "method 'clickListeners'").setOnClickListener(new MessageDetailClickListener(target));
    target.ivExtendAlbum = finder.findRequiredViewAsType(source, R.id.gg, "field 'ivExtendAlbum'", LinearLayout.class);
    target.ivExtendCamera = finder.findRequiredViewAsType(source, R.id.gi, "field 'ivExtendCamera'", LinearLayout.class);
    target.tvMessageDetailTitle = finder.findRequiredViewAsType(source, R.id.fx, "field 'tvMessageDetailTitle'", TextView.class);
    target.rlMessageDetailTitle = finder.findRequiredViewAsType(source, R.id.fv, "field 'rlMessageDetailTitle'", RelativeLayout.class);
    // Fields typed as plain View need no cast, so they use findRequiredView directly.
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
  }

  @Override
  public void unbind() {
    // Copying target to a local means the null check and the clearing use one reference.
    T target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, including the send view. Any field
    // added to the constructor must also be added here to keep the two lists matched.
    target.lvFaceContainer = null;
    target.emotionLayout = null;
    target.fileLayout = null;
    target.bottomLayout = null;
    target.contentLayout = null;
    target.lvContent = null;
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

    // Dropping the target reference lets the MessageDetail be garbage-collected even if this
    // binder is still referenced.
    this.target = null;
  }
}
