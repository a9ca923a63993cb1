/*
 * Binds the view fields of an AddGatherActivity to views that a ButterKnife Finder looks up by
 * resource id in a given source, and clears those fields again on unbind. The constructor fills
 * every field in one pass and keeps the target. unbind sets the same fields back to null and then
 * drops the target. The binder is single use: once unbind has run, a second call throws instead of
 * clearing again.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.face.FaceContainer;

public class AddGatherActivityBinder<T extends AddGatherActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null only after unbind, and unbind uses that to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here with an error that
   * carries the quoted field description. The activity is then never left half bound without
   * notice.
   */
  public AddGatherActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class. A layout whose view at
    // that id has another type therefore fails at bind time rather than at first use.
    target.ivPostBack = finder.findRequiredViewAsType(source, R.id.e6, "field 'ivPostBack'", ImageView.class);
    target.tvPostTitle = finder.findRequiredViewAsType(source, R.id.e7, "field 'tvPostTitle'", TextView.class);
    target.tvPostSubmit = finder.findRequiredViewAsType(source, R.id.e8, "field 'tvPostSubmit'", TextView.class);
    target.rlPostTitle = finder.findRequiredViewAsType(source, R.id.ey, "field 'rlPostTitle'", RelativeLayout.class);
    target.etGatherTitle = finder.findRequiredViewAsType(source, R.id.f0, "field 'etGatherTitle'", EditText.class);
    target.gatherTitleLayout = finder.findRequiredViewAsType(source, R.id.ei, "field 'gatherTitleLayout'", LinearLayout.class);
    target.titleDelete = finder.findRequiredViewAsType(source, R.id.f1, "field 'titleDelete'", LinearLayout.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.eh, "field 'mGridView'", GridView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.ea, "field 'etContent'", EditText.class);
    target.contentTip = finder.findRequiredViewAsType(source, R.id.eb, "field 'contentTip'", TextView.class);
    target.addPhoto = finder.findRequiredViewAsType(source, R.id.ee, "field 'addPhoto'", Button.class);
    target.defaultArea = finder.findRequiredViewAsType(source, R.id.ed, "field 'defaultArea'", LinearLayout.class);
    target.ivEmoji = finder.findRequiredViewAsType(source, R.id.eo, "field 'ivEmoji'", ImageView.class);
    // The cast target here is the custom FaceContainer class, so the layout must declare that
    // exact view type (or a subclass) at this id.
    target.lvFaceContainer = finder.findRequiredViewAsType(source, R.id.er, "field 'lvFaceContainer'", FaceContainer.class);
    target.toolLayout = finder.findRequiredViewAsType(source, R.id.el, "field 'toolLayout'", LinearLayout.class);
    target.emotionLayout = finder.findRequiredViewAsType(source, R.id.ep, "field 'emotionLayout'", LinearLayout.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.e_, "field 'contentLayout'", FrameLayout.class);
    // findRequiredView takes no class, so these fields receive the view as a plain View with no
    // cast check.
    target.vAddGatherLine1 = finder.findRequiredView(source, R.id.f3, "field 'vAddGatherLine1'");
    target.tvAddGatherContentTitle = finder.findRequiredViewAsType(source, R.id.f4, "field 'tvAddGatherContentTitle'", TextView.class);
    target.vAddGatherLine2 = finder.findRequiredView(source, R.id.f5, "field 'vAddGatherLine2'");
    target.flAddGatherBg = finder.findRequiredViewAsType(source, R.id.ex, "field 'flAddGatherBg'", FrameLayout.class);
    target.ivTitleDelete = finder.findRequiredViewAsType(source, R.id.f2, "field 'ivTitleDelete'", ImageView.class);
    target.flAddGatherSelBg = finder.findRequiredViewAsType(source, R.id.f6, "field 'flAddGatherSelBg'", FrameLayout.class);
    target.tvAddGatherSel1 = finder.findRequiredViewAsType(source, R.id.f7, "field 'tvAddGatherSel1'", TextView.class);
    target.tvAddGatherSel2 = finder.findRequiredViewAsType(source, R.id.f8, "field 'tvAddGatherSel2'", TextView.class);
    target.vAddGatherToolLine1 = finder.findRequiredView(source, R.id.f9, "field 'vAddGatherToolLine1'");
    target.llAddGatherToolBg = finder.findRequiredViewAsType(source, R.id.f_, "field 'llAddGatherToolBg'", LinearLayout.class);
    target.vAddGatherEmotionLine1 = finder.findRequiredView(source, R.id.fa, "field 'vAddGatherEmotionLine1'");
    target.vAddGatherEmotionLine2 = finder.findRequiredView(source, R.id.fb, "field 'vAddGatherEmotionLine2'");
    target.vAddGatherToolBottomBg = finder.findRequiredViewAsType(source, R.id.fc, "field 'vAddGatherToolBottomBg'", LinearLayout.class);
    target.ivAddGatherToolSelFace = finder.findRequiredViewAsType(source, R.id.fe, "field 'ivAddGatherToolSelFace'", ImageView.class);
    target.flAddGatherToolSelBg = finder.findRequiredViewAsType(source, R.id.fd, "field 'flAddGatherToolSelBg'", FrameLayout.class);
    target.vAddGatherTopLine = finder.findRequiredView(source, R.id.ez, "field 'vAddGatherTopLine'");
    target.vAddGatherToolSelLine = finder.findRequiredView(source, R.id.ff, "field 'vAddGatherToolSelLine'");
  }

  @Override
  public void unbind() {
    // The method works on a local copy of the field, so the null check and the clearing below all
    // use the same reference.
    T target = this.target;
    // A second unbind, or an unbind after nothing was bound, ends here, because the field below is
    // nulled on the first successful call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the activity no longer holds the views, so code that touches them
    // after unbind meets null instead of detached views. The list must match the constructor field
    // for field.
    target.ivPostBack = null;
    target.tvPostTitle = null;
    target.tvPostSubmit = null;
    target.rlPostTitle = null;
    target.etGatherTitle = null;
    target.gatherTitleLayout = null;
    target.titleDelete = null;
    target.mGridView = null;
    target.etContent = null;
    target.contentTip = null;
    target.addPhoto = null;
    target.defaultArea = null;
    target.ivEmoji = null;
    target.lvFaceContainer = null;
    target.toolLayout = null;
    target.emotionLayout = null;
    target.contentLayout = null;
    target.vAddGatherLine1 = null;
    target.tvAddGatherContentTitle = null;
    target.vAddGatherLine2 = null;
    target.flAddGatherBg = null;
    target.ivTitleDelete = null;
    target.flAddGatherSelBg = null;
    target.tvAddGatherSel1 = null;
    target.tvAddGatherSel2 = null;
    target.vAddGatherToolLine1 = null;
    target.llAddGatherToolBg = null;
    target.vAddGatherEmotionLine1 = null;
    target.vAddGatherEmotionLine2 = null;
    target.vAddGatherToolBottomBg = null;
    target.ivAddGatherToolSelFace = null;
    target.flAddGatherToolSelBg = null;
    target.vAddGatherTopLine = null;
    target.vAddGatherToolSelLine = null;

    // Clearing the target is what makes the guard above reject any later unbind.
    this.target = null;
  }
}
