package config

import android.app.Activity
import android.content.Context
import app.concurrent.PrefStore
import com.google.gson.Gson
import com.welvelix.message.common.model.ConversationTemplateBackgroundInfo
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import com.welvelix.message.common.model.MessageCoreConfig
import java.io.File
import remoteconfig.ConfigObject
import remoteconfig.RemoteConfigManager

/**
 * The message-core configuration the Application sets at start (MessagePlusApplication sets
 * coreConfig); mConfig and messageConfig are the same object.
 */
object ConfigHolder {

    @JvmStatic
    lateinit var coreConfig: MessageCoreConfig

    @JvmStatic
    val mConfig: MessageCoreConfig
        get() = coreConfig

    @JvmStatic
    val messageConfig: MessageCoreConfig
        get() = coreConfig

    /** The ad debug switches ("ad_config"), written by AdsDebugActivity. */
    @JvmField
    val prefStore = PrefStore("ad_config")

    /**
     * The data report settings ("DelayTimeSinceFreshInstall", "PreferenceReportParameter") from the remote
     * config, or null when it is not ready or has none. The key "com_DRConfig" is a guess (the first commit
     * lacks this member; "com_" is the prefix of the library's other remote keys).
     */
    @JvmStatic
    fun getConfig(): ConfigObject? {
        val remoteConfig = RemoteConfigManager.getInstance()
        return remoteConfig.evaluateObject(remoteConfig.buildKey("com_DRConfig"))
    }

    /** The ad layer has no app open show, so no splash ad is shown; [onDone] runs at once. */
    @JvmStatic
    fun showSplashAd(activity: Activity, onDone: Runnable?) {
        onDone?.run()
    }

    /** The chat theme templates ("default.json", "<uuid>.json") live in this folder of the app's files. */
    private const val TEMPLATE_DIR = "conversation_templates"

    /** The template stored under [fileName], or null when there is none or it can't be read. */
    @JvmStatic
    fun loadTemplateBackgroundInfo(context: Context, fileName: String): ConversationTemplateBackgroundInfo? {
        val file = File(File(context.filesDir, TEMPLATE_DIR), fileName)
        if (!file.isFile) return null
        return try {
            Gson().fromJson(file.readText(), ConversationTemplateBackgroundInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun loadTemplateInfo(context: Context, fileName: String): ConversationTemplateBackgroundInfo? =
        loadTemplateBackgroundInfo(context, fileName)

    /** Every saved template ("<uuid>.json", not "default.json"), in their sort order. */
    @JvmStatic
    fun loadTemplateInfos(context: Context): List<ConversationTemplateBackgroundInfo> =
        (File(context.filesDir, TEMPLATE_DIR).list() ?: emptyArray<String>())
            .filter { it.endsWith(".json") && it != "default.json" }
            .mapNotNull { loadTemplateBackgroundInfo(context, it) }
            .sortedBy { it.sort }

    @JvmStatic
    fun saveTemplateInfo(context: Context, info: ConversationTemplateBackgroundInfo, fileName: String) {
        val dir = File(context.filesDir, TEMPLATE_DIR)
        dir.mkdirs()
        File(dir, fileName).writeText(Gson().toJson(info))
    }

    /** Keeps a conversation's chat theme in the "conversation_topic_info" preferences, by conversation id. */
    @JvmStatic
    fun saveTopicInfo(context: Context, conversationId: Long, topicInfo: ConversationTopicBackgroundInfo?) {
        context.getSharedPreferences("conversation_topic_info", Context.MODE_PRIVATE).edit()
            .putString(conversationId.toString(), Gson().toJson(topicInfo))
            .apply()
    }
}
