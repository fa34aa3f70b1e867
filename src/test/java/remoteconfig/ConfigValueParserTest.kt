/*
 * Checks ConfigValueParser's fallbacks with a parser built on the number 50. If every ranged
 * choice leaves that number out, or every weight is zero, the default the caller passes must come
 * back.
 */
package remoteconfig

import org.json.JSONArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand

/** A remote config value with choices that pick nothing gives the caller's default. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ConfigValueParserTest {

    @Test
    fun rangedBooleanThatMissesTheUsersNumberGivesTheDefault() {
        // 50 lies outside both [0,9] and [10,19], so no choice applies and the default true is
        // returned instead of false.
        assertTrue(ConfigValueParser(50).parseBooleanOrDefault("false[0,9]|false[10,19]", true))
    }

    @Test
    fun weightsThatAllComeToZeroGiveTheDefault() {
        val parser = ConfigValueParser(50)
        // The default comes first in parseTimeOrDefault but last in parseStringArray. Both
        // defaults must be returned unchanged, since every weight is {0}.
        assertEquals(7L, parser.parseTimeOrDefault(7L, "1000{0}|2000{0}"))
        assertArrayEquals(arrayOf("d"), parser.parseStringArray(JSONArray(listOf("a{0}", "b{0}")), arrayOf("d")))
    }
}
