package app.chat6;

import core.ChatHolder;
import chatutil.ConfigLoader;

public class InitTask implements Runnable {
    public final SdkConfig config;

    public InitTask(SdkConfig config) {
        this.config = config;
    }

    /**
     * Runs on whatever thread executes the task. A failure is only printed, and valueMap.secondary
     * keeps its previous value.
     */
    @Override
    public void run() {
        try {
            String value = ConfigLoader.load(ChatHolder.context).value;
            config.valueMap.secondary = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
