/*
 * Holds an image URL, a name, a phone numbers string, a group flag, a timestamp and an unseen
 * message id, and flattens them to and from a Parcel. writeToParcel and the Parcel constructor
 * must agree on field order, and ParcelCreator, exposed as CREATOR, calls that constructor.
 */
package xyz.fenvaria.messenger.shared.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickMessage implements Parcelable {

    private String imageUrl;
    private String name;
    private String phoneNumbers;
    private boolean isGroup;
    private long timestamp;
    private long unSeenMessageId;


    public QuickMessage(String imageUrl, long unSeenMessageId,
                        String name, String phoneNumbers, long timestamp, boolean isGroup) {

        this.imageUrl = imageUrl;
        this.unSeenMessageId = unSeenMessageId;
        this.name = name;
        this.phoneNumbers = phoneNumbers;
        this.timestamp = timestamp;
        this.isGroup = isGroup;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<QuickMessage> CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        // Zero reports that no file descriptors are among the written contents.
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUnSeenMessageId() {
        return unSeenMessageId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumbers(String phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnSeenMessageId(long unSeenMessageId) {
        this.unSeenMessageId = unSeenMessageId;
    }

    @Override
    public String toString() {
        return "QuickMessage{" +
                "imageUrl='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                ", phoneNumbers='" + phoneNumbers + '\'' +
                ", timestamp=" + timestamp +
                ", unSeenMessageId=" + unSeenMessageId +
                ", isGroup=" + isGroup +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields go out as string, long, string, string, long, byte, and the Parcel
        // constructor reads them back in that order; reordering or adding a field on one side only
        // shifts every later value.
        dest.writeString(imageUrl);
        dest.writeLong(unSeenMessageId);
        dest.writeString(name);
        dest.writeString(phoneNumbers);
        dest.writeLong(timestamp);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isGroup ? 1 : 0));
    }

    public QuickMessage(Parcel in) {
        this.imageUrl = in.readString();
        this.unSeenMessageId = in.readLong();
        this.name = in.readString();
        this.phoneNumbers = in.readString();
        this.timestamp = in.readLong();
        // Any nonzero byte reads back as true, so a written 1 restores isGroup as true.
        this.isGroup = in.readByte() != 0;
    }
}
