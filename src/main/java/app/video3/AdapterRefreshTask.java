package app.video3;

/**
 * Rebinds the pages after a video was taken out of the list, so the positions the pages hold
 * match the list again.
 */
public class AdapterRefreshTask implements Runnable {
    public final VideoAdapter adapter;

    public AdapterRefreshTask(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
