/*
 * A plain bean filled from the config answer by a JSON parser. Every value is a private field
 * reached through a getter and setter pair, with three nested types for the language list, the tab
 * list and the phone length range. Nothing here validates a value or supplies a default. A missing
 * key leaves numbers at 0, booleans false, and lists or nested objects null, so callers must
 * expect null lists and a null range.
 */
package com.galnovo.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server config answered by Home.getConfig (parsed by LauncherActivity and UserSession): bottom tabs,
 * home languages, IM group and hint, upload cloud, match waiting times, video push and call quality
 * settings, and the phone number length range.
 */
public class ConfigBean {
    private String txImGroupId;
    private String imTip;
    private int videoCloudType;
    /**
     * Declared as ArrayList rather than List, so the parser must build that concrete type. The
     * getter returns the stored list itself, so a caller's changes show up in this bean.
     */
    private ArrayList<LanguagesBean> languages;
    private List<TabInfoBean> tabInfoList;
    /**
     * The wait and reply times are ints with no unit given in this class; a value of 0 means the
     * key was missing.
     */
    private int dpcAudienceWaitTime;
    private int dpcAnchorReplyTime;
    private int videoPushPreset;
    private int videoPushFps;
    private int videoPushBitrate;
    private int minVideoPushBitrate;
    /**
     * The setter is named setIsCloseSVC, which gives the writable property the key's name even
     * though the field is closeSVC. The getter follows the boolean is-prefix form.
     */
    private boolean closeSVC;
    /**
     * Read through getTrafficControlAlsoFocusOnRemote, a get-prefixed getter on a boolean; bean
     * rules accept this as well as the is-prefix.
     */
    private boolean trafficControlAlsoFocusOnRemote;
    /**
     * Kept as an int, like heartDetectIsOpen, so any value the server sends passes through
     * unchanged rather than being squeezed into true or false.
     */
    private int qualityDialogIsOpen;
    private int qualityDialogDetectTime;
    private int minGoodQualityRenderFps;
    private int minGoodQualityRecvFps;
    private int heartDetectIsOpen;
    /**
     * The two offline countdowns are long, unlike the int times above; their accessors sit after
     * the nested types at the end of the class.
     */
    private long anchorOfflineCountDownTime;
    private long audienceOfflineCountDownTime;
    private MobileLengthRange mobileLengthRange;

    public String getTxImGroupId() {
        return txImGroupId;
    }

    public void setTxImGroupId(String txImGroupId) {
        this.txImGroupId = txImGroupId;
    }

    public String getImTip() {
        return imTip;
    }

    public void setImTip(String imTip) {
        this.imTip = imTip;
    }

    public int getVideoCloudType() {
        return videoCloudType;
    }

    public void setVideoCloudType(int videoCloudType) {
        this.videoCloudType = videoCloudType;
    }

    public ArrayList<LanguagesBean> getLanguages() {
        return languages;
    }

    public void setLanguages(ArrayList<LanguagesBean> languages) {
        this.languages = languages;
    }

    public List<TabInfoBean> getTabInfoList() {
        return tabInfoList;
    }

    public void setTabInfoList(List<TabInfoBean> tabInfoList) {
        this.tabInfoList = tabInfoList;
    }

    public int getDpcAudienceWaitTime() {
        return dpcAudienceWaitTime;
    }

    public void setDpcAudienceWaitTime(int dpcAudienceWaitTime) {
        this.dpcAudienceWaitTime = dpcAudienceWaitTime;
    }

    public int getDpcAnchorReplyTime() {
        return dpcAnchorReplyTime;
    }

    public void setDpcAnchorReplyTime(int dpcAnchorReplyTime) {
        this.dpcAnchorReplyTime = dpcAnchorReplyTime;
    }

    public int getVideoPushPreset() {
        return videoPushPreset;
    }

    public void setVideoPushPreset(int videoPushPreset) {
        this.videoPushPreset = videoPushPreset;
    }

    public int getVideoPushFps() {
        return videoPushFps;
    }

    public void setVideoPushFps(int videoPushFps) {
        this.videoPushFps = videoPushFps;
    }

    public int getVideoPushBitrate() {
        return videoPushBitrate;
    }

    public void setVideoPushBitrate(int videoPushBitrate) {
        this.videoPushBitrate = videoPushBitrate;
    }

