// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.CacheConfig, not served by any
// registry): the local cache settings of a player.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
