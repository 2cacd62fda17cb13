/*
 * Starts a background init task only when ChatClient reports that it is running. In that case any
 * earlier Timer is cancelled and replaced, and an ElvaInitTask that receives the context and the
 * new Timer runs on a new thread. Otherwise the method only prints a message.
 */
package app.chat6;

import android.content.Context;

import app.chat7.ChatClient;
import app.support2.ElvaInitTask;

import java.util.Timer;

public final class TimerController {
    public Timer timer;

    private TimerController() {
    }

    public void startTimer(Context context) {
        boolean init = ChatClient.getInstance().isRunning;

        if (init) {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }

            timer = new Timer();  //定时器
            ElvaInitTask task = new ElvaInitTask(context, timer);
            new Thread(task, "窗口一").start();
        } else {
            System.out.println("Elva init not finished !!!----");
        }

    }

    /**
     * 内部静态类
     */
    public static class SingletonHolder {

        /**
         * 单例对象在静态内部类中维持 优点: 延迟加载机制 保证 单例 在多线程环境下线程安全
         **/
        public static final TimerController INSTANCE = new TimerController();
    }
}
