/*
 * Holds one auto-reply's fields. The first field is given 0 when a reply is added and the reply's
 * id when it is edited.
 */
package xyz.fenvaria.messenger.api.entity

class AutoReplyBody(val deviceId: Long, val type: String?, val pattern: String?, val response: String?)
