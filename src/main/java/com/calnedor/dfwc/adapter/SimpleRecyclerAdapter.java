/*
 * Generic RecyclerView adapter over a list of items. getItemViewType asks getItemType for each
 * item, turns that type into an int through typeRegistry.a, and keeps the type object for
 * onCreateViewHolder, which wraps the binder b returns in a TypedViewHolder. Binding hands
 * getBindData's result and the position to that holder's binder. By default every item has type -1
 * and binds itself.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter implements d.a.b.a_2<T> {

    private List<T> items;
    protected d.a.b.b_2 typeRegistry = new d.a.b.b_2();
    protected Object viewType;

    @Override
    public int getItemCount() {
        // Throws if setItems was given null, because only the constructor replaces null with an
        // empty list.
        return items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    protected SimpleRecyclerAdapter(List<T> items) {
        // A non-null list is kept by reference, so later changes made by the caller show up in
        // this adapter.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay the same for a position, not for an item, when items
        // move or are inserted.
        return position;
    }

    @Override
    @Deprecated
    public int getItemViewType(int position) {
        // Caches the last requested type. onCreateViewHolder reads this field, not its argument,
        // so it relies on getItemViewType having just run for the same item.
        Object itemType = getItemType(items.get(position));
        viewType = itemType;
        return typeRegistry.a(itemType);
    }

    public Object getItemType(T item) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypedViewHolder(parent.getContext(), parent, b(this.viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        prepareHolder((TypedViewHolder) holder);
        T item = items.get(position);
        ((TypedViewHolder) holder).binder.a(getBindData(item, getItemType(item)), position);

    }

    public Object getBindData(T item, Object type) {
        return item;
    }

    private void prepareHolder(TypedViewHolder holder) {
    }

    protected static class TypedViewHolder extends RecyclerView.ViewHolder {
        public boolean enabled = true;
        protected d.a.a.a_2 binder;

        protected TypedViewHolder(Context context, ViewGroup parent, d.a.a.a_2 binder) {
            // attachToRoot is false because RecyclerView adds the item view itself; parent is
            // still passed so its layout params apply.
            super(LayoutInflater.from(context).inflate(binder.a(), parent, false));
            this.binder = binder;
            this.binder.a(itemView);
            this.binder.b();

        }
    }
}
