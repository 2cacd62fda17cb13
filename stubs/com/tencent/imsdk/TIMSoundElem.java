// Stand-in for the Tencent IM SDK (com.tencent.imsdk, legacy TIM API): the served AAR needs its native core,
// which cannot load here. Only what the app uses; messages stay in this process.
package com.tencent.imsdk;

import java.io.File;

/** A voice clip: the sender sets a local path; the receiver fetches it with getSoundToFile. */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private String uuid = "";
    private String source = "";
    private long duration;

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public long getDataSize() {
        return new File(path.isEmpty() ? source : path).length();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Copies the clip to a local file. */
    public void getSoundToFile(String path, TIMCallBack callback) {
        TIMManager.copyFile(this.path.isEmpty() ? source : this.path, path, callback);
    }

    /** What the receiver gets: no local path, an id, and the clip to fetch. */
    TIMSoundElem received() {
        TIMSoundElem copy = new TIMSoundElem();
        copy.source = path.isEmpty() ? source : path;
        copy.uuid = uuid.isEmpty() ? TIMManager.newId() + "_" + new File(copy.source).getName() : uuid;
        copy.duration = duration;
        return copy;
    }
}
