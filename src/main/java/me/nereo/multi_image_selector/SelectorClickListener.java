package me.nereo.multi_image_selector;

import android.view.View;

/**
 * The picker's bars: back closes with no result, preview shows the checked images, done returns
 * them.
 */
class SelectorClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity activity;

    SelectorClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backarea) {
            activity.finish();
        } else if (id == R.id.preview) {
            activity.preview();
        } else if (id == R.id.doneArea) {
            activity.finishWith(activity.selectedPaths);
        }
    }
}
