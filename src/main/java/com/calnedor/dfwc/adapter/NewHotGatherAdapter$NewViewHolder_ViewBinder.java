/*
 * Looks up the views a gather-row holder needs and later clears them. bind delegates to
 * createUnbinder, whose unbinder constructor fills sixteen fields on the holder from the source by
 * id, and unbind sets those same sixteen fields back to null. The holder's contentView and
 * footerView are not touched here; the holder finds those itself after binding.
 */
package com.calnedor.dfwc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnedor.dfwc.R;

/**
 * Stateless binder for NewViewHolder. The same path serves both the list's own rows and the three
 * sub-rows of the hot row, since HotViewHolder builds a NewViewHolder on each sub-view.
 */
public final class NewHotGatherAdapter$NewViewHolder_ViewBinder implements ViewBinder<NewHotGatherAdapter.NewViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewHotGatherAdapter.NewViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewHotGatherAdapter.NewViewHolder target, Object source) {
    return new NewHotGatherAdapter$NewViewHolder_ViewBinder.NewViewHolderUnbinder2<>(target, finder, source);
  }

  protected static class NewViewHolderUnbinder2<T extends NewHotGatherAdapter.NewViewHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so the source must hold all sixteen ids; a missing one throws with
     * the quoted field name in its message.
     */
    public NewViewHolderUnbinder2(T target, Finder finder, Object source) {
      this.target = target;
      // The typed lookups cast to ImageView or TextView, so an id whose view has another type also
      // fails here.
      target.ivGatherIcon = finder.findRequiredViewAsType(source, R.id.t1, "field 'ivGatherIcon'", ImageView.class);
      target.tvDynamicCount = finder.findRequiredViewAsType(source, R.id.t2, "field 'tvDynamicCount'", TextView.class);
      target.tvDynamicLabel = finder.findRequiredViewAsType(source, R.id.t3, "field 'tvDynamicLabel'", TextView.class);
      target.ivEnterIndicator = finder.findRequiredViewAsType(source, R.id.t4, "field 'ivEnterIndicator'", ImageView.class);
      target.tvGatherTitle = finder.findRequiredViewAsType(source, R.id.ng, "field 'tvGatherTitle'", TextView.class);
      target.tvJoninCount = finder.findRequiredViewAsType(source, R.id.nj, "field 'tvJoninCount'", TextView.class);
      target.tvJoinLabel = finder.findRequiredViewAsType(source, R.id.qy, "field 'tvJoinLabel'", TextView.class);
      // Dividers and the content container are bound as plain View because only their visibility
      // is changed.
      target.lvDivier1 = finder.findRequiredView(source, R.id.i5, "field 'lvDivier1'");
      target.lvGatherContent = finder.findRequiredView(source, R.id.u7, "field 'lvGatherContent'");
      target.ivGatherImg1 = finder.findRequiredViewAsType(source, R.id.u8, "field 'ivGatherImg1'", ImageView.class);
      target.tvGatherImgContent1 = finder.findRequiredViewAsType(source, R.id.u9, "field 'tvGatherImgContent1'", TextView.class);
      target.tvGatherImgContent2 = finder.findRequiredViewAsType(source, R.id.ua, "field 'tvGatherImgContent2'", TextView.class);
      target.ivGatherImg3 = finder.findRequiredViewAsType(source, R.id.ub, "field 'ivGatherImg3'", ImageView.class);
      target.tvGatherImgContent3 = finder.findRequiredViewAsType(source, R.id.uc, "field 'tvGatherImgContent3'", TextView.class);
      target.ivGatherImg2 = finder.findRequiredViewAsType(source, R.id.u_, "field 'ivGatherImg2'", ImageView.class);
      target.lvDivier2 = finder.findRequiredView(source, R.id.i9, "field 'lvDivier2'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivGatherIcon = null;
      target.tvDynamicCount = null;
      target.tvDynamicLabel = null;
      target.ivEnterIndicator = null;
      target.tvGatherTitle = null;
      target.tvJoninCount = null;
      target.tvJoinLabel = null;
      target.lvDivier1 = null;
      target.lvGatherContent = null;
      target.ivGatherImg1 = null;
      target.tvGatherImgContent1 = null;
      target.tvGatherImgContent2 = null;
      target.ivGatherImg3 = null;
      target.tvGatherImgContent3 = null;
      target.ivGatherImg2 = null;
      target.lvDivier2 = null;

      // Clearing the reference ends this unbinder's use; the holder's contentView and footerView
      // are left as they were.
      this.target = null;
    }
  }
}
