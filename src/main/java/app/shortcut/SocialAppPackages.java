/*
 * Fixed table of package names that SocialLoadManager treats as social apps: a launcher app found
 * in this list gets value type 1 and a usage row when it is first registered. The shared instance
 * copies the table into a list so that lookups can use contains.
 */
package app.shortcut;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Collections;

public final class SocialAppPackages {

    public static final String[] socialPackageNames;

    @SuppressLint("StaticFieldLeak")
    public static SocialAppPackages instance;
    public final ArrayList packageNames;
    static {
        // One name appears twice in the table; contains() lookups give the same result either way.
        socialPackageNames = new String[] {
                "com.facebook.mlite", "com.facebook.katana", "hoahong.facebook.messenger",
                "com.instagram.android", "com.facebook.lite", "com.whatsapp",
                "kik.android", "com.twitter.android", "jp.naver.line.android",
                "com.tencent.mm", "com.snapchat.android", "com.sgiggle.production",
                "com.alibaba.android.rimet", "com.zhiliaoapp.musically", "com.facebook.orca",
                "com.viber.voip", "org.telegram.messenger", "com.whatsapp.w4b",
                "jp.naver.line.android", "com.linecorp.lineat.android", "com.google.android.gm",
        };
    }

    public SocialAppPackages() {
        super();
        this.packageNames = new ArrayList();
        Collections.addAll(this.packageNames, SocialAppPackages.socialPackageNames);
    }

}
