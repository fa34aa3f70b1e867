/*
 * Names a list of key-value entries. The constructor keeps the caller's list object itself, so
 * later changes to that list show through.
 */
package model2;

import java.util.ArrayList;
import java.util.List;

public final class NamedEntryList {
    public final List<KeyValue> entries;
    public final String name;

    public NamedEntryList(String str, ArrayList<KeyValue> list) {
        this.name = str;
        this.entries = list;
    }
}
