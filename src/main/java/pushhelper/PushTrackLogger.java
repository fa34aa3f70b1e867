/*
 * Holds one shared ThLogger, tagged "PushTrackHelper", for push tracking code to log through.
 */
package pushhelper;

import app.concurrent.ThLogger;

public final class PushTrackLogger {

    public static final ThLogger logger = new ThLogger("PushTrackHelper");

}
