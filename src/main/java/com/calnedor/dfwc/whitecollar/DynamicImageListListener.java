package com.calnedor.dfwc.whitecollar;

import java.util.ArrayList;

import com.calnedor.dfwc.adapter.DynamicItemAdapter;
import com.calnedor.dfwc.model.StatusBean;

/**
 * Handle clicked image, open picture gallery.
 */
class DynamicImageListListener implements DynamicItemAdapter.PositionClickListener {

    final WhiteWcFollowLoadSubscriber host;

    DynamicImageListListener(WhiteWcFollowLoadSubscriber host) {
        this.host = host;
    }

    @Override
    public void onPositionClick(StatusBean item, int position) {
        // Builds three lists of equal length in picInfos order, so index i names the same picture
        // in each, and position is passed on unchanged as the starting picture. Every entry needs
        // middlePic, thumbnailPic and originPic set.
        int count = item.picInfos.size();
        ArrayList<String> pictures = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            pictures.add(item.picInfos.get(i).middlePic.url);
        }
        ArrayList<String> thumbnails = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            thumbnails.add(item.picInfos.get(i).thumbnailPic.url);
        }
        ArrayList<String> originals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            originals.add(item.picInfos.get(i).originPic.url);
        }
        host.fragment.openPictureViewer(pictures, thumbnails, originals, position);
    }
}
