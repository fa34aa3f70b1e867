package xyz.fenvaria.messenger.model

import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * The media messages of one month ("yyyy-MM") in the search page's media results.
 */
class SearchMediaInfo(val date: String, val messages: List<Message>)
