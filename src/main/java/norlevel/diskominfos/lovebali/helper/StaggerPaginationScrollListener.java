/*
 * Starts loading of the next page for a RecyclerView laid out by a StaggeredGridLayoutManager.
 * After each scroll it finds the furthest visible item over all columns and compares it with the
 * item count. The subclass supplies the loading and last-page flags and does the loading itself.
 */
package norlevel.diskominfos.lovebali.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls loadMoreItems when the last item is shown in any column, unless a page is loading or the
 * last page is in.
 */
public abstract class StaggerPaginationScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Must be the manager attached to the RecyclerView, or the positions and count describe a
     * different layout.
     */
    private StaggeredGridLayoutManager layoutManager;

    public StaggerPaginationScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = RecyclerView.NO_POSITION;
        // With null, the manager returns a new array with one position per span, and an empty span
        // gives NO_POSITION, which max passes over. For example, spans ending at 7 and 9 give 9.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
        }

        // With 10 items, a last visible position of 9 starts a load. The count check keeps an
        // empty list from loading, since -1 >= -1 would hold. onScrolled runs on every scroll
        // step, so isLoading must turn true once loading starts, or loadMoreItems is called again.
        if (!isLoading() && !isLastPage()
                && totalItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
