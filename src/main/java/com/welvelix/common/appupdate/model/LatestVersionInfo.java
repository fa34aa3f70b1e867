/*
 * Holds one version description and carries it through a Parcel. writeToParcel and the Parcel
 * constructor handle the fifteen fields in the same order, with booleans as 1 or 0 ints and
 * updateMode by name. CREATOR joins them for Android's unparceling.
 */
package com.welvelix.common.appupdate.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The latest app version as remote config describes it; passed to the update dialog in its arguments. */
public final class LatestVersionInfo implements Parcelable {
    public boolean isForce;
    public boolean isDismissable;
    public long versionCode;
    public String versionName;
    public long size;
    public boolean isSilent;
    /**
     * A null array is written as null and comes back as null from createStringArray.
     */
    public String[] releaseNotes;
    public UpdateMode updateMode;
    public String packageName;
    public int publishTime;
    public boolean isNotify;
    public String title;
    public String description;
    public boolean isBeta;
    public String downloadUrl;

    /**
     * Leaves every field at its Java default (false, 0 or null) for the caller to fill.
     */
    public LatestVersionInfo() {
    }

    /**
     * This constructor is package-private and reached through CREATOR. Reads must keep the write
     * order exactly, since a Parcel carries no field names.
     */
    LatestVersionInfo(Parcel in) {
        isForce = in.readInt() != 0;
        isDismissable = in.readInt() != 0;
        versionCode = in.readLong();
        versionName = in.readString();
        size = in.readLong();
        isSilent = in.readInt() != 0;
        releaseNotes = in.createStringArray();
        String mode = in.readString();
        // Only null needs checking because writeToParcel writes either null or a constant's name;
        // valueOf would throw on null.
        updateMode = mode == null ? null : UpdateMode.valueOf(mode);
        packageName = in.readString();
        publishTime = in.readInt();
        isNotify = in.readInt() != 0;
        title = in.readString();
        description = in.readString();
        isBeta = in.readInt() != 0;
        downloadUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isForce ? 1 : 0);
        dest.writeInt(isDismissable ? 1 : 0);
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        dest.writeLong(size);
        dest.writeInt(isSilent ? 1 : 0);
        dest.writeStringArray(releaseNotes);
        // The mode is written by name, not ordinal, so reordering UpdateMode constants keeps
        // parcels readable, while renaming one does not.
        dest.writeString(updateMode == null ? null : updateMode.name());
        dest.writeString(packageName);
        dest.writeInt(publishTime);
        dest.writeInt(isNotify ? 1 : 0);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(isBeta ? 1 : 0);
        dest.writeString(downloadUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LatestVersionInfo> CREATOR = new Creator<LatestVersionInfo>() {
        @Override
        public LatestVersionInfo createFromParcel(Parcel in) {
            return new LatestVersionInfo(in);
        }

        @Override
        public LatestVersionInfo[] newArray(int size) {
            return new LatestVersionInfo[size];
        }
    };
}
