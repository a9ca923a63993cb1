/*
 * Receives the result of the original-size request started by LoadOriginalClickListener for one
 * position. Both callbacks clear loadingFlags at that position. The buttons and progress view are
 * touched only if the pager still shows that position, since the user may have swiped away. On
 * success, loadStates becomes 2, which SaveImageListener maps to largeImgList.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnedor.dfwc.R;

class OriginalImageLoadListener implements RequestListener {
    final int position;
    final LoadOriginalClickListener parent;

    OriginalImageLoadListener(LoadOriginalClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // A loadStates value of -1 at this position leaves the buttons disabled and the progress
        // view shown.
        if (parent.activity.viewPager.getCurrentItem() == position) {
            if (parent.activity.loadStates.get(position) != -1) {
                parent.activity.prevButton.setEnabled(true);
                parent.activity.nextButton.setEnabled(true);
                View view = parent.activity.adapter.getPrimaryView();
                if (view != null) {
                    ImageView progressView = (ImageView) view.findViewById(R.id.a1c);
                    progressView.setVisibility(View.GONE);
                }
            }
        }
        parent.activity.loadingFlags.set(position, 0);
        // Returning false lets Glide go on with its default failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (parent.activity.viewPager.getCurrentItem() == position) {
            // A successful original load hides the next button and re-enables only prev.
            parent.activity.nextButton.setVisibility(View.GONE);
            parent.activity.prevButton.setEnabled(true);
            View view = parent.activity.adapter.getPrimaryView();
            if (view != null) {
                ImageView progressView = (ImageView) view.findViewById(R.id.a1c);
                progressView.setVisibility(View.GONE);
            }
        }
        parent.activity.loadingFlags.set(position, 0);
        parent.activity.loadStates.set(position, 2);
        // Returning false lets Glide set the resource on the PhotoView itself.
        return false;
    }
}
