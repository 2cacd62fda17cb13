/*
 * Reverse-geocodes one coordinate pair in the device's default locale and hands the result to
 * MainActivity.uploadLocation. Geocoder.getFromLocation blocks while it looks the address up, so
 * running this on the main thread would stall it.
 */
package app.callback;

import android.location.Address;
import android.location.Geocoder;

import com.galnovo.main.activity.MainActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class GeocodeRunnable implements Runnable {

    public final MainActivity activity;
    public final double latitude;
    public final double longitude;

    public GeocodeRunnable(MainActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        Geocoder geocoder = new Geocoder(this.activity, Locale.getDefault());
        try {
            Address location = null;
            // Asks for at most one result; a null or empty list still uploads the raw coordinates
            // with a null address.
            List<Address> addressList = geocoder.getFromLocation(this.latitude, this.longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                location = addressList.get(0);
            }
            this.activity.uploadLocation(this.latitude, this.longitude, location);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
