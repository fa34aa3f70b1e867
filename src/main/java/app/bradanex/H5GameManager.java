/*
 * Builds the sectioned game list for the H5 games page from JSON already cached in a preference
 * store. A lazily created process-wide instance keeps the application context and that store.
 * loadGames parses the cached games and categories, groups games by category, and puts a played
 * section from the stored PlayedGames ids and a hot section from is_hot games ahead of the
 * category sections. Nothing in this class writes the cache.
 */
package app.bradanex;

import android.content.Context;
import android.text.TextUtils;

import app.concurrent.PrefStore;
import app.concurrent.ThLogger;

import games.Game;
import games.GameCategory;
import games.GameSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.fenvaria.messenger.R;

public final class H5GameManager {

    public static final ThLogger logger = new ThLogger("H5GameController");
    /**
     * Maximum number of games kept in the hot section and in each category section; the played
     * section is not capped.
     */
    private static final int CATEGORY_GAMES_LIMIT = 18;

    public static H5GameManager instance;

    /**
     * Whether the games page is offered on the hub (title item, exit reminder): the remote config
     * switch H5GameEnabled, on unless the config turns it off.
     */
    public static boolean isGameEnabled() {
        String channel = com.welvelix.common.util.AppUtils.getChannel(app.concurrent.AppContextHolder.context);
        return remoteconfig.RemoteConfigManager.getInstance().evaluateBoolean(new config.ConfigKey("om", channel, new String[]{"H5GameEnabled"}), true);
    }

