// Stand-in for the RecyclerView image preloader's provider interfaces under their obfuscated names (f.a_2.a_3 model provider, f.a_2.b_2 size provider); preload.RecyclerPreloader uses them.
package f;

import com.bumptech.glide.GenericRequestBuilder;

import java.util.List;

public interface a_2 {
    interface a_3<T> {
        List<T> c(int position);

        GenericRequestBuilder a(T item);
    }

    interface b_2<T> {
        int[] a(T item, int adapterPosition, int perItemPosition);
    }
}
