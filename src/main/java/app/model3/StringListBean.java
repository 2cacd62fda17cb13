package app.model3;

import java.util.List;

import feed.DelegatingCallback;

public class StringListBean extends DelegatingCallback {
    /**
     * mList is not set here and stays null until assigned.
     */
    public List<String> mList;

    public StringListBean() {
        // Passes the same 10 to DelegatingCallback as ShareListenerTarget and ShareActionTarget.
        super(10);
    }
}
