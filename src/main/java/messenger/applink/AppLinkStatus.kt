/*
 * Holds an applink flag and optional detail; toString gives "Applink(x)" or "Unclassified".
 */
package messenger.applink

class AppLinkStatus(val detail: String?, val applink: Boolean) {

    override fun toString(): String =
        (if (applink) "Applink" else "Unclassified")
            .run { if (detail != null) "${this}($detail)" else this }

}
