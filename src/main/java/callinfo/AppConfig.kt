/*
 * The host implements the five abstract members; the icon, country code and refresh have defaults,
 * and countryCode follows getRegion unless it is overridden.
 */
package callinfo

/** What the host app tells the caller-info module: its name, region and close-button choice. */
interface AppConfig {
    fun shouldShowCloseButton(): Boolean
    fun onInit()
    fun onRelease()
    fun getRegion(): String
    fun getAppName(): String

    /** The launcher icon shown on the after-call screen. */
    fun getAppIconRes(): Int = text.messenger.sms.messaging.mms.R.mipmap.ic_launcher

    /** The country the number lookups are made for: the host's region. */
    fun countryCode(): String = getRegion()

    /** Re-reads the host's settings before the caller-info screens draw; nothing to re-read by default. */
    fun refresh() {}
}
