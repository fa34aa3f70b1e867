/*
 * Pairs a section title with the list of games it shows; the list passed in is kept as is, not
 * copied.
 */
package games;

import java.util.ArrayList;

/**
 * A titled group of games shown as one section of the games list.
 */
public final class GameSection {
    public String title;
    public ArrayList<Game> games;

    public GameSection(String title, ArrayList<Game> games) {
        this.title = title;
        this.games = games;
    }
}
