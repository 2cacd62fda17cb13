/*
 * Runnable that posts a makeup item to the renderer's item handler as message what 2, so the
 * handler's thread processes it rather than the caller's thread.
 */
package app.beauty;

import android.os.Message;

import app.beauty.model.MakeupItem;

import com.galnovo.beauty.FURenderer;

public class SendEventTask implements Runnable {
    public final FURenderer renderer;
    public final MakeupItem event;

    public SendEventTask(FURenderer renderer, MakeupItem event) {
        this.renderer = renderer;
        this.event = event;
    }

    @Override
    public void run() {
        renderer.itemHandler.sendMessage(Message.obtain(renderer.itemHandler, 2, event));
    }
}
