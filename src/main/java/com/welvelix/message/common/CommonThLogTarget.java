package com.welvelix.message.common;

/** The class the common module's log tag is registered under. */
public final class CommonThLogTarget {
}
