/*
 * Handles taps on the gather photo grid. A cell of view type 0 opens the image selector; any other
 * cell opens HandlerImageActivity to show the tapped image.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.nereo.multi_image_selector.HandlerImageActivity;

class AddGatherItemClickListener implements AdapterView.OnItemClickListener {
    final AddGatherActivity activity;

    AddGatherItemClickListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int viewType = activity.gridAdapter.getItemViewType(position);
        if (viewType == 0) {
            activity.openImageSelector();
        } else {
            // Relies on grid positions of non-zero view type matching indices in selectedImages.
            String imagePath = activity.selectedImages.get(position);
            Intent intent = new Intent(activity.getBaseContext(), HandlerImageActivity.class);
            intent.putExtra("curImage", imagePath);
            // The whole current list goes along with the tapped path, and request code 100 is what
            // the activity's result handling receives back.
            intent.putStringArrayListExtra("default_list", activity.selectedImages);
            activity.startActivityForResult(intent, 100);
        }
    }
}
