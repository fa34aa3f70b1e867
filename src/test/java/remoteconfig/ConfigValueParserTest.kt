package remoteconfig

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
        assertTrue(ConfigValueParser(50).parseBooleanOrDefault("false[0,9]|false[10,19]", true))
    }
}
