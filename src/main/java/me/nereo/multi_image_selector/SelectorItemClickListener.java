package me.nereo.multi_image_selector;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Grid taps. The camera cell, when shown, is the first; a tap checks an image in multi mode and
 * returns it in the others; a long tap shows it large in multi mode.
 */
class SelectorItemClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final MultiImageSelectorActivity activity;

    SelectorItemClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - (activity.showCamera ? 1 : 0);
        if (index < 0) {
            activity.openCamera();
        } else if (activity.mode == MultiImageSelectorActivity.MODE_MULTI) {
            activity.toggle(index);
        } else {
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(activity.images.get(index).path);
            activity.finishWith(paths);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - (activity.showCamera ? 1 : 0);
        if (index < 0 || activity.mode != MultiImageSelectorActivity.MODE_MULTI) {
            return false;
        }
        activity.viewImage(index);
        return true;
    }
}
