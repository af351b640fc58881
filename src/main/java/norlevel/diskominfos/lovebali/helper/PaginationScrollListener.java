/*
 * A subclass supplies the loading and last-page state and the page loading itself. onScrolled
 * fires on every scroll step, so loadMoreItems keeps running on each step while the end is visible
 * until isLoading or isLastPage returns true.
 */
package norlevel.diskominfos.lovebali.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls loadMoreItems when the last item is shown, unless a page is loading or the last page is in.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Must be the manager attached to the watched RecyclerView, since the counts come from it.
     */
    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // With 20 items, reaching visible position 19 triggers a load. An empty list never
        // triggers one, because of the greater-than-zero test.
        if (!isLoading() && !isLastPage()
                && totalItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
