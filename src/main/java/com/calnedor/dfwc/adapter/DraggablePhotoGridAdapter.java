/*
 * Grid adapter over an ordered list of photo paths, each with an int state that draws an overlay
 * icon on its cell. setPaths loads the list, removeAt and replaceAt edit it by position, and
 * setItemState marks one path; each of these refreshes the grid. The drag grid reorders cells
 * through swapItems, which does not refresh. Cells reuse a holder kept as the view's tag and load
 * images through Glide.
 */
package com.calnedor.dfwc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.DragGridView;

import java.util.ArrayList;
import java.util.List;

public class DraggablePhotoGridAdapter extends BaseAdapter implements DragGridView.ItemSwapAdapter {
    private ArrayList<PhotoItem> items;

    public DraggablePhotoGridAdapter() {
        items = new ArrayList<>();
    }

    /**
     * Builds the new items before clearing the same list object, so every state starts again at 0.
     */
    public void setPaths(List<String> paths) {
        ArrayList<PhotoItem> init = new ArrayList<PhotoItem>();
        PhotoItem _item;
        for (String path : paths) {
            _item = new PhotoItem();
            _item.path = path;
            init.add(_item);
        }
        this.items.clear();
        this.items.addAll(init);
        notifyDataSetChanged();
    }

    public void setItemState(String path, int state) {
        applyItemState(path, state, true);
    }

    /**
     * Marks only the first item whose path equals the given one; an unknown path changes nothing
     * and a null path throws. Pass notify false to batch changes before one refresh.
     */
    public void applyItemState(String path, int state, boolean notify) {
        for (PhotoItem item : items) {
            if (path.equals(item.path)) {
                item.state = state;
                break;
            }
        }
        if (notify)
            notifyDataSetChanged();
    }

    /**
     * Returns the removed path, or null when empty. A position past the end is clamped to the last
     * item, e.g. 7 with 3 items removes index 2.
     */
    public String removeAt(int position) {
        if (getCount() == 0) {
            return null;
        }
        if (position >= getCount()) {
            position = getCount() - 1;
        }
        PhotoItem item = items.remove(position);
        notifyDataSetChanged();
        return item.path;
    }

    /**
     * Clamps the position into 0..size. Inside the list it replaces that item, resetting its
     * state, and returns the old path; at the end it appends and returns null. Example: with 2
     * items, position 5 appends a third.
     */
    public String replaceAt(final int position, String path) {
        int p = position;
        if (position < 0) {
            p = 0;
        }
        if (position > items.size()) {
            p = items.size();
        }
        PhotoItem item = new PhotoItem();
        item.path = path;
        PhotoItem replaced = null;
        if (p < items.size()) {
            replaced = items.set(p, item);
        } else {
            items.add(item);
        }
        notifyDataSetChanged();
        return replaced != null ? replaced.path : null;
    }

    public String getPathAt(int position) {
        return (position >= 0 && position < items.size()) ? items.get(position).path : null;
    }

    /**
     * Moves one item and shifts those in between; no notifyDataSetChanged is called here.
     */
    @Override
    public void swapItems(int fromPosition, int toPosition) {
        PhotoItem item = items.remove(fromPosition);
        items.add(toPosition, item);
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public PhotoItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Equal paths give equal ids.
        return items.get(position).path.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fy, null);
            holder = new PhotoViewHolder();
            convertView.setTag(holder);
            holder.imageView = (ImageView) convertView.findViewById(R.id.a5y);
            holder.stateView = (ImageView) convertView.findViewById(R.id.a5z);
        } else {
            holder = (PhotoViewHolder) (convertView.getTag());
        }
        // A recycled view may still be fading out from state 3, so the animation is stopped and
        // full opacity restored before rebinding.
        holder.stateView.animate().cancel();
        holder.stateView.setAlpha(1.0f);
        // A negative position hides the image and shows a fixed icon with no background.
        if (position < 0) {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setImageResource(R.drawable.b41);
            holder.stateView.setBackground(null);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            final PhotoItem item = getItemAt(position);
            // Requests a square two-thirds of the parent's width. Example: a width of 900 gives
            // 600x600. Before the parent is laid out, the image view's own size is used.
            int size = parent.getWidth() / 3 * 2;
            DrawableRequestBuilder<String> request = Glide.with(parent.getContext()).
                    load(item.path).
                    placeholder(R.drawable.aw1).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE);
            if (size > 0) {
                request = request.override(size, size);
            }
            request.into(holder.imageView);
            updateStateView(holder, item);
        }
        return convertView;
    }

    /**
     * States 1, 2 and 3 show a dimmed overlay with their own icon, other non-zero values show the
     * overlay without changing its icon, and 0 hides it. State 3 is one-shot: its icon fades after
     * one second over 300 ms and the item returns to 0, so the next bind hides it.
     */
    private void updateStateView(PhotoViewHolder holder, PhotoItem item) {
        if (item.state != 0) {
            holder.stateView.setBackgroundColor(0x50000000);
            holder.stateView.setVisibility(View.VISIBLE);
            if (item.state == 1) {
                holder.stateView.setImageResource(R.drawable.ako);
            } else if (item.state == 2) {
                holder.stateView.setImageResource(R.drawable.b40);
            } else if (item.state == 3) {
                holder.stateView.setImageResource(R.drawable.b42);
                holder.stateView.animate().
                        alpha(0.0f).
                        setStartDelay(1000).
                        setDuration(300).
                        start();
                item.state = 0;
            }
        } else {
            holder.stateView.setBackground(null);
            holder.stateView.setVisibility(View.INVISIBLE);
        }
    }

    private static class PhotoViewHolder {
        public ImageView imageView;
        public ImageView stateView;
    }

    private class PhotoItem {
        public String path;
        public int state;
    }
}
