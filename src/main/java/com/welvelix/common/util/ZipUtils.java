/*
 * Holds only a logger tagged "ZipUtils".
 */
package com.welvelix.common.util;

import app.concurrent.ThLogger;

public final class ZipUtils {

    public static final ThLogger LOG = new ThLogger("ZipUtils");
}
