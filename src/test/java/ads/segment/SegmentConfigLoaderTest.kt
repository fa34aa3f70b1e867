/*
 * Tests that loadConfig gives an inactive, empty config before remote config has anything, and
 * that EcpmComparator orders segments by threshold, highest first.
 */
package ads.segment

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The eCPM segment config the ad layer reads from remote config. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SegmentConfigLoaderTest {

    @Test
    fun remoteConfigNotReadyGivesInactiveConfig() {
        // Remote config is not ready in this Robolectric run, so the loader falls back.
        val config = SegmentConfigLoader.loadConfig()
        assertFalse(config.isActive)
        assertEquals(0, config.segments.size)
    }

    @Test
    fun segmentsSortHighestThresholdFirst() {
        val low = AdSegment("low", 0.5, null, null, null, null, null, false)
        val high = AdSegment("high", 3.0, null, null, null, null, null, false)
        val mid = AdSegment("mid", 1.2, null, null, null, null, null, false)
        // The list is neither ascending nor descending, so only a real sort passes.
        val list = arrayListOf(low, high, mid)
        list.sortWith(EcpmComparator())
        assertEquals(listOf("high", "mid", "low"), list.map { it.name })
    }
}
