// Stand-in for kale CommonAdapter's CommonRcvAdapter under its obfuscated name (d.a.a_2): a RecyclerView adapter that builds an AdapterItem per item type, inflates its layout, binds its views and hands it each item.
package d.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class a_2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements d.a.b.a_2<T> {
    private final List<T> data;
    private final d.a.b.b_2 typeIds = new d.a.b.b_2();
    private final HashMap<Integer, Object> typesById = new HashMap<Integer, Object>();

    protected a_2(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** The item list, kept as given. */
    public List<T> b() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The type key of an item; one shared type by default. */
    public Object a(T item) {
        return -1;
    }

    /** What an item of the given type hands to its AdapterItem; the item itself by default. */
    public Object a(T item, Object type) {
        return item;
    }

    @Override
    public abstract d.a.a.a_2 b(Object type);

    @Override
    public d.a.a.a_2 createItem(Object type) {
        return b(type);
    }

    @Override
    public int getItemViewType(int position) {
        Object type = a(data.get(position));
        int id = typeIds.a(type);
        typesById.put(id, type);
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d.a.a.a_2 item = b(typesById.get(viewType));
        View view = LayoutInflater.from(parent.getContext()).inflate(item.a(), parent, false);
        item.a(view);
        item.b();
        return new Holder(view, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = data.get(position);
        ((Holder) holder).item.a(a(item, a(item)), position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final d.a.a.a_2 item;

        Holder(View view, d.a.a.a_2 item) {
            super(view);
            this.item = item;
        }
    }
}
