/*
 * On a click, loads the large image for the current pager position into the primary page's
 * PhotoView. The medium image is shown as a thumbnail meanwhile, and a progress view is displayed.
 * Nothing happens without a network connection. An OriginalImageLoadListener bound to this
 * position receives the outcome.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.util.NetworkUtils;

import uk.co.senab.photoview.PhotoView;

class LoadOriginalClickListener implements View.OnClickListener {
    final PictureViewPagerAcitivity activity;

    LoadOriginalClickListener(PictureViewPagerAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int current = activity.viewPager.getCurrentItem();
        // All three lists are indexed by the pager position, so they must be as long as the
        // adapter's page count.
        String smallPath = activity.smallImgList.get(current);
        String mediumPath = activity.middleImgList.get(current);
        String largePath = activity.largeImgList.get(current);
        View primaryView = activity.adapter.getPrimaryView();
        // getPrimaryView must return a view here, or findViewById throws.
        PhotoView primaryPhotoView = (PhotoView) primaryView.findViewById(R.id.a74);
        ImageView primaryProgressView = (ImageView) primaryView.findViewById(R.id.a1c);
        OriginalImageLoadListener loadListener2 = new OriginalImageLoadListener(this, current);
        //如果当前有网络，则动态请求
        if (NetworkUtils.isNetworkAvailable()) {
            primaryProgressView.setVisibility(View.VISIBLE);
            // The loading flag is set and prev/next are disabled before the request starts.
            // OriginalImageLoadListener clears the flag and restores the buttons for this position.
            activity.loadingFlags.set(current, 1);
            activity.prevButton.setEnabled(false);
            activity.nextButton.setEnabled(false);
            // The medium request is the thumbnail, so it displays until the large image arrives.
            // DiskCacheStrategy.SOURCE caches each download's source data on disk.
            activity.largeRequest.load(largePath).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(activity.mediumRequest.load(mediumPath).diskCacheStrategy(DiskCacheStrategy.SOURCE)).listener(loadListener2).into(primaryPhotoView);
        }
    }
}
