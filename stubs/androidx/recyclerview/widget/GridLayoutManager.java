package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for the support library's GridLayoutManager: the span count that RecyclerView lays its
 * items out in.
 */
public class GridLayoutManager {
    public final int spanCount;

    /**
     * Orientation and reverseLayout are ignored here; the library lays items out by them.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
    }
}
