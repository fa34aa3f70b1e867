/*
 * A plain mutable holder of one game's fields, all filled after construction.
 */
package games;

/**
 * One H5 game as parsed from the cached "Games" JSON by H5GameManager.
 */
public final class Game {
    public String id;
    public String name;
    public String categoryId;
    public String coverUrl;
    public String launchUrl;
    public boolean isHot;
}
