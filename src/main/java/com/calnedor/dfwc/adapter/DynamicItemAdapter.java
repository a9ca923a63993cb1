/*
 * Feed adapter whose overrides, except one, call the superclass unchanged. Its own logic is in
 * b(Object), which builds a PostItem and hands it the adapter's listeners, the tag presenter and a
 * flag. The listener fields are package-private, so other classes in this package can set them.
 * They must be set before items are built, because each PostItem receives the values the fields
 * hold at that moment.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.adapter.item.PostItem;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.model.StatusBean;

import java.util.List;

public class DynamicItemAdapter extends d.a.a_2 {
    private Context context;
    private RequestManager glideManager;
    private ChildClickListener childClickListener;
    PositionClickListener positionClickListener;
    ItemClickListener itemClickListener;
    PostItem.PostActionListener itemOptions;
    ItemFilter presenter;
    private boolean loadImages;

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public List b() {
        return super.b();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public Object a(Object item) {
        return super.a(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * itemType is ignored, so every requested type gets the same kind of item: a new PostItem.
     */
    @Override
    public d.a.a.a_2 b(Object itemType) {
        PostItem item = new PostItem(this.context, this.glideManager);
        item.setPraiseListener(childClickListener);
        item.setMoreListener(itemClickListener);
        item.setShareListener(positionClickListener);
        item.setTagListener(this.presenter);
        // The loadImages flag is what setShowFollow receives.
        item.setShowFollow(this.loadImages);
        item.setPostClickListener(itemOptions);
        return item;
    }
    protected DynamicItemAdapter() {
        super(null);
    }

    /**
     * Praise callback; PostItem receives it through setPraiseListener, with the post the click
     * belongs to.
     */
    public interface ChildClickListener {
        void onChildClick(View view, StatusBean post);
    }

    public interface PositionClickListener {
        void onPositionClick(StatusBean post, int position);
    }

    public interface ItemClickListener {
        void onItemClick(StatusBean post);
    }

}
