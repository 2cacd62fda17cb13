/*
 * A one-shot TimerTask that, when it fires, cancels its own timer and itself, then passes a
 * non-blank target to ChatHolder.handleTimeout. Calling release earlier stops it without the
 * timeout.
 */
package app.timer;

import core.ChatHolder;

import java.util.Timer;
import java.util.TimerTask;

import app.chat.util.MessageUtils;

public class DelayedCancelTask extends TimerTask {
    public Timer timer;
    public String target;

    public DelayedCancelTask(Timer timer, String target) {
        this.timer = timer;
        this.target = target;
    }

    public void release() {
        if (this.timer != null) {
            this.timer.cancel();
            // Once timer is nulled, later calls only cancel the task again.
            this.timer = null;
        }
        this.cancel();
    }

    @Override
    public void run() {
        release();

        if(!MessageUtils.isBlank(target)){
            ChatHolder.handleTimeout(target);
        }
    }
}