    public int getMinVideoPushBitrate() {
        return minVideoPushBitrate;
    }

    public void setMinVideoPushBitrate(int minVideoPushBitrate) {
        this.minVideoPushBitrate = minVideoPushBitrate;
    }

    /** JSON key "isCloseSVC". */
    public boolean isCloseSVC() {
        return closeSVC;
    }

    public void setIsCloseSVC(boolean closeSVC) {
        this.closeSVC = closeSVC;
    }

    public boolean getTrafficControlAlsoFocusOnRemote() {
        return trafficControlAlsoFocusOnRemote;
    }

    public void setTrafficControlAlsoFocusOnRemote(boolean trafficControlAlsoFocusOnRemote) {
        this.trafficControlAlsoFocusOnRemote = trafficControlAlsoFocusOnRemote;
    }

    public int getQualityDialogIsOpen() {
        return qualityDialogIsOpen;
    }

    public void setQualityDialogIsOpen(int qualityDialogIsOpen) {
        this.qualityDialogIsOpen = qualityDialogIsOpen;
    }

    public int getQualityDialogDetectTime() {
        return qualityDialogDetectTime;
    }

    public void setQualityDialogDetectTime(int qualityDialogDetectTime) {
        this.qualityDialogDetectTime = qualityDialogDetectTime;
    }

    public int getMinGoodQualityRenderFps() {
        return minGoodQualityRenderFps;
    }

    public void setMinGoodQualityRenderFps(int minGoodQualityRenderFps) {
        this.minGoodQualityRenderFps = minGoodQualityRenderFps;
    }

    public int getMinGoodQualityRecvFps() {
        return minGoodQualityRecvFps;
    }

    public void setMinGoodQualityRecvFps(int minGoodQualityRecvFps) {
        this.minGoodQualityRecvFps = minGoodQualityRecvFps;
    }

    public int getHeartDetectIsOpen() {
        return heartDetectIsOpen;
    }

    public void setHeartDetectIsOpen(int heartDetectIsOpen) {
        this.heartDetectIsOpen = heartDetectIsOpen;
    }

    public MobileLengthRange getMobileLengthRange() {
        return mobileLengthRange;
    }

    public void setMobileLengthRange(MobileLengthRange mobileLengthRange) {
        this.mobileLengthRange = mobileLengthRange;
    }

    /** A home list language tab; id is numeric (Home.GetNewHot's language, 0 = all). */
    public static class LanguagesBean implements Serializable {
        /**
         * The id is held as a String, so 0 arrives as the text "0" and callers compare or parse it
         * as text. Implementing Serializable lets instances, and an ArrayList of them, go through
         * Java serialization.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** A bottom tab of MainActivity: tabId 1001..1008, shown when showState is 1. */
    public static class TabInfoBean {
        /**
         * tabId and showState are stored without a range check, so a value outside what callers
         * expect is kept as is.
         */
        private int tabId;
        private int showState;
        private boolean defaultShow;

        public int getTabId() {
            return tabId;
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public int getShowState() {
            return showState;
        }

        public void setShowState(int showState) {
            this.showState = showState;
        }

        /** JSON key "isDefaultShow". */
        public boolean isDefaultShow() {
            return defaultShow;
        }

        /**
         * setIsDefaultShow names the writable property after the isDefaultShow key, the same
         * pattern as setIsCloseSVC.
         */
        public void setIsDefaultShow(boolean defaultShow) {
            this.defaultShow = defaultShow;
        }
    }

    /** Allowed length of a phone number, in digits. */
    public static class MobileLengthRange {
        /**
         * min and max are not checked against each other. Each is 0 when the range object arrives
         * without it, and the whole object is null when the key is absent.
         */
        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    public long getAnchorOfflineCountDownTime() {
        return anchorOfflineCountDownTime;
    }

    public void setAnchorOfflineCountDownTime(long anchorOfflineCountDownTime) {
        this.anchorOfflineCountDownTime = anchorOfflineCountDownTime;
    }

    public long getAudienceOfflineCountDownTime() {
        return audienceOfflineCountDownTime;
    }

    public void setAudienceOfflineCountDownTime(long audienceOfflineCountDownTime) {
        this.audienceOfflineCountDownTime = audienceOfflineCountDownTime;
    }
}
