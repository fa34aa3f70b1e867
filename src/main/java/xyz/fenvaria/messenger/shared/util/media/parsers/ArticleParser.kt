package xyz.fenvaria.messenger.shared.util.media.parsers

/** The article viewer's key; this build has no article-parsing service, so it is empty. */
object ArticleParser {
    const val ARTICLE_API_KEY = ""
}
