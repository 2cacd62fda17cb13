package app.chat6;

import core.ChatHolder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class InitTask implements Runnable {
    public final SdkConfig config;

    public InitTask(SdkConfig config) {
        this.config = config;
    }

    /**
     * Reads the Google advertising id; it must run off the main thread. A failure is only printed,
     * and valueMap.advertiseId keeps its previous value.
     */
    @Override
    public void run() {
        try {
            String value = AdvertisingIdClient.getAdvertisingIdInfo(ChatHolder.context).getId();
            config.valueMap.advertiseId = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
