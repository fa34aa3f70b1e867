/*
 * Maps a stored swipe action value to its option.
 */
package xyz.fenvaria.messenger.shared.data.pojo

enum class SwipeOption(val rep: String) {
    NONE("none"), ARCHIVE("archive"), DELETE("delete"), READ("read"), PIN("pin");

    companion object {
        /**
         * A null or unknown value gives ARCHIVE, not NONE.
         */
        @JvmStatic
        fun fromRep(rep: String?): SwipeOption = values().firstOrNull { it.rep == rep } ?: ARCHIVE
    }
}
