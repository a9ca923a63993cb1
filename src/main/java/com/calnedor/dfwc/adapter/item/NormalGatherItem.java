/*
 * Renders a UserSearchInfo as a row with a tinted type marker, a title, two counts and up to three
 * preview slots taken from the item's tags list. a(View) keeps the root and binds the annotated
 * fields, then a(item, position) wires the click listeners, fills the header, hides every slot and
 * divider, and reveals one slot for each of the first three tags. A slot shows either a Glide
 * thumbnail of the tag's first photo or, when the tag has no photos, its title on a colored
 * background. The listener setters store values read at the next item bind.
 */
package com.calnedor.dfwc.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.rockerhieu.emojicon.EmojiconTextView;

import d.a.a.a_2;

public class NormalGatherItem implements a_2<UserSearchInfo> {

    @BindView( R.id.qw)
    LinearLayout lvGather;

    @BindView( R.id.ng)
    EmojiconTextView tvGatherTitle;

    @BindView( R.id.nj)
    TextView tvJoninCount;

    @BindView( R.id.nh)
    TextView tvBrowseCount;

    @BindView( R.id.u8)
    ImageView ivGatherImg1;

    @BindView( R.id.u_)
    ImageView ivGatherImg2;

    @BindView( R.id.ub)
    ImageView ivGatherImg3;

    @BindView( R.id.u9)
    EmojiconTextView tvGatherImgContent1;

    @BindView( R.id.ua)
    EmojiconTextView tvGatherImgContent2;

    @BindView( R.id.uc)
    EmojiconTextView tvGatherImgContent3;

    @BindView( R.id.ni)
    TextView tvBrowseLabel;
    @BindView( R.id.qy)
    TextView tvJoinLabel;
    @BindView( R.id.q2)
    ImageView ivGatherType;
    @BindView( R.id.u7)
    LinearLayout lvGatherContent;
    @BindView( R.id.i5)
    View lvDivier1;

    @BindView( R.id.i9)
    View lvDivier2;
    @BindView( R.id.qz)
    ImageView ivGatherAction;

    @BindView( R.id.r2)
    View lvNewGatherDivider;

    protected Context context;

    protected RequestManager requestManager;

    protected View rootView;

    UserSearchInfo item;

    GatherMultiTypeAdapter.OnGatherActionListener itemClickListener;

    GatherMultiTypeAdapter.OnGatherItemListener actionListener;
    public NormalGatherItem(Context context, RequestManager requestManager) {
            this.context = context;
            this.requestManager = requestManager;

    }

    @Override
    public int a() {
        return R.layout.e_;
    }

    @Override
    public void a(View view) {
        rootView=view;
        ButterKnife.bind(this,view);
    }

    /**
     * Nothing is wired once per view here; all click listeners are set per item in a(item,
     * position).
     */
    @Override
    public void b() {

    }

