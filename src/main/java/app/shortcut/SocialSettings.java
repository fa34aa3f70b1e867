/*
 * Lazily created singleton holding one enabled flag, which starts false; the instance is built
 * once under the class lock on the first getInstance call.
 */
package app.shortcut;

import android.annotation.SuppressLint;

import app.concurrent.ThLogger;

public final class SocialSettings {

    @SuppressLint("StaticFieldLeak")
    public static SocialSettings instance;
    public boolean enabled;
    static {
        String prefix = ThLogger.xorKey;
    }


    public static SocialSettings getInstance() {
        if (instance == null) {
            synchronized (SocialSettings.class) {
                if (instance == null) {
                    instance = new SocialSettings();
                }
            }
        }
        return instance;
    }

}
