/*
 * Maps each character of a name through an ICU transform chain. A Han character keeps only the
 * lowercased first letter of its Latin form, and the transform is created lazily, once, for the
 * whole object.
 */
package pinyin

import android.icu.text.Transliterator

/**
 * Pinyin of contact names, for sorting and the fast-scroll letter: each Chinese character becomes
 * the first letter of its pinyin, other characters stay as they are.
 */
object PinyinUtils {

    /**
     * Built on first use. It is null when the device's ICU lacks the Han-Latin transform, and then
     * Han characters pass through unchanged.
     */
    private val hanToLatin: Transliterator? by lazy {
        try {
            Transliterator.getInstance("Han-Latin; Latin-ASCII")
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun getShortPinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val result = StringBuilder()
        for (c in text) {
            // c.code is a single UTF-16 unit, so a Han character outside the BMP arrives as two
            // surrogates whose script is not HAN, and both are kept as they are.
            if (Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN) {
                val latin = hanToLatin?.transliterate(c.toString())?.trim()
                // Falls back to the Han character itself when the transform is missing or yields
                // an empty string.
                result.append(latin?.firstOrNull()?.lowercaseChar() ?: c)
            } else {
                result.append(c)
            }
        }
        return result.toString()
    }
}
