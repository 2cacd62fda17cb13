/*
 * Carries the matched viewer's id, avatar, name, gender and age into the host's match screen by
 * parcelling. The setters fill it. writeToParcel flattens the five fields as three strings and
 * then two ints. CREATOR rebuilds the bean through the protected constructor, which reads the
 * fields back in the same order.
 */
package com.galnovo.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audience of a MatchV2 pairing (IM action 20), passed to MatchV2AnchorActivity as "matchV2ParamAnc".
 */
public class MatchV2AnchorParam implements Parcelable {
    private String audienceId;
    private String audienceAvatar;
    private String audienceName;
    /**
     * Gender and age are ints with no range check; a value that was never set parcels and
     * unparcels as 0.
     */
    private int audienceGender;
    private int audienceAge;

    public MatchV2AnchorParam() {
    }

    /**
     * The read order must match writeToParcel field for field. Swapping gender and age, for
     * example, raises no error because both are ints; their values would simply trade places.
     */
    protected MatchV2AnchorParam(Parcel in) {
        audienceId = in.readString();
        audienceAvatar = in.readString();
        audienceName = in.readString();
        audienceGender = in.readInt();
        audienceAge = in.readInt();
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public String getAudienceAvatar() {
        return audienceAvatar;
    }

    public void setAudienceAvatar(String audienceAvatar) {
        this.audienceAvatar = audienceAvatar;
    }

    public String getAudienceName() {
        return audienceName;
    }

    public void setAudienceName(String audienceName) {
        this.audienceName = audienceName;
    }

    public int getAudienceGender() {
        return audienceGender;
    }

    public void setAudienceGender(int audienceGender) {
        this.audienceGender = audienceGender;
    }

    public int getAudienceAge() {
        return audienceAge;
    }

    public void setAudienceAge(int audienceAge) {
        this.audienceAge = audienceAge;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audienceId);
        dest.writeString(audienceAvatar);
        dest.writeString(audienceName);
        dest.writeInt(audienceGender);
        dest.writeInt(audienceAge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public, static, final and named CREATOR, which Android requires in order to find the factory
     * when unparcelling.
     */
    public static final Creator<MatchV2AnchorParam> CREATOR = new Creator<MatchV2AnchorParam>() {
        @Override
        public MatchV2AnchorParam createFromParcel(Parcel in) {
            return new MatchV2AnchorParam(in);
        }

        @Override
        public MatchV2AnchorParam[] newArray(int size) {
            return new MatchV2AnchorParam[size];
        }
    };
}
