// Stand-in for the Tencent IM SDK (com.tencent.imsdk, legacy TIM API): the served AAR needs its native core,
// which cannot load here. Only what the app uses; messages stay in this process.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
