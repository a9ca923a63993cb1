/*
 * Binds the user home page's views into the target's fields and wires six clickable views to
 * debounced listeners. Those listeners call back into the page's follow, chat and add-photo
 * handlers. Each view is looked up by resource id through the Finder, and every lookup is
 * required, so a view that is absent or of the wrong type stops binding with an error naming the
 * field. The clickable views are also kept in private fields so unbind can detach their listeners.
 * unbind nulls the target's fields, removes the six listeners and releases the target; a second
 * call throws.
 */
package com.calnedor.dfwc.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.PullZoomListView;

public class UserHomePageNewBinder<T extends UserHomePageNew> implements Unbinder {
  protected T target;

  /**
   * This field and the five below exist only so unbind can remove listeners after the target's own
   * fields are nulled.
   */
  private View lvPhotoBottombarView;

  private View ivFollowView;

  private View lvFollowView;

  private View ivChatView;

  private View lvChatView;

  private View ivAddPhotoView;

  public UserHomePageNewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The same local is reused for each clickable view: the view is found once, cast into the
    // target field, saved, then given its listener.
    View view;
    target.userInfoListView = finder.findRequiredViewAsType(source, R.id.li, "field 'userInfoListView'", PullZoomListView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.e2, "field 'tvTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.gp, "field 'ivBack'", ImageView.class);
    target.userTitlebar = finder.findRequiredViewAsType(source, R.id.jg, "field 'userTitlebar'", RelativeLayout.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.lm, "field 'tvFollow'", TextView.class);
    target.tvChat = finder.findRequiredViewAsType(source, R.id.lp, "field 'tvChat'", TextView.class);
    target.lvDynamicBottombar = finder.findRequiredViewAsType(source, R.id.lj, "field 'lvDynamicBottombar'", LinearLayout.class);
    target.tvAddPhoto = finder.findRequiredViewAsType(source, R.id.ls, "field 'tvAddPhoto'", TextView.class);
    // The description names both the field and the handler method, so a missing-view error points
    // to both.
    view = finder.findRequiredView(source, R.id.lq, "field 'lvPhotoBottombar' and method 'addPhotoListeners'");
    target.lvPhotoBottombar = finder.castView(view, R.id.lq, "field 'lvPhotoBottombar'", FrameLayout.class);
    lvPhotoBottombarView = view;
    // Each listener gets this binder and the target; the click itself goes to
    // target.addPhotoListeners.
    view.setOnClickListener(new AddPhotoClickListener(this, target));
    target.titlebarDivider = finder.findRequiredView(source, R.id.jk, "field 'titlebarDivider'");
    target.ivDetail = finder.findRequiredViewAsType(source, R.id.lh, "field 'ivDetail'", ImageView.class);
    target.ivRefreshLoading = finder.findRequiredViewAsType(source, R.id.lu, "field 'ivRefreshLoading'", AnimImageView.class);
    // The follow icon and follow layout share followListeners, and the chat icon and chat layout
    // share chatListeners.
    view = finder.findRequiredView(source, R.id.ll, "field 'ivFollow' and method 'followListeners'");
    target.ivFollow = finder.castView(view, R.id.ll, "field 'ivFollow'", ImageView.class);
    ivFollowView = view;
    view.setOnClickListener(new FollowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lk, "field 'lvFollow' and method 'followListeners'");
    target.lvFollow = finder.castView(view, R.id.lk, "field 'lvFollow'", FrameLayout.class);
    lvFollowView = view;
    view.setOnClickListener(new FollowLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lo, "field 'ivChat' and method 'chatListeners'");
    target.ivChat = finder.castView(view, R.id.lo, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new ChatClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ln, "field 'lvChat' and method 'chatListeners'");
    target.lvChat = finder.castView(view, R.id.ln, "field 'lvChat'", FrameLayout.class);
    lvChatView = view;
    view.setOnClickListener(new ChatLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lr, "field 'ivAddPhoto' and method 'addPhotoListeners'");
    target.ivAddPhoto = finder.castView(view, R.id.lr, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
    view.setOnClickListener(new AddPhotoIconClickListener(this, target));
    target.lvRoot = finder.findRequiredViewAsType(source, R.id.ht, "field 'lvRoot'", FrameLayout.class);
    target.lvPhotoBarDivider = finder.findRequiredView(source, R.id.lt, "field 'lvPhotoBarDivider'");
    target.aivLoading = finder.findRequiredViewAsType(source, R.id.xl, "field 'aivLoading'", AnimImageView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.xm, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userInfoListView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.userTitlebar = null;
    target.tvFollow = null;
    target.tvChat = null;
    target.lvDynamicBottombar = null;
    target.tvAddPhoto = null;
    target.lvPhotoBottombar = null;
    target.titlebarDivider = null;
    target.ivDetail = null;
    target.ivRefreshLoading = null;
    target.ivFollow = null;
    target.lvFollow = null;
    target.ivChat = null;
    target.lvChat = null;
    target.ivAddPhoto = null;
    target.lvRoot = null;
    target.lvPhotoBarDivider = null;
    target.aivLoading = null;
    target.tvLoading = null;

    // Detaching listeners stops later clicks from calling into a page whose view fields are now
    // null.
    lvPhotoBottombarView.setOnClickListener(null);
    lvPhotoBottombarView = null;
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    lvFollowView.setOnClickListener(null);
    lvFollowView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    lvChatView.setOnClickListener(null);
    lvChatView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;

    // The target is cleared last, so the null check on the next call catches a repeat.
    this.target = null;
  }
}
