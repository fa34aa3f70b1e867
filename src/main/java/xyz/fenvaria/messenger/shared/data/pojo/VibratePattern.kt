/*
 * Maps a stored vibration setting value to a timing pattern. Each pattern alternates wait and
 * vibrate durations in milliseconds, starting with a wait, as Android vibration waveforms expect.
 */
package xyz.fenvaria.messenger.shared.data.pojo

enum class VibratePattern(val value: String, val pattern: LongArray?) {
    /**
     * DEFAULT and OFF carry no timings of their own, so pattern is null for both.
     */
    DEFAULT("vibrate_default", null),
    OFF("vibrate_off", null),
    TWO_LONG("vibrate_two_long", longArrayOf(0, 1000, 500, 1000)),
    /**
     * For example 0, 200, 100, 200 means start at once, vibrate 200 ms, pause 100 ms and vibrate
     * 200 ms, so it ends after 500 ms.
     */
    TWO_SHORT("vibrate_two_short", longArrayOf(0, 200, 100, 200)),
    THREE_SHORT("vibrate_three_short", longArrayOf(0, 200, 100, 200, 100, 200)),
    ONE_SHORT_ONE_LONG("vibrate_one_short_one_long", longArrayOf(0, 200, 100, 1000)),
    ONE_LONG_ONE_SHORT("vibrate_one_long_one_short", longArrayOf(0, 1000, 100, 200)),
    ONE_SHORT("vibrate_one_short", longArrayOf(0, 200)),
    ONE_LONG("vibrate_one_long", longArrayOf(0, 1000)),
    ONE_EXTRA_LONG("vibrate_one_extra_long", longArrayOf(0, 2000)),
    TWO_SHORT_ONE_LONG("vibrate_two_short_one_long", longArrayOf(0, 200, 100, 200, 100, 1000)),
    ONE_LONG_ONE_SHORT_ONE_LONG("vibrate_one_long_one_short_one_long", longArrayOf(0, 1000, 100, 200, 100, 1000));

    companion object {
        /**
         * A null or unknown value falls back to DEFAULT.
         */
        @JvmStatic
        fun fromValue(value: String?): VibratePattern = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
