/*
 * Rebuilds QuickMessage instances through QuickMessage's Parcel constructor and makes QuickMessage
 * arrays of the requested length; QuickMessage.CREATOR is an instance.
 */
package xyz.fenvaria.messenger.shared.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new QuickMessage(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new QuickMessage[i];
    }
}