    @Override
    public void a(final UserSearchInfo hackerNews, int position) {
        item = hackerNews;
        // Installs a fresh listener for this item, or clears the previous one, so a view bound
        // again never reports the item it showed before.
        if (actionListener != null) {
            ivGatherAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onGatherClick( hackerNews);
                }
            });
        } else {
            ivGatherAction.setOnClickListener(null);
        }
        if(itemClickListener!=null)
        {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onGatherAction( hackerNews);
                }
            });
        }
        else
        {
            rootView.setOnClickListener(null);
        }
        // The type marker's background tint comes from CategoryResources.getCategoryTint applied
        // to the item's height field.
        int color = CategoryResources.getCategoryTint( hackerNews.height);

        ivGatherType.setBackgroundColor(color);

        tvGatherTitle.setText(ExpressionUtil.buildExpression(context,hackerNews.nickName));

        // Appending "" makes each formatted count a String; sortOrder feeds the join count view
        // and level feeds the browse count view.
        tvJoninCount.setText( CountFormatter.formatCount(hackerNews.sortOrder)+"" );
        tvBrowseCount.setText( CountFormatter.formatCount(hackerNews.level)+"" );

       // The whole preview area starts hidden so a row bound with fewer tags than before shows no
       // leftover slot, divider or image; the blocks below only turn views back on.
       lvGatherContent.setVisibility(View.GONE);
        ivGatherImg1.setVisibility(View.GONE);
        tvGatherImgContent1.setVisibility(View.GONE);

        ivGatherImg2.setVisibility(View.GONE);
        tvGatherImgContent2.setVisibility(View.GONE);

        ivGatherImg3.setVisibility(View.GONE);
        tvGatherImgContent3.setVisibility(View.GONE);

        lvDivier1.setVisibility(View.GONE);
        lvDivier2.setVisibility(View.GONE);

        // Tags past the third are ignored. With 2 tags, slots 1 and 2 and divider 1 become visible
        // while slot 3 and divider 2 stay GONE; with 0 tags the content area itself stays GONE.
        int size =hackerNews.tags.size();
        if(size>=1)
        {
            lvGatherContent.setVisibility(View.VISIBLE);
            ivGatherImg1.setVisibility(View.VISIBLE);
            tvGatherImgContent1.setVisibility(View.VISIBLE);

            UserPhotoGroup group1 = hackerNews.tags.get(0);
            // A group with a non-empty photo list shows a thumbnail of its first photo and hides
            // the text; a null or empty list shows the title text instead.
            if(group1.getPhotos()!=null&&group1.getPhotos().size()>0)
            {
                ivGatherImg1.setVisibility(View.VISIBLE);
                tvGatherImgContent1.setVisibility(View.GONE);
                // The first photo is cast to PicData to read smallPic; Glide shows a placeholder
                // until it loads, skips the fade, caches the source data on disk and center-crops.
                requestManager.load(((PicData) group1.getPhotos().get(0)).smallPic)
                        .placeholder(R.drawable.aw1)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(ivGatherImg1);
            }
            else
            {
                ivGatherImg1.setVisibility(View.GONE);
                tvGatherImgContent1.setVisibility(View.VISIBLE);
                tvGatherImgContent1.setText(ExpressionUtil.buildExpression(context,group1.getTitle()));
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the group's description must hold a color string such as "#RRGGBB".
                tvGatherImgContent1.setBackgroundColor(Color.parseColor(group1.getDescription()));
            }
        }
        if(size>=2)
        {
            // Divider 1 separates slots 1 and 2, so it appears only once a second tag exists;
            // lvGatherContent was already made visible by the first block.
            lvDivier1.setVisibility(View.VISIBLE);
            ivGatherImg2.setVisibility(View.VISIBLE);
            tvGatherImgContent2.setVisibility(View.VISIBLE);

            UserPhotoGroup group2 = hackerNews.tags.get(1);
            if(group2.getPhotos()!=null&&group2.getPhotos().size()>0)
            {
                ivGatherImg2.setVisibility(View.VISIBLE);
                tvGatherImgContent2.setVisibility(View.GONE);
                requestManager.load(((PicData) group2.getPhotos().get(0)).smallPic)
                        .placeholder(R.drawable.aw1)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(ivGatherImg2);
            }
            else
            {
                ivGatherImg2.setVisibility(View.GONE);
                tvGatherImgContent2.setVisibility(View.VISIBLE);
                tvGatherImgContent2.setText(ExpressionUtil.buildExpression(context,group2.getTitle()));
                tvGatherImgContent2.setBackgroundColor(Color.parseColor(group2.getDescription()));
            }
        }
        if(size>=3)
        {
            // Divider 2 appears only with a third tag; the third slot follows the same
            // photo-or-text rule as the first two.
            lvDivier2.setVisibility(View.VISIBLE);
            ivGatherImg3.setVisibility(View.VISIBLE);
            tvGatherImgContent3.setVisibility(View.VISIBLE);

            UserPhotoGroup group3 = hackerNews.tags.get(2);
            if(group3.getPhotos()!=null&&group3.getPhotos().size()>0)
            {
                ivGatherImg3.setVisibility(View.VISIBLE);
                tvGatherImgContent3.setVisibility(View.GONE);
                requestManager.load(((PicData) group3.getPhotos().get(0)).smallPic)
                        .placeholder(R.drawable.aw1)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(ivGatherImg3);
            }
            else
            {
                ivGatherImg3.setVisibility(View.GONE);
                tvGatherImgContent3.setVisibility(View.VISIBLE);
                tvGatherImgContent3.setText(ExpressionUtil.buildExpression(context,group3.getTitle()));
                tvGatherImgContent3.setBackgroundColor(Color.parseColor(group3.getDescription()));
            }
        }

    }


    /**
     * Stored for the next item bind; rows already bound keep their current click listener.
     */
    public void setItemClickListener(GatherMultiTypeAdapter.OnGatherActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setActionListener(GatherMultiTypeAdapter.OnGatherItemListener actionListener) {
        this.actionListener = actionListener;
    }
}
