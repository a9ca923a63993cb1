/*
 * Opens the picture viewer at the tapped picture of the current entry, passing thumbnail, middle
 * and original URL lists built from picInfos.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class PersonalDetailItemClickListener implements AdapterView.OnItemClickListener{
    final PersonalDetail activity;
    PersonalDetailItemClickListener(PersonalDetail act) {
        this.activity=act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three lists follow picInfos order, so position points at the same picture in each;
        // with no pictures all three lists are empty.
        int size = activity.dynamicData.picInfos.size();
        ArrayList<String> original = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            original.add(activity.dynamicData.picInfos.get(i).originPic.url);
        }
        ArrayList<String> medium = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            medium.add(activity.dynamicData.picInfos.get(i).middlePic.url);
        }
        ArrayList<String> small = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            small.add(activity.dynamicData.picInfos.get(i).thumbnailPic.url);
        }
        // The lists go in the order small, medium, original, followed by the tapped position.
        activity.openPictureViewer(small, medium, original, position);
    }
}
