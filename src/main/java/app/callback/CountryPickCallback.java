/*
 * Returns the country picked in CountryActivity to the screen that started it, as a "country"
 * extra with RESULT_OK, and then closes the picker.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import app.base.SelectionListener;
import com.galnovo.main.activity.CountryActivity;
import com.galnovo.main.bean.CountryBean;

public final class CountryPickCallback implements SelectionListener {
    public final int type;
    public final CountryActivity activity;

    public CountryPickCallback( final CountryActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onSelected(final Object obj, final int n) {
        // Both branches run the same steps, so type 0 and every other type produce the identical
        // result.
        switch (this.type) {
            case 0: {
                final CountryActivity activity = this.activity;
                // obj must be a CountryBean; any other type throws ClassCastException before a
                // result is set.
                final CountryBean countryBean = (CountryBean) obj;
                final Intent intent = new Intent();
                intent.putExtra("country", countryBean);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            default: {
                final CountryActivity activity = this.activity;
                final CountryBean countryBean = (CountryBean) obj;
                final Intent intent = new Intent();
                intent.putExtra("country", countryBean);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
        }
    }
}
