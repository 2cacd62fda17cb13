package com.galnovo.main.utils.dns;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.res5.UserSession;

/**
 * Started by AppContext.initSdks: refreshes the host list, i.e. looks up the addresses of the backend
 * host (UserSession.BASE_URL) off the main thread and keeps them in hostAddresses, so the first
 * requests find the name resolved. A failed lookup leaves the previous entry.
 */
public class DnsUpdateIntentService extends IntentService {
    public static final Map<String, List<InetAddress>> hostAddresses = new ConcurrentHashMap<>();

    public DnsUpdateIntentService() {
        super("DnsUpdateIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String host = Uri.parse(UserSession.BASE_URL).getHost();
        if (host == null) {
            return;
        }
        try {
            hostAddresses.put(host, Arrays.asList(InetAddress.getAllByName(host)));
        } catch (UnknownHostException ignored) {
        }
    }
}
