/*
 * Holds one sticker group and its stickers, and can be put into a Parcel. writeToParcel and the
 * Parcel constructor share one field order: six strings, then isLocal as a byte, then the item
 * list. CREATOR rebuilds groups, and nested stickers go through StickerItemInfo.CREATOR. Any new
 * field must be added at the same place in both methods.
 */
package xyz.fenvaria.messenger.shared.data.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker group as the sticker JSON lists it (res/raw/sticker_*_info.json, "groups"): urls are
 * relative to the response's baseUrl.
 */
public class StickerGroupInfo implements Parcelable {
    public String guid;
    public String name;
    public String bannerUrl;
    public String iconUrl;
    public String thumbUrl;
    public String zipUrl;
    /** True for a group bundled with the app (zipUrl is then an assets:// path). */
    public boolean isLocal;
    /**
     * Starts as an empty list, not null.
     */
    public List<StickerItemInfo> items = new ArrayList<>();

    public StickerGroupInfo() {
    }

    /**
     * Reads guid, name, bannerUrl, iconUrl, thumbUrl, zipUrl, isLocal and items in exactly the
     * order writeToParcel wrote them; a mismatch shifts every later field.
     */
    protected StickerGroupInfo(Parcel in) {
        guid = in.readString();
        name = in.readString();
        bannerUrl = in.readString();
        iconUrl = in.readString();
        thumbUrl = in.readString();
        zipUrl = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only writes 1 or 0.
        isLocal = in.readByte() != 0;
        // A list written as null comes back null here, not empty; otherwise each sticker is
        // rebuilt through its own CREATOR.
        items = in.createTypedArrayList(StickerItemInfo.CREATOR);
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public List<StickerItemInfo> getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(name);
        dest.writeString(bannerUrl);
        dest.writeString(iconUrl);
        dest.writeString(thumbUrl);
        dest.writeString(zipUrl);
        // Stores the boolean as a single byte, 1 for true and 0 for false, matching the read in
        // the constructor.
        dest.writeByte((byte) (isLocal ? 1 : 0));
        // Writes each sticker through its writeToParcel, after all the group's own fields.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework, and by parents holding groups, to rebuild instances.
     */
    public static final Creator<StickerGroupInfo> CREATOR = new Creator<StickerGroupInfo>() {
        @Override
        public StickerGroupInfo createFromParcel(Parcel in) {
            return new StickerGroupInfo(in);
        }

        @Override
        public StickerGroupInfo[] newArray(int size) {
            return new StickerGroupInfo[size];
        }
    };
}
