/*
 * An immutable pair of an id and a display name, both fixed at construction.
 */
package feedback;

/**
 * One feedback type the user can pick: its id and the text shown for it.
 */
public class TagItem {
    public final String id;
    public final String name;

    public TagItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
