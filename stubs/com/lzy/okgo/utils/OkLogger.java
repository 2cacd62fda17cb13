// Stand-in for OkGo's com.lzy.okgo.utils.OkLogger (OkGo 3.x, not served by any registry): verbose log.
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
