/*
 * Keeps one static logger tagged AppUpdate, created once when the class loads.
 */
package updates;

import app.concurrent.ThLogger;

/** The app-update module's logger. */
public final class UpdateUtils {
    public static final ThLogger logger = new ThLogger("AppUpdate");
}
