/*
 * A WebViewPage whose only customization is the address it loads, taken from ApiUrls.EXPEND_URL.
 */
package app.chat;

import android.content.Context;
import android.view.ViewGroup;

import app.res5.ApiUrls;

public class TitleBarView extends WebViewPage {


    public TitleBarView(Context fragmentActivity, ViewGroup viewGroup) {
        super(fragmentActivity, viewGroup);
    }

    @Override
    public String getUrl() {
        return ApiUrls.EXPEND_URL;
    }
}
