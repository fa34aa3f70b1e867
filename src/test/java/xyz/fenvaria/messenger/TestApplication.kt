package xyz.fenvaria.messenger

import android.app.Application
import app.concurrent.ThLogger
import com.velvotra.core.AdsManager
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity
import com.welvelix.social.h5game.ui.activity.BradaNexActivity
import com.welvelix.social.h5game.ui.activity.H5GameLaunchActivity

/**
 * The tests' Application. It registers the log tags of the classes the tests reach, as
 * MessengerApplication does (whose onCreate needs classes still out of the build), so that their
 * ThLogger.forClass loggers exist.
 */
class TestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Android's runtime always has a default uncaught-exception handler, Robolectric's JVM none. Crashlytics
        // hands an uncaught exception on to it, or exits the process when there is none: that would end the test
        // JVM when Firebase Sessions' client, whose bound service Robolectric gives no binder, throws.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
        }
        ThLogger.registerTag(AdsManager::class.java, "260B1C")
        ThLogger.registerTag(RuntimePermissionGuideActivity::class.java, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316")
        ThLogger.registerTag(BradaNexActivity::class.java, "2F5A2805320205260C1B0D290E021E")
        ThLogger.registerTag(H5GameLaunchActivity::class.java, "2F5A280532023A061A01073726151306190D2B1E")
        ThLogger.registerTag(chat2.ChatApiClient::class.java, "24070E101E171F240306013113")
        ThLogger.registerTag(com.welvelix.chatai.ui.activity.ChatAndMessageActivity::class.java, "24070E101E09122A0A1C173E0013260C1B0D290E021E")
        ThLogger.registerTag(rewardedads.RewardedAdController::class.java, "350A18052D0313032E0B27300902150003083A15")
        ThLogger.registerTag(app.assistant.ExpertFragment::class.java, "22171F012D1330150E08093A0902")
        ThLogger.registerTag(com.welvelix.social.main.ui.activity.PrivacyPolicyActivity::class.java, "371D06123E040F3700030D3C1E37041B061236130F")
        ThLogger.registerTag(permissions.RuntimePermissionHelper::class.java, "351A0110360A13370A1D093614050E00012C3A0B06021D")
    }
}
