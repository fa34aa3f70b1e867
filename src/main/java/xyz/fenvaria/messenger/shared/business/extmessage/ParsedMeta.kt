/*
 * Result of ExtMetaParser.parse: the type tag and the remaining '|' segments, in order.
 */
package xyz.fenvaria.messenger.shared.business.extmessage

data class ParsedMeta(val type: String, val args: List<String>)
