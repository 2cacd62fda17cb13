package app.topic;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.topic.u_2;

public class BundleParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int validateObjectHeader = r4.b_2.n(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // field id 2 carries the bundle, everything else is skipped
            if ((65535 & readHeader) != 2) {
                r4.b_2.m(parcel, readHeader);
            } else {
                bundle = r4.b_2.a(parcel, readHeader);
            }
        }
        r4.b_2.g(parcel, validateObjectHeader);
        return new u_2(bundle);
    }

    @Override
    public Object[] newArray(int n) {
        return new u_2[n];
    }
}
