/*
 * Rebuilds a Firebase RemoteMessage from a SafeParcel-encoded Parcel. It reads field headers up to
 * the object end given by validateObjectHeader, keeps the bundle field and skips every other
 * field. ensureAtEnd then checks that reading stopped exactly at that end. If no bundle field
 * appears, the message gets a null bundle.
 */
package app.topic;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;

public class BundleParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // field id 2 carries the bundle, everything else is skipped
            if ((65535 & readHeader) != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new RemoteMessage(bundle);
    }

    @Override
    public Object[] newArray(int n) {
        // Supplies the typed RemoteMessage array that Parcelable array reading needs.
        return new RemoteMessage[n];
    }
}
