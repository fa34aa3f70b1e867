package callinfo

/** What the host app tells the caller-info module: its name, region and close-button choice. */
interface AppConfig {
    fun shouldShowCloseButton(): Boolean
    fun onInit()
    fun onRelease()
    fun getRegion(): String
    fun getAppName(): String
}
