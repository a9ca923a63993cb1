/*
 * Shows picked photo paths in a grid, plus an extra cell, while fewer than nine are present, that
 * displays the count out of nine. Type 0 marks that extra cell at index paths.size(), and type 1
 * marks photo cells. Photo cells reuse a holder stored in the view tag and load the local file
 * with Glide at the current imageSize. Clicking a photo cell goes through PhotoItemClickListener,
 * which reads the holder from the clicked view's parent and reports its path to the registered
 * OnPhotoSelectListener.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnedor.dfwc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
  private List<String> paths;
  private AbsListView.LayoutParams layoutParams;
  private Context context;
  private LayoutInflater inflater;
  private int imageSize;
  OnPhotoSelectListener listener;

  public PhotoGridAdapter(Context context) {
    this.paths = new ArrayList<>();
    this.context = context;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public void setPhotoSelectListener(OnPhotoSelectListener listener) {
    this.listener = listener;
  }

  /**
   * A non-empty list is kept by reference, not copied. A null or empty argument clears the current
   * list instead, and if that list was one adopted earlier, the caller's list is emptied as well.
   */
  public void setPhotos(List<String> paths) {
    if (paths != null && paths.size() > 0) {
      this.paths = paths;
    }
    else {
      this.paths.clear();
    }
    this.notifyDataSetChanged();
  }

  public void setImageSize(int imageSize) {
    // Equal sizes return early to avoid a needless refresh. Until a positive size is set, bind
    // records paths but loads no images.
    if (this.imageSize == imageSize) {
      return;
    }
    this.imageSize = imageSize;
    layoutParams = new AbsListView.LayoutParams(this.imageSize, this.imageSize);
    this.notifyDataSetChanged();
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // Index paths.size() is the counter cell. With nine or more paths getCount stops at
    // paths.size(), so that index is never requested.
    return (position == paths.size() ? 0 : 1);
  }

  @Override
  public int getCount() {
    // Example: 3 paths give 4 cells, the last being the counter. 9 paths give 9 cells and no
    // counter. More than nine paths would all be shown.
    return (paths.size() < 9 ? paths.size() + 1 : paths.size());
  }

  public String getPath(int position) {
    return (position == paths.size() ? null : paths.get(position));
  }

  @Override
  public Object getItem(int position) {
    return getPath(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = null;
    PhotoViewHolder holder;
    int type = getItemViewType(position);
    if (type == 0) {
      // The counter cell is inflated fresh on every call and never reused. Its null tag tells a
      // later photo bind that the view carries no holder, which forces a new inflate.
      view = inflater.inflate(R.layout.d1, parent, false);
      view.setBackgroundResource(R.drawable.aha);
      ((TextView) view.findViewById(R.id.vt)).setText(String.format("%d/%d", paths.size(), 9));
      view.setTag(null);
    }
    else if (type == 1) {
      if (convertView == null) {
        view = inflater.inflate(R.layout.d2, parent, false);
        holder = new PhotoViewHolder(view);
      } else {
        view = convertView;
        holder = (PhotoViewHolder) view.getTag();
        if (holder == null) {
          view = inflater.inflate(R.layout.d2, parent, false);
          holder = new PhotoViewHolder(view);
        }
      }

      if (holder != null) {
        holder.bind(getPath(position));
      }
      // The click listener goes on the container, not the root. PhotoItemClickListener depends on
      // the container's parent being the view that carries the holder tag.
      RelativeLayout container = (RelativeLayout) view.findViewById(R.id.gw);
      container.setOnClickListener(new PhotoItemClickListener(this));
    }
    // Example: after setImageSize(200), a view whose params still say MATCH_PARENT gets the shared
    // 200 by 200 params, while a view already 200 high is left as it is.
    AbsListView.LayoutParams lp = (AbsListView.LayoutParams) view.getLayoutParams();
    if (lp.height != imageSize) {
      view.setLayoutParams(layoutParams);
    }
    return view;
  }

  class PhotoViewHolder {
    ImageView imageView;
    RelativeLayout container;
    String path;

    PhotoViewHolder(View view) {
      imageView = (ImageView) view.findViewById(R.id.c2);
      container = (RelativeLayout) view.findViewById(R.id.gw);
      // Storing the holder on the root view is what both the reuse path in getView and
      // PhotoItemClickListener read back.
      view.setTag(this);
    }

    void bind(String path) {
      if (path != null) {
        this.path = path;
        File file = new File(this.path);
        // With imageSize still 0 the path is recorded but no load starts, so a reused view keeps
        // whatever image it showed before.
        if (imageSize > 0) {
          Glide.with(context).load(file).placeholder(R.drawable.av7).override(imageSize, imageSize).dontAnimate().into(imageView);
        }
      }
    }
  }

  public interface OnPhotoSelectListener {
    void onPhotoSelected(String path);
  }
}
