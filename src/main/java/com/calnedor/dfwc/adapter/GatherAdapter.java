/*
 * Shows circles (UserSearchInfo) as cards, one card per list entry, each with an icon, a title,
 * two counts and up to three tag previews. onCreateViewHolder inflates R.layout.e9 into a
 * NewViewHolder. onBindViewHolder passes the entry and the current click listener to bindGather,
 * which redraws every view on the card. c returns the first photos of a position's tags, one a
 * overload returns a Glide request for an image, and the other returns that image's width and
 * height.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.model.UserPhotoGroup;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;

public class GatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements f.a_2.a_3<ImageInfo> , f.a_2.b_2<ImageInfo>
{
    /**
     * Held by reference; getItemCount, onBindViewHolder and c all read it directly.
     */
    List<UserSearchInfo> gathers;
    private Context context;
    private RequestManager glideManager;

    public GatherAdapter(Context context, List<UserSearchInfo> gathers, RequestManager glideManager) {
        this.context = context;
        this.gathers = gathers;
        this.glideManager = glideManager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewViewHolder gathersHolder = (NewViewHolder)holder;
        UserSearchInfo gather = gathers.get(position);
        // The click listener is read on every bind, so a listener set later takes effect as cards
        // are rebound.
        gathersHolder.bindGather(context, glideManager, gather, gatherClickListener);
    }

    @Override
    public int getItemCount() {
        return gathers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e9, parent, false); // 1. 创建viewHolder
        return new GatherAdapter.NewViewHolder(view);
    }

    /**
     * Card holder. ButterKnife binds the annotated views, while dividerView and contentView are
     * looked up by id on their own and are null if the layout lacks those ids.
     */
    static class NewViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.t1)
        ImageView ivGatherIcon;
        @BindView(R.id.ng)
        TextView tvGatherTitle;
        @BindView(R.id.t2)
        TextView tvDynamicCount;
        @BindView(R.id.u7)
        View lvGatherContent;
        @BindView(R.id.u8)
        ImageView ivGatherImg1;
        @BindView(R.id.u9)
        TextView tvGatherImgContent1;
        @BindView(R.id.i5)
        View lvDivier1;
        @BindView(R.id.u_)
        ImageView ivGatherImg2;
        @BindView(R.id.ua)
        TextView tvGatherImgContent2;
        @BindView(R.id.ub)
        ImageView ivGatherImg3;
        @BindView(R.id.uc)
        TextView tvGatherImgContent3;
        @BindView(R.id.i9)
        View lvDivier2;
        @BindView(R.id.t3)
        TextView tvDynamicLabel;
        @BindView(R.id.nj)
        TextView tvJoninCount;
        @BindView(R.id.qy)
        TextView tvJoinLabel;
        @BindView(R.id.t4)
        ImageView ivEnterIndicator;

        View dividerView;
        View contentView;
        NewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dividerView = (View) itemView.findViewById(R.id.qw);
            contentView = (View)itemView.findViewById(R.id.r2);
        }

        public void bindGather(Context context, RequestManager glideManager, UserSearchInfo gather, OnGatherClickListener gatherClickListener)
        {
            // Set or cleared on each bind because holders are recycled; the null branch stops a
            // reused card from keeping the previous circle's click handler.
            if (gatherClickListener != null) {
                itemView.setOnClickListener(new GatherItemClickListener(this, gatherClickListener, gather));
            } else {
                itemView.setOnClickListener(null);
            }
            // The same av9 drawable covers loading, a failed load and a null avatarUrl.
            glideManager
                    .load(gather.avatarUrl)
                    .placeholder(R.drawable.av9)
                    .error(R.drawable.av9)
                    .fallback(R.drawable.av9)
                    .into(ivGatherIcon);
            tvGatherTitle.setText(ExpressionUtil.buildExpression(context, gather.nickName));
            // The first count shows unreadCount and the second shows sortOrder, each turned into
            // text by concatenation.
            tvDynamicCount.setText(gather.unreadCount + "");
            tvJoninCount.setText(gather.sortOrder + "");
            // All preview views are hidden first and then shown slot by slot, so a recycled card
            // never keeps previews from a circle that had more tags.
            lvGatherContent.setVisibility(View.GONE);
            ivGatherImg1.setVisibility(View.GONE);
            tvGatherImgContent1.setVisibility(View.GONE);
            ivGatherImg2.setVisibility(View.GONE);
            tvGatherImgContent2.setVisibility(View.GONE);
            ivGatherImg3.setVisibility(View.GONE);
            tvGatherImgContent3.setVisibility(View.GONE);
            lvDivier1.setVisibility(View.GONE);
            lvDivier2.setVisibility(View.GONE);

            // Slot n shows only when there are at least n tags, and tags after the third are
            // ignored. Example: with two tags, the first with photos and the second without, the
            // card shows the first photo, divider one and the second tag's title text, while slot
            // three and divider two stay hidden. tags must not be null.
            int size = gather.tags.size();
            if(size>= 1){
                lvGatherContent.setVisibility(View.VISIBLE);
                ivGatherImg1.setVisibility(View.VISIBLE);
                tvGatherImgContent1.setVisibility(View.VISIBLE);
                UserPhotoGroup photo0 = gather.tags.get(0);
                // A tag with photos shows the small picture of its first photo and hides the text.
                // A tag without photos shows its title on a background coloured by getDescription,
                // which Color.parseColor must be able to read (for example #RRGGBB) or it throws.
                if(photo0.getPhotos() != null && photo0.getPhotos().size()> 0){
                    ivGatherImg1.setVisibility(View.VISIBLE);
                    tvGatherImgContent1.setVisibility(View.GONE);
                    glideManager
                            .load(((PicData) photo0.getPhotos().get(0)).smallPic)
                            .placeholder(R.drawable.aw1)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop()
                            .into(ivGatherImg1);
                }else {
                    ivGatherImg1.setVisibility(View.GONE);
                    tvGatherImgContent1.setVisibility(View.VISIBLE);
                    tvGatherImgContent1.setText(ExpressionUtil.buildExpression(context, photo0.getTitle()));
                    tvGatherImgContent1.setBackgroundColor(Color.parseColor(photo0.getDescription()));
                }
            }
            if(size>= 2){
                // The second slot follows the same image-or-text rule as the first, with divider
                // one in front of it.
                lvDivier1.setVisibility(View.VISIBLE);
                ivGatherImg2.setVisibility(View.VISIBLE);
                tvGatherImgContent2.setVisibility(View.VISIBLE);
                UserPhotoGroup photo1 = gather.tags.get(1);
                if(photo1.getPhotos() != null && photo1.getPhotos().size()> 0){
                    ivGatherImg2.setVisibility(View.VISIBLE);
                    tvGatherImgContent2.setVisibility(View.GONE);
                    glideManager
                            .load(((PicData) photo1.getPhotos().get(0)).smallPic)
                            .placeholder(R.drawable.aw1)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop()
                            .into(ivGatherImg2);
                }else {
                    ivGatherImg2.setVisibility(View.GONE);
                    tvGatherImgContent2.setVisibility(View.VISIBLE);
                    tvGatherImgContent2.setText(ExpressionUtil.buildExpression(context, photo1.getTitle()));
                    tvGatherImgContent2.setBackgroundColor(Color.parseColor(photo1.getDescription()));
                }

            }
            if(size >= 3){
                // The third slot follows the same rule, with divider two in front of it.
                lvDivier2.setVisibility(View.VISIBLE);
                ivGatherImg3.setVisibility(View.VISIBLE);
                tvGatherImgContent3.setVisibility(View.VISIBLE);
                UserPhotoGroup photo2 = gather.tags.get(2);
                if(photo2.getPhotos() != null && photo2.getPhotos().size()> 0){
                    ivGatherImg3.setVisibility(View.VISIBLE);
                    tvGatherImgContent3.setVisibility(View.GONE);
                    glideManager
                            .load(((PicData) photo2.getPhotos().get(0)).smallPic)
                            .placeholder(R.drawable.aw1)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop()
                            .into(ivGatherImg3);
                }else {
                    ivGatherImg3.setVisibility(View.GONE);
                    tvGatherImgContent3.setVisibility(View.VISIBLE);
                    tvGatherImgContent3.setText(ExpressionUtil.buildExpression(context, photo2.getTitle()));
                    tvGatherImgContent3.setBackgroundColor(Color.parseColor(photo2.getDescription()));
                }
            }
        }

    }

    /**
     * Read at every bind, not at creation, so it can be set or replaced at any time.
     */
    GatherAdapter.OnGatherClickListener gatherClickListener;
    public void setOnGatherClickListener(GatherAdapter.OnGatherClickListener listener)
    {
        this.gatherClickListener = listener;
    }
    /**
     * bindGather gives this listener and the card's circle to GatherItemClickListener.
     */
    public interface OnGatherClickListener {
        void onGatherClick(UserSearchInfo gather);
    }

    @Override
    public List<ImageInfo> c(int position) {
        // Collects at most two first photos from the first three tags and skips tags without
        // photos. Example: for tags [no photos, photos, photos, photos] it checks indices 0 to 2,
        // skips 0 and returns the first photos of tags 1 and 2. With no tags, or no photo-bearing
        // tag among the first three, the list is empty rather than null.
        List<ImageInfo> imageInfos = null;
        UserSearchInfo gather = gathers.get(position);
        if (gather.tags.size() > 0) {
            int size = gather.tags.size();
            size = Math.min(size, 3);
            imageInfos = new ArrayList<>();
            // real counts the photos added, and the loop ends once it reaches 2 even if the third
            // tag has photos.
            for (int i = 0, real = 0; i < size && real<2; i++) {
                UserPhotoGroup photoGroup = gather.tags.get(i);
                if (photoGroup.getPhotos() == null || photoGroup.getPhotos().size() <= 0)
                    continue;
                imageInfos.add(((PicData) gather.tags.get(i).getPhotos().get(0)).smallPic);
                real++;
            }
        } else
        {
            imageInfos = new ArrayList<>();
        }
        return imageInfos;
    }
    @Override
    public com.bumptech.glide.GenericRequestBuilder a(ImageInfo imageInfo) {
        // Returns a Glide request for the image that is not yet tied to a target; the caller picks
        // where it loads.
        return glideManager.load(imageInfo);
    }
    @Override
    public int[] a(ImageInfo imageInfo, int i, int i1) {
        // Returns the width and height stored in the ImageInfo, in that order.
        return new int[]{imageInfo.width, imageInfo.height};
    }

}
