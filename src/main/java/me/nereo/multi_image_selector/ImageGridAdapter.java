/*
 * Shows the picker grid. When showCamera is set, position 0 is the camera cell and every image
 * moves down by one. Thumbnails load through Glide, and in multi mode each cell's check mirrors
 * selectedPaths.
 */
package me.nereo.multi_image_selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The picker's cells: the camera first when shown, then a thumbnail per image with its check in
 * multi mode.
 */
class ImageGridAdapter extends BaseAdapter {
    final MultiImageSelectorActivity activity;

    ImageGridAdapter(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns 1 when the camera cell takes position 0, and 0 otherwise.
     */
    private int offset() {
        return activity.showCamera ? 1 : 0;
    }

    @Override
    public int getCount() {
        return activity.images.size() + offset();
    }

    @Override
    public Object getItem(int position) {
        int index = position - offset();
        // With the camera shown, position 0 gives index -1 and returns null, and position 1 gives
        // images[0].
        return index < 0 ? null : activity.images.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_select_image, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView check = (ImageView) view.findViewById(R.id.checkmark);
        int index = position - offset();
        if (index < 0) {
            // Clears any Glide load still pending on a recycled cell, so a thumbnail can't later
            // replace the camera icon.
            Glide.clear(image);
            image.setImageResource(android.R.drawable.ic_menu_camera);
            check.setVisibility(View.GONE);
            return view;
        }
        String path = activity.images.get(index).path;
        Glide.with(activity).load(new File(path)).centerCrop().into(image);
        if (activity.mode == MultiImageSelectorActivity.MODE_MULTI) {
            check.setVisibility(View.VISIBLE);
            // The selected state is read from selectedPaths on every bind, so notifyDataSetChanged
            // is enough to refresh the checks.
            check.setImageResource(activity.selectedPaths.contains(path)
                    ? R.drawable.photos_selected : R.drawable.photos_not_selected);
        } else {
            check.setVisibility(View.GONE);
        }
        return view;
    }
}
