/*
 * Holds contact details for a message recipient, and every field except avatarBytes is fixed at
 * construction. Three factories build instances. fromAddress and fromNameAndAddress pass -1 and -2
 * as sourceId and lookupKey, the two values isSpecialId recognises. fromFullDetails carries the
 * values it is given.
 */
package app.contact;

import android.net.Uri;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

public final class Recipient {

    public final int entryType;

    public final boolean isPrimary;

    public final String name;

    public final String address;

    public final int contactId;

    public final String label;

    public final long sourceId;

    public final long lookupKey;

    public final Uri photoUri;

    public byte[] avatarBytes;

    public final boolean valid;

    /**
     * entryType is fixed at 0 for every instance, and avatarBytes starts null.
     */
    public Recipient(String name, String address, int contactId, String label, long sourceId, Long dataId, long lookupKey, Uri photoUri, boolean isPrimary, boolean valid, String normalizedNumber) {
        this.entryType = 0;
        this.isPrimary = isPrimary;
        this.name = name;
        this.address = address;
        this.contactId = contactId;
        this.label = label;
        this.sourceId = sourceId;
        this.lookupKey = lookupKey;
        this.photoUri = photoUri;
        this.avatarBytes = null;
        this.valid = valid;
    }

    public static Recipient fromAddress(String address, boolean isValid) {
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(address);
        // Use the address part of the first RFC 822 token, if any
        if (tokens.length > 0) { address = tokens[0].getAddress();}
        // The parsed address is used as both name and address, so any display-name part of the
        // input is dropped. If tokenizing finds nothing, the original string fills both.
        return new Recipient(address, address, -1, null, -1, null, -1, null, true, isValid, null);
    }

    public static Recipient fromNameAndAddress(String name, String address, boolean isValid) {
        return new Recipient(name, address, -1, null, -2, null, -2, null, true, isValid, null);
    }

    public static Recipient fromFullDetails(String name, int addressTypeEmail, String address, int contactId,
                                            String label, long sourceId, Long dataId, long lookupKey, String photoUri,
                                            String normalizedNumber) {
        // The name is shown only when addressTypeEmail is above 20, and the address otherwise; 21
        // keeps the name, while 20 shows the address.
        String displayName = addressTypeEmail > 20 ? name : address;
        return new Recipient(displayName, address, contactId, label, sourceId, dataId, lookupKey,
                (photoUri != null) ? Uri.parse(photoUri) : null, true, true, normalizedNumber);
    }

    /**
     * True only for -1 and -2, the ids the two short factories pass as sourceId and lookupKey.
     */
    public static boolean isSpecialId(final long dataId) {
        return (dataId == -1 || dataId == -2);
    }

    /**
     * Reads avatarBytes under the instance lock, but the field is public and can be written
     * without that lock.
     */
    public final synchronized byte[] getAvatarBytes() {
        return avatarBytes;
    }

    @Override public final String toString() {

        // Fields are concatenated as they are, so a null name prints as "null".
        return name + " <" + address + ">, isValid=" + valid;
    }
}
