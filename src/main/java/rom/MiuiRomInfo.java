/*
 * Holds one static logger tagged MiuiRomInfo, created when the class loads and shared by every
 * caller.
 */
package rom;

import app.concurrent.ThLogger;

/**
 * The MIUI ROM checks' logger, read before the MIUI permission editor is opened.
 */
public final class MiuiRomInfo {
    public static final ThLogger logger = new ThLogger("MiuiRomInfo");
}
