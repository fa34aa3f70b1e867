/*
 * Stateless helpers that build strings, split text by regex and pass messages to error lists and
 * loggers; helpers taking a StringBuilder append into the caller's builder.
 */
package androidx.activity

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.sdk.o_2
import com.smaato.sdk.video.vast.parser.ParseError
import app.concurrent.ThLogger
import xyz.fenvaria.messenger.api.implementation.Account

/**
 * String building helpers.
 */
object j0 {
    /**
     * Throws if deviceId is null or not a decimal number; "42" gives 42L.
     */
    fun a(account: Account) = account.deviceId!!.toLong()

    /**
     * The Int constructor only sets capacity, so a is not part of the text: b(16, "x", 3, "y")
     * returns "x3y".
     */
    fun b(a: Int, b: String, c: Int, d: String): String {
        return StringBuilder(a).append(b).append(c).append(d).toString()
    }

    fun c(rv: RecyclerView, sb: StringBuilder): String {
        sb.append(rv.exceptionLabel())
        return sb.toString()
    }

    fun d(a: String, b: Int, c: String, d: Int, e: String): String {
        return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    }

    fun e(a: String, frag: Fragment, b: String): String {
        return StringBuilder(a).append(frag).append(b).toString()
    }

    /**
     * Appends into sb itself, so the caller's builder keeps the added text.
     */
    fun f(sb: StringBuilder, prefix: String, c: Char): String {
        sb.append(prefix).append(c)
        return sb.toString()
    }

    fun g(sb: StringBuilder, value: Boolean, suffix: String): String {
        sb.append(value).append(suffix)
        return sb.toString()
    }

    fun h(a: String): StringBuilder {
        return StringBuilder().append(a)
    }

    fun i(a: String, b: Int, c: String, d: Int, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    /**
     * A limit of 0 means no limit and a negative one throws; j(",", "a,b,c", 2) gives ["a",
     * "b,c"].
     */
    fun j(pattern: String, input: String, limit: Int): List<String> {
        return Regex(pattern).split(input, limit)
    }

    fun k(message: String, cause: Exception, tag: String, errors: MutableList<ParseError>) {
        errors.add(ParseError.buildFrom(tag, Exception(message, cause)))
    }

    /**
     * The message and tag are joined with no separator.
     */
    fun l(message: String, tag: String, logger: o_2, level: String) {
        logger.a(level, message + tag)
    }

    fun m(sb: StringBuilder, message: String, logger: ThLogger) {
        sb.append(message)
        logger.logDebug(sb.toString())
    }
}
