/*
 * A mutable holder of a category id and title, set after construction.
 */
package games;

/**
 * A game category from the cached "Categories" JSON: its id and shown title.
 */
public final class GameCategory {
    public String categoryId;
    public String title;
}
