/*
 * Binds one pinned gathering entry, a UserSearchInfo, into a row that reuses NormalGatherItem's
 * views and adds a sticky icon and divider. Each bind attaches or clears the two click handlers
 * depending on which listeners are set, fills the title, category tint and two counts, then hides
 * all three preview slots and reveals one per entry in model.tags, up to three. A slot shows the
 * first photo of its tag group, or, when the group has none, the group title on a background
 * colour parsed from its description. Listeners are read only at bind time, so they must be set
 * before binding.
 */
package com.calnedor.dfwc.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.model.UserPhotoGroup;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.CategoryResources;
import com.calnedor.dfwc.util.CountFormatter;
import com.calnedor.dfwc.util.ExpressionUtil;

/**
 * Fields such as item, rootView, requestManager and the preview views come from NormalGatherItem
 * and are used here without being declared.
 */
public class TopGatherItem extends NormalGatherItem {
    @BindView(R.id.a5u)
    ImageView ivSticky;

    /**
     * Row-click target, stored by setItemClickListener and called with the bound model.
     */
    GatherMultiTypeAdapter.OnGatherActionListener itemClickListener2;

    @BindView(R.id.a5v)
    View lvStickDivider;

    /**
     * Action-icon target, stored by setActionListener and called with the bound model.
     */
    GatherMultiTypeAdapter.OnGatherItemListener actionClickListener;

    public TopGatherItem(Context context, RequestManager mLoader) {
        super(context, mLoader);
    }

    @Override public int a() {
        return R.layout.fw;
    }

    /**
     * Left empty: this row attaches its handlers on every bind instead of once here.
     */
    @Override public void b() {
    }

