/*
 * Application subclass that runs an InitTask when the process is created and overrides two
 * CommonAppContext hooks. One hook starts the DNS update service and the message push service,
 * swallowing any start failure. The other keeps one heartbeat handler in a field, clears its queue
 * on repeat calls and sends it a fresh what-0 message.
 */
package com.galnovo.fliptalk;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import app.network.ImCheckHandler;
import app.network.InitTask;

import com.galnovo.common.CommonAppContext;
import com.galnovo.main.service.MessagePushService;
import com.galnovo.main.utils.dns.DnsUpdateIntentService;

public class AppContext extends CommonAppContext {

    public static final int NO_VALUE = 0;
    public boolean appInitialized;
    public boolean servicesStarted;
    public ImCheckHandler heartbeatHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        new InitTask(this, 0).run();
    }
    @Override
    public void initSdks() {
        // 启动服务
        try {
            Intent dnsIntent = new Intent(this, DnsUpdateIntentService.class);
            startService(dnsIntent);
        } catch (Exception ignored) {}

        try {
            Intent messagePushServiceIntent = new Intent(this, MessagePushService.class);
            // Android 8.0 (API 26) and later restrict starting services from the background, so
            // there the push service is started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(messagePushServiceIntent);
            } else {
                startService(messagePushServiceIntent);
            }
        } catch (Exception ignored) {}
    }
    @Override
    public void initModules() {
        Handler handler = heartbeatHandler;
        if (handler == null) {
            heartbeatHandler = new ImCheckHandler();
        } else {
            // 如果已存在，先移除旧的message，防止重复启动
            handler.removeCallbacksAndMessages(null);
        }
        heartbeatHandler.sendEmptyMessage(0);
    }

}