    /**
     * Double-checked locking so only the first caller creates the instance; it keeps the
     * application context, so the singleton does not hold on to an activity passed in.
     */
    public static H5GameManager getInstance(Context context) {
        if (instance == null) {
            synchronized (H5GameManager.class) {
                if (instance == null) {
                    instance = new H5GameManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Copies at most the first 18 entries into a new list, so 25 games give the first 18 and 5
     * games give all 5; a null list stays null.
     */
    public static ArrayList<Game> limitList(List<Game> list) {
        if (list == null) {
            return null;
        }
        ArrayList<Game> retList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i < CATEGORY_GAMES_LIMIT) {
                retList.add(list.get(i));
            }
        }
        return retList;
    }

    /**
     * Any missing required key makes getString throw, which is logged and turns the result into
     * null so callers skip that entry.
     */
    public static Game parseGame(JSONObject jsonObj) {
        Game game = null;
        try {
            game = new Game();
            game.id = jsonObj.getString("id");
            game.name = jsonObj.getString("name");
            game.categoryId = jsonObj.getString("category_id");
            // These reads keep nothing, but getString still throws when promotion_text or icon_url
            // is missing, so such games are dropped.
            jsonObj.getString("promotion_text");
            jsonObj.getString("icon_url");
            game.coverUrl = jsonObj.getString("cover_url");
            game.launchUrl = jsonObj.getString("launch_url");
            jsonObj.optString("provider");
            game.isHot = jsonObj.optBoolean("is_hot", false);
        } catch (JSONException e) {
            logger.logError("JSONException", e);
            game = null;
        }
        return game;
    }

    public final Context context;

    /**
     * Holds the Games, Categories and PlayedGames entries that loadGames reads.
     */
    public final PrefStore gameCache;

    public H5GameManager(Context appContext) {
        context = appContext;
        gameCache = new PrefStore("BradaNex");
    }

    public static final class EmptyMarker {
    }

    /**
     * Posted on the event bus when the cached game list has been refreshed.
     */
    public static final class GameItemsDataRefreshedEvent {
    }

    /**
     * Splits the stored PlayedGames string on commas, trims each id and drops blanks, so " a, ,b,"
     * gives [a, b]; no stored value gives an empty list, and the stored order is kept.
     */
    public ArrayList<String> loadPlayedGameIds() {
        String idsString = gameCache.getString(context, "PlayedGames", "");
        ArrayList<String> ids = new ArrayList<>();
        if (TextUtils.isEmpty(idsString)) {
            return ids;
        }
        String[] idArr = idsString.split(",");
        for (String gid: idArr) {
            gid = gid.trim();
            if (!TextUtils.isEmpty(gid)) {
                ids.add(gid);
            }
        }
        return ids;
    }

    public static final class GameManagerHolder {
        public GameManagerHolder() {
            throw null;
        }
    }

    /**
     * Result order: played games first if there are any, then hot games, then one section per
     * cached category in category order; empty played and hot sections are not added.
     */
    public ArrayList<GameSection> loadGames() {
        ArrayList<Game> gameList = new ArrayList<>();
        String gamesJson = "[]";
        try {
            gamesJson = gameCache.getString(context, "Games", gamesJson);
            JSONArray gamesArray = new JSONArray(gamesJson);
            for (int i = 0; i < gamesArray.length(); i++) {
                JSONObject obj = gamesArray.getJSONObject(i);
                Game game = parseGame(obj);
                if (game != null) {
                    gameList.add(game);
                }
            }
        } catch (JSONException e) {
            logger.logError("JSONException", e);
        }

        HashMap<String, GameCategory> categoryHashMap = new HashMap<>();
        ArrayList<GameCategory> categories = new ArrayList<>();
        try {
            String categoriesJson = "[]";
            categoriesJson = gameCache.getString(context, "Categories", categoriesJson);
            JSONArray categoriesArray = new JSONArray(categoriesJson);
            for (int i = 0; i < categoriesArray.length(); i++) {
                JSONObject obj = categoriesArray.getJSONObject(i);
                GameCategory gameCategory = null;
                // A category missing category_id or category_title is logged and skipped without
                // stopping the loop.
                try {
                    gameCategory = new GameCategory();
                    gameCategory.categoryId = obj.getString("category_id");
                    gameCategory.title = obj.getString("category_title");
                } catch (JSONException e) {
                    logger.logError("JSONException", e);
                    gameCategory = null;
                }
                if (gameCategory != null) {
                    categories.add(gameCategory);
                }
            }
        } catch (JSONException e) {
            logger.logError("JSONException", e);
        }

        for (GameCategory category : categories) {
            if (category != null) {
                categoryHashMap.put(category.categoryId, category);
            }
        }

        HashMap<String, GameSection> categoryGames = new HashMap<>();
        HashMap<String, Game> gamesMap = new HashMap<>();

        ArrayList<Game> hotGames = new ArrayList<>();
        for (Game game : gameList) {
            String categoryId = game.categoryId;
            GameSection section = null;
            // The first game of a category creates its section, titled from the category map or,
            // failing that, with the raw category id.
            if (categoryGames.containsKey(categoryId) && categoryGames.get(categoryId) != null) {
                section = categoryGames.get(categoryId);
            } else {
                GameCategory category = null;
                if (categoryHashMap.containsKey(categoryId)) {
                    category = categoryHashMap.get(categoryId);
                }
                String title = categoryId;
                if (category != null) {
                    title = category.title;
                }
                section = new GameSection(title, new ArrayList<Game>());
                categoryGames.put(categoryId, section);
            }
            if (section.games != null) {
                section.games.add(game);
            }
            // Indexes games by id so played ids can be resolved below; a repeated id keeps the
            // last game.
            gamesMap.put(game.id, game);
            if (game.isHot) {
                hotGames.add(game);
            }
        }

        ArrayList<String> playedGameIds = loadPlayedGameIds();
        ArrayList<Game> playedGames = new ArrayList<>();
        for (String gid : playedGameIds) {
            if (gamesMap.containsKey(gid)) {
                Game g = gamesMap.get(gid);
                playedGames.add(g);
            }
        }

        ArrayList<GameSection> gameSections = new ArrayList<>();
        if (playedGames.size() > 0) {
            GameSection playedSection = new GameSection(context.getString(R.string.text_played_games), playedGames);
            gameSections.add(playedSection);
        }
        if (hotGames.size() > 0) {
            GameSection hotSection = new GameSection(context.getString(R.string.text_hot_games), limitList(hotGames));
            gameSections.add(hotSection);
        }
        // Only categories in the cached category list produce a section, so games whose
        // category_id matches none appear only in the played or hot sections.
        for (GameCategory category : categories) {
            String categoryId = category.categoryId;
            if (categoryGames.containsKey(categoryId) && categoryGames.get(categoryId) != null) {
                GameSection section = categoryGames.get(categoryId);
                if (section != null) {
                    // Replaces the section's list with a capped copy, so a category with 30 games
                    // keeps its first 18.
                    section.games = limitList(section.games);
                    gameSections.add(section);
                }
            }
        }
        return gameSections;
    }
}
