package banner;

/** The class the banner module's log tag is registered under. */
public final class ThLogTarget {
}
