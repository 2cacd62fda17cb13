package app.chat;

import android.content.Context;
import android.view.ViewGroup;

import app.res5.ApiUrls;

/**
 * A WebViewPage whose URL is chosen by a type that is fixed at construction.
 */
public class TypedFeedCell extends WebViewPage {

    public final int type; // Use 'final' since 'type' should not change after initialization.

    public TypedFeedCell(Context context, ViewGroup parent, int type) {
        super(context, parent);
        this.type = type; // Assign the 'type' argument to the instance's 'type' variable.
    }

    // Override the 'getUrl' method to return the appropriate URL based on the 'type' value.
    @Override
    public String getUrl() {
        switch (type) {
            case 0:
                // For type 0, return the charge URL.
                return ApiUrls.CHARGE_URL;
            // Every type other than 0, negatives included, gets the income URL.
            default:
                // For any other type, return the income URL.
                return ApiUrls.INCOME_URL;
        }
    }
}
