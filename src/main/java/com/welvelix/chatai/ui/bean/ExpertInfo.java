/*
 * Carries one expert's fields and moves them through a Parcel. The Parcel constructor reads the
 * six fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances from
 * intents or bundles.
 */
package com.welvelix.chatai.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One AI expert of the expert list: its key (system role type id), title, greeting, card colour,
 * whether it is for pro users, and its suggested questions.
 */
public class ExpertInfo implements Parcelable {

    public String name;
    public String title;
    public String greeting;
    public String bgColor;
    public boolean isPro;
    /**
     * The constructor keeps the caller's list reference; after unparceling the list is always a
     * fresh ArrayList.
     */
    public List<String> suggestions;

    public ExpertInfo(String name, String title, String greeting, String bgColor, boolean isPro,
                      List<String> suggestions) {
        this.name = name;
        this.title = title;
        this.greeting = greeting;
        this.bgColor = bgColor;
        this.isPro = isPro;
        this.suggestions = suggestions;
    }

    /**
     * Reads must stay in writeToParcel's order; moving one read shifts every later field.
     */
    protected ExpertInfo(Parcel in) {
        name = in.readString();
        title = in.readString();
        greeting = in.readString();
        bgColor = in.readString();
        // The flag is written as 1 or 0, and any non-zero byte reads back as true.
        isPro = in.readByte() != 0;
        suggestions = new ArrayList<>();
        in.readStringList(suggestions);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(greeting);
        dest.writeString(bgColor);
        dest.writeByte((byte) (isPro ? 1 : 0));
        dest.writeStringList(suggestions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild an ExpertInfo, or an array of them, from
     * a Parcel.
     */
    public static final Creator<ExpertInfo> CREATOR = new Creator<ExpertInfo>() {
        @Override
        public ExpertInfo createFromParcel(Parcel in) {
            return new ExpertInfo(in);
        }

        @Override
        public ExpertInfo[] newArray(int size) {
            return new ExpertInfo[size];
        }
    };
}
