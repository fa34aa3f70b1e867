/*
 * Lists the kinds of blacklist entry with their labels and icon.
 */
package xyz.fenvaria.messenger.shared.data.pojo

import xyz.fenvaria.messenger.R

/**
 * Kind of a blacklist entry; [ids] is what Blacklist.blacklistType stores.
 */
enum class BlacklistType(val ids: String, val tabName: Int, val stringRes: Int, val imageRes: Int) {
    OTHER("other", R.string.spam_blacklist, R.string.spam_blacklist, R.drawable.ic_vector_fun_unblock);

    companion object {
        /**
         * Unlike the other lookups this has no fallback: null or an unknown id returns null, so
         * callers must handle null.
         */
        @JvmStatic
        fun fromId(id: String?): BlacklistType? = entries.firstOrNull { it.ids == id }
    }
}
