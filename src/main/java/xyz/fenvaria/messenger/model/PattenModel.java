/*
 * Each constant carries its label string. The two factories give the choices per list: all three
 * for private contacts, and only Contact and Number for the blacklist.
 */
package xyz.fenvaria.messenger.model;

import java.util.Arrays;
import java.util.List;

import xyz.fenvaria.messenger.R;

/**
 * The ways to add a private or blocked contact: from a conversation, from the contacts, or by
 * typing a number.
 */
public enum PattenModel {
    Conversation(R.string.patten_conversation),
    Contact(R.string.patten_contact),
    Number(R.string.patten_number);

    private final int stringRes;
    private boolean check;

    PattenModel(int stringRes) {
        this.stringRes = stringRes;
    }

    public int getStringRes() {
        return stringRes;
    }

    public boolean isCheck() {
        return check;
    }

    public static List<PattenModel> initPrivatePatten() {
        // Arrays.asList gives a fixed-size list, so callers can't add or remove choices.
        return Arrays.asList(Conversation, Contact, Number);
    }

    public static List<PattenModel> initBlacklistPatten() {
        return Arrays.asList(Contact, Number);
    }
}
