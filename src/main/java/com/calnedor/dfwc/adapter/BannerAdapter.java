/*
 * Shows one banner image as the header row of a load-more wrapper list, while the wrapped adapter
 * supplies the rows below it. setImageUrl only stores a URL, and bindHeaderHolder hands it to the
 * holder. The holder sizes the image to the screen's short side at a 10:4 ratio, and Glide loads
 * the picture at that same size.
 */
package com.calnedor.dfwc.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.util.ScreenSizes;

public class BannerAdapter extends LoadMoreWrapperAdapter{


    private RequestManager glide;
    private String imageUrl;

    public BannerAdapter(RequestManager glide){
        this.glide = glide;
        emptyEnabled = true;
    }

    @Override
    public void setWrappedAdapter(RecyclerView.Adapter adapter) {
        super.setWrappedAdapter(adapter);
    }

    /**
     * Nothing is redrawn here, so a new image appears only when the header is next bound.
     */
    public void setImageUrl(String url){
        imageUrl = url;
    }

    @Override
    public boolean hasHeader() {
        return super.hasHeader();
    }

    @Override
    public void bindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder mHolder = (BannerViewHolder)holder;
        // TextUtils.isEmpty covers both null and "", so no load is started until a URL has been
        // set.
        if(!TextUtils.isEmpty(imageUrl)){
            mHolder.loadBanner(glide,imageUrl);
        }
    }


    @Override
    public RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cy, parent, false);
        return new BannerViewHolder(view);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder{

        private ImageView bannerImage;
        public BannerViewHolder(View itemView) {
            super(itemView);

            bannerImage = (ImageView)itemView.findViewById(R.id.u6);

            // The cast requires the image's parent in layout cy to be a FrameLayout, or a
            // ClassCastException is thrown; the width is forced to the screen's short side.
            FrameLayout.LayoutParams lyParams = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
            lyParams.width = ScreenSizes.shortSide;
            // Height is 4/10 of the width with integer truncation, e.g. shortSide 1080 gives 432.
            lyParams.height = ScreenSizes.shortSide*4/10;

            bannerImage.setLayoutParams(lyParams);
        }


        public void loadBanner(RequestManager glide, String imageUrl){
            // Glide is asked for the same size the view was given (e.g. 1080 by 432), so the
            // decoded bitmap matches the view. The placeholder shows until the image arrives, and
            // DiskCacheStrategy.ALL caches both the source and the resized result.
            glide.load(imageUrl)
                    .placeholder(R.drawable.asd)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(ScreenSizes.shortSide, ScreenSizes.shortSide*4/10).into(bannerImage);

        }
    }

}
