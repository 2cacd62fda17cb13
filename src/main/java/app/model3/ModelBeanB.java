package app.model3;

import feed.DelegatingCallback;

public class ModelBeanB extends DelegatingCallback implements share.ShareListener {
    public ModelBeanB() {
        // Passes the same 10 to DelegatingCallback as StringListBean does.
        super(10);
    }
}
