package pinyin

import android.icu.text.Transliterator
import java.text.Normalizer

/**
 * Pinyin initials for sorting and indexing names: each Chinese character becomes the first letter
 * of its pinyin (through ICU's Han-Latin transliteration), every other character stays as it is.
 */
object PinyinUtils {

    private val hanToLatin: Transliterator by lazy { Transliterator.getInstance("Han-Latin") }

    @JvmStatic
    fun getShortPinyin(text: String?): String {
        if (text == null) return ""
        val sb = StringBuilder()
        var i = 0
        while (i < text.length) {
            val cp = text.codePointAt(i)
            val ch = String(Character.toChars(cp))
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                val latin = Normalizer.normalize(hanToLatin.transliterate(ch), Normalizer.Form.NFD)
                val initial = latin.firstOrNull { it.isLetter() && it.code < 128 }
                sb.append(initial ?: ch)
            } else {
                sb.append(ch)
            }
            i += Character.charCount(cp)
        }
        return sb.toString()
    }
}
