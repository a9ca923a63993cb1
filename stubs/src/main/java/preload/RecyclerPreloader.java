// Stand-in for preload.RecyclerPreloader: a RecyclerView scroll listener that drives Glide 3's ListPreloader with the visible range.
package preload;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class RecyclerPreloader<T> extends RecyclerView.OnScrollListener {
    private final ListPreloader<T> preloader;

    /** Glide 3 loads and clears preload targets itself, so the RequestManager is not needed here. */
    public RecyclerPreloader(RequestManager requestManager, final f.a_2.a_3<T> models, final f.a_2.b_2<T> sizes, int maxPreload) {
        preloader = new ListPreloader<T>(new ListPreloader.PreloadModelProvider<T>() {
            @Override
            public List<T> getPreloadItems(int position) {
                return models.c(position);
            }

            @Override
            public GenericRequestBuilder getPreloadRequestBuilder(T item) {
                return models.a(item);
            }
        }, new ListPreloader.PreloadSizeProvider<T>() {
            @Override
            public int[] getPreloadSize(T item, int adapterPosition, int perItemPosition) {
                return sizes.a(item, adapterPosition, perItemPosition);
            }
        }, maxPreload);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || recyclerView.getChildCount() == 0) return;
        int first = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) return;
        preloader.onScroll(null, first, recyclerView.getChildCount(), adapter.getItemCount());
    }
}
