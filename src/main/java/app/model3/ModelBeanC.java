package app.model3;

import feed.DelegatingCallback;

public class ModelBeanC extends DelegatingCallback implements share.ShareActionListener {
    public ModelBeanC() {
        // Passes the same 10 to DelegatingCallback as StringListBean does.
        super(10);
    }
}
