/*
 * Keeps a store key computed by j_2.g from the text UnityScar and the given type.
 */
package app.storage.keys;

import androidx.datastore.preferences.protobuf.j_2;

public final class UnityScarStore {

    public final String storeKey;

    public UnityScarStore(String type) {
        this.storeKey = j_2.g("UnityScar",  type);
    }
}
