/*
 * Maps a stored theme name to its base theme.
 */
package xyz.fenvaria.messenger.shared.data.pojo

enum class BaseTheme(val themeName: String) {
    DAY_NIGHT("day_night"), ALWAYS_LIGHT("light"), ALWAYS_DARK("dark"), BLACK("black");

    companion object {
        /**
         * A null or unknown name falls back to DAY_NIGHT.
         */
        @JvmStatic
        fun fromName(name: String?): BaseTheme = values().firstOrNull { it.themeName == name } ?: DAY_NIGHT
    }
}
