/*
 * Holds one GIF category and can be put into a Parcel. writeToParcel writes key then name, and the
 * Parcel constructor reads them back in that same order through CREATOR, so the two methods must
 * change together.
 */
package xyz.fenvaria.messenger.shared.data.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GIF category: the key searched for and the name shown.
 */
public class GifTagItemInfo implements Parcelable {
    public String key;
    public String name;

    /**
     * Leaves key and name null until they are set.
     */
    public GifTagItemInfo() {
    }

    /**
     * The read order must match writeToParcel exactly, or key and name swap.
     */
    protected GifTagItemInfo(Parcel in) {
        key = in.readString();
        name = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<GifTagItemInfo> CREATOR = new Creator<GifTagItemInfo>() {
        @Override
        public GifTagItemInfo createFromParcel(Parcel in) {
            return new GifTagItemInfo(in);
        }

        @Override
        public GifTagItemInfo[] newArray(int size) {
            return new GifTagItemInfo[size];
        }
    };
}
