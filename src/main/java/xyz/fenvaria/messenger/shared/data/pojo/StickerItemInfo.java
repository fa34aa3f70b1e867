/*
 * Holds one sticker and can be put into a Parcel. The fields path, url and groupGuid are written
 * and read in that order, with CREATOR rebuilding instances, including the items nested in a
 * StickerGroupInfo.
 */
package xyz.fenvaria.messenger.shared.data.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sticker of a group: its file inside the unzipped group (path) and its online picture (url,
 * relative to the response's baseUrl).
 */
public class StickerItemInfo implements Parcelable {
    public String path;
    public String url;
    /** The guid of the group this sticker belongs to. */
    public String groupGuid;

    /**
     * Leaves all three fields null.
     */
    public StickerItemInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes, or the fields shift.
     */
    protected StickerItemInfo(Parcel in) {
        path = in.readString();
        url = in.readString();
        groupGuid = in.readString();
    }

    /**
     * groupGuid has no getter; code reads the field directly.
     */
    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // groupGuid travels with each sticker, so it survives even when the sticker is parceled on
        // its own.
        dest.writeString(path);
        dest.writeString(url);
        dest.writeString(groupGuid);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<StickerItemInfo> CREATOR = new Creator<StickerItemInfo>() {
        @Override
        public StickerItemInfo createFromParcel(Parcel in) {
            return new StickerItemInfo(in);
        }

        @Override
        public StickerItemInfo[] newArray(int size) {
            return new StickerItemInfo[size];
        }
    };
}
