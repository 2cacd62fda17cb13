/*
 * Pairs a picked item's content Uri with its file path and passes both between components as a
 * Parcelable. The parcel constructor reads the fields in the order writeToParcel writes them: uri
 * first, then path.
 */
package com.galnovo.main.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A photo or video picked for a new post: its content uri and its file path. */
public class FeedPublishItemData implements Parcelable {
    private Uri uri;
    private String path;

    public FeedPublishItemData(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    /**
     * The order must match writeToParcel; changing one side without the other swaps or corrupts
     * the fields on read.
     */
    protected FeedPublishItemData(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The uri travels as a nested Parcelable and is given the same flags.
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedPublishItemData> CREATOR = new Creator<FeedPublishItemData>() {
        @Override
        public FeedPublishItemData createFromParcel(Parcel in) {
            return new FeedPublishItemData(in);
        }

        @Override
        public FeedPublishItemData[] newArray(int size) {
            return new FeedPublishItemData[size];
        }
    };
}
