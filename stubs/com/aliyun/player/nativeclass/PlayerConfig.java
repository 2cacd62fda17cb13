// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.PlayerConfig, not served by any
// registry): buffering and network settings of a player (durations in ms).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxBufferDuration = 50000;
    public int mMaxDelayTime = 5000;
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
}
