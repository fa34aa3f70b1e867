// Stand-in for the article-viewer library (reader view of a web page), which no registry serves: the page opens in the browser.
package xyz.fenvaria.android.article

import android.content.Context
import android.content.Intent
import android.net.Uri

class ArticleIntent private constructor(val theme: Int, val textSize: Int) {

    fun launchUrl(context: Context?, uri: Uri) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    class Builder(private val context: Context?, private val apiKey: String) {
        private var theme = 1
        private var textSize = 0

        fun setTheme(theme: Int): Builder = apply { this.theme = theme }

        fun setTextSize(textSize: Int): Builder = apply { this.textSize = textSize }

        fun build(): ArticleIntent = ArticleIntent(theme, textSize)

        fun launchUrl(context: Context?, uri: Uri) = build().launchUrl(context, uri)
    }
}
