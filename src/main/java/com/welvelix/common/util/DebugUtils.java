package com.welvelix.common.util;

/** The class the debug helpers' log tag is registered under. */
public final class DebugUtils {
}
