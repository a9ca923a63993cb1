/*
 * Opens the picture viewer for one feed item. It builds three parallel URL lists from
 * status.picInfos and passes them, with the tapped position, to the fragment's openPictureViewer.
 * It is registered as the adapter's gather click listener when a result-0 load first builds the
 * adapter.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.model.StatusBean;

import java.util.ArrayList;

class DynamicImageClickListener implements com.calnedor.dfwc.adapter.DynamicItemAdapter.PositionClickListener {
    final WhiteWcFollowLoadSubscriber parent;

    DynamicImageClickListener(WhiteWcFollowLoadSubscriber parent){
        this.parent = parent;
    }


    @Override
    public void onPositionClick(StatusBean status, int position) {
        int arr_len = status.picInfos.size();
        ArrayList<String> original_list = new ArrayList<String>();
        for (int j=0;j<arr_len;j++){
            // Each picInfo must have non-null originPic and thumbnailPic.
            original_list.add(status.picInfos.get(j).originPic.url);
        }

        ArrayList<String> thumb_list = new ArrayList<String>();
        for (int j=0;j<arr_len;j++){
            thumb_list.add(status.picInfos.get(j).thumbnailPic.url);
        }

        // big_list is filled from originPic, the same source as original_list, so the two lists
        // hold equal URLs at each index.
        ArrayList<String> big_list = new ArrayList<String>();
        for (int j=0;j<arr_len;j++){
            big_list.add(status.picInfos.get(j).originPic.url);
        }
        this.parent.fragment.openPictureViewer(original_list, thumb_list, big_list, position);
    }
}
