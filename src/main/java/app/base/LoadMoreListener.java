package app.base;

/**
 * Called by a list when its footer shows and more items should be loaded.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
