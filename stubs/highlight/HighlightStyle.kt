// Stand-in for the text-highlight library, which no registry serves: a pattern with the style its
// matches get, and the TextView extension that applies it.
package highlight

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import java.util.regex.Pattern

class HighlightStyle(val pattern: Pattern) {
    var defColor: Int = Color.YELLOW
    var defAlpha: Float = 1f
    var defHighColor: Boolean = true
    var defUnderline: Boolean = false
}

fun TextView.highlight(style: HighlightStyle) {
    val source = text ?: return
    val spannable = SpannableString(source)
    val matcher = style.pattern.matcher(source)
    val background = Color.argb((style.defAlpha * 255).toInt(), Color.red(style.defColor),
        Color.green(style.defColor), Color.blue(style.defColor))
    while (matcher.find()) {
        if (matcher.start() == matcher.end()) continue
        val start = matcher.start()
        val end = matcher.end()
        spannable.setSpan(BackgroundColorSpan(background), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (style.defHighColor) {
            spannable.setSpan(ForegroundColorSpan(style.defColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (style.defUnderline) {
            spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = spannable
}