    @Override public void a(UserSearchInfo model, int position) {
        // The model is stored first because the click listeners read item when clicked.
        item = model;

        // Handlers are set or cleared on each bind, so a recycled row never keeps one from an
        // earlier configuration.
        if (actionClickListener != null) {
            ivGatherAction.setOnClickListener(new TopGatherItemActionClickListener(this));
        } else {
            ivGatherAction.setOnClickListener(null);
        }

        if (itemClickListener2 != null) {
            rootView.setOnClickListener(new TopGatherItemClickListener(this));
        } else {
            rootView.setOnClickListener(null);
        }
        // The category tint is chosen from the model's height field.
        int categoryColor = CategoryResources.getCategoryTint(model.height);
        ivGatherType.setBackgroundColor(categoryColor);

        tvGatherTitle.setText(ExpressionUtil.buildExpression(context, model.nickName));
        // The joined count comes from sortOrder and the browse count from level, both through
        // CountFormatter; the "" + turns the result into a String.
        tvJoninCount.setText("" + CountFormatter.formatCount(model.sortOrder));
        tvBrowseCount.setText("" + CountFormatter.formatCount(model.level));

        // All slots and dividers are reset first, so a row rebound with fewer tags shows no stale
        // previews.
        lvGatherContent.setVisibility(View.GONE);
        ivGatherImg1.setVisibility(View.GONE);
        tvGatherImgContent1.setVisibility(View.GONE);

        ivGatherImg2.setVisibility(View.GONE);
        tvGatherImgContent2.setVisibility(View.GONE);

        ivGatherImg3.setVisibility(View.GONE);
        tvGatherImgContent3.setVisibility(View.GONE);

        lvDivier1.setVisibility(View.GONE);
        lvDivier2.setVisibility(View.GONE);


        // tags must be non-null, and entries past the third are ignored; e.g. 2 tags show slots 1
        // and 2 with lvDivier1 between them, while slot 3 and lvDivier2 stay hidden.
        int size = model.tags.size();
        if (size >= 1) {
            lvGatherContent.setVisibility(View.VISIBLE);
            ivGatherImg1.setVisibility(View.VISIBLE);
            tvGatherImgContent1.setVisibility(View.VISIBLE);

            UserPhotoGroup photoGroup = model.tags.get(0);
            // Only the first photo's small picture is loaded, and the text view is hidden so the
            // two never overlap.
            if (photoGroup.getPhotos() != null && photoGroup.getPhotos().size() > 0) {
                ivGatherImg1.setVisibility(View.VISIBLE);
                tvGatherImgContent1.setVisibility(View.GONE);
                // The list element is cast to PicData; dontAnimate shows the picture without a
                // fade and SOURCE keeps the original in the disk cache.
                requestManager.load(((PicData) photoGroup.getPhotos().get(0)).smallPic)
                              .placeholder(com.calnedor.dfwc.R.drawable.aw1)
                              .dontAnimate()
                              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                              .centerCrop()
                              .into(ivGatherImg1);
            } else {
                ivGatherImg1.setVisibility(View.GONE);
                tvGatherImgContent1.setVisibility(View.VISIBLE);
                tvGatherImgContent1.setText(
                        ExpressionUtil.buildExpression(context, photoGroup.getTitle()));
                // Color.parseColor throws IllegalArgumentException for a description that is not a
                // valid colour string, which ends the whole bind.
                tvGatherImgContent1.setBackgroundColor(Color.parseColor(photoGroup.getDescription()));
            }
        }

        // Same as slot 1 for the second tag, plus the divider before it.
        if (size >= 2) {
            lvDivier1.setVisibility(View.VISIBLE);
            ivGatherImg2.setVisibility(View.VISIBLE);
            tvGatherImgContent2.setVisibility(View.VISIBLE);

            UserPhotoGroup photoGroup = model.tags.get(1);
            if (photoGroup.getPhotos() != null && photoGroup.getPhotos().size() > 0) {
                ivGatherImg2.setVisibility(View.VISIBLE);
                tvGatherImgContent2.setVisibility(View.GONE);
                requestManager.load(((PicData) photoGroup.getPhotos().get(0)).smallPic)
                              .placeholder(com.calnedor.dfwc.R.drawable.aw1)
                              .dontAnimate()
                              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                              .centerCrop()
                              .into(ivGatherImg2);
            } else {
                ivGatherImg2.setVisibility(View.GONE);
                tvGatherImgContent2.setVisibility(View.VISIBLE);
                tvGatherImgContent2.setText(
                        ExpressionUtil.buildExpression(context, photoGroup.getTitle()));
                tvGatherImgContent2.setBackgroundColor(
                        Color.parseColor(photoGroup.getDescription()));
            }
        }

        // The third and last slot; any further tags are not shown.
        if (size >= 3) {
            lvDivier2.setVisibility(View.VISIBLE);
            ivGatherImg3.setVisibility(View.VISIBLE);
            tvGatherImgContent3.setVisibility(View.VISIBLE);

            UserPhotoGroup photoGroup = model.tags.get(2);

            if (photoGroup.getPhotos() != null && photoGroup.getPhotos().size() > 0) {
                ivGatherImg3.setVisibility(View.VISIBLE);
                tvGatherImgContent3.setVisibility(View.GONE);

                requestManager.load(((PicData) photoGroup.getPhotos().get(0)).smallPic)
                              .placeholder(com.calnedor.dfwc.R.drawable.aw1)
                              .dontAnimate()
                              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                              .centerCrop()
                              .into(ivGatherImg3);
            } else {
                ivGatherImg3.setVisibility(View.GONE);
                tvGatherImgContent3.setVisibility(View.VISIBLE);

                tvGatherImgContent3.setText(
                        ExpressionUtil.buildExpression(context, photoGroup.getTitle()));

                tvGatherImgContent3.setBackgroundColor(
                        Color.parseColor(photoGroup.getDescription()));
            }
        }
    }

    /**
     * Only stored, so it takes effect at the next bind.
     */
    @Override public void setItemClickListener(
            GatherMultiTypeAdapter.OnGatherActionListener listener) {
        this.itemClickListener2 = listener;
    }

    /**
     * Only stored, so the action icon becomes clickable at the next bind.
     */
    @Override public void setActionListener(GatherMultiTypeAdapter.OnGatherItemListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
