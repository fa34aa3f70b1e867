/*
 * Lets one object serve as the listener for many callback interfaces by casting the stored target
 * to the type each callback needs and passing the event on. The download-complete path parses a
 * model file into named float tensors, renames them through Model.keyMapping and builds a Model.
 * It then makes sure each target entry's rule file is on disk before handing it to a new
 * ModelCallbackAdapter. A target whose type does not match its kind fails only when the callback
 * fires, with a ClassCastException.
 */
package app.ads3

import adconfig.AdConfig
import adloader.PrimaryLoader
import adloader.SecondaryLoader
import android.app.Activity
import android.net.Uri
import androidx.preference.Preference
import callbacks.ModelCallbackAdapter
import com.velvotra.core.AdController
import com.velvotra.core.AdProviders
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.vast.model.Tracking
import crashshield.CrashShield
import download.FileDownloadTask
import gifpicker.GifPickListener
import ml.Model
import ml.ModelFiles
import ml.Tensor
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.Callable
import org.json.JSONObject
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.SystemModelDialog
import xyz.fenvaria.messenger.feature.digitalmedia.gif.category.GifPanelCategoryFragment
import xyz.fenvaria.messenger.feature.digitalmedia.gif.category.`GifPanelCategoryFragment$initData$1$1$2`
import xyz.fenvaria.messenger.feature.digitalmedia.search.DigitalMediaSearchDialogFragment
import xyz.fenvaria.messenger.feature.digitalmedia.search.`DigitalMediaSearchDialogFragment$initGifList$1$1$1`
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment
import xyz.fenvaria.messenger.view.GiphySearchView

// Forwards several callback interfaces to the target object; where one method
// serves several targets, kind selects the branch.
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : AdController.ProviderCallback, RefreshNotifier.Listener, FileDownloadTask.Callback, Continuation<Any?, Any?>,
    Predicate<Any?>, com.blankj.utilcode.util.g_2.a_2, GifPickListener, InputNumberDialog.OnAddPrivateNumberListener,
    SystemModelDialog.OnSystemModelListener, Preference.OnPreferenceClickListener {

    /**
     * Any failed step, whether an unreadable file, no key mapping or a Model constructor that
     * throws, leaves ruleModel null, and then no entry gets a rule file.
     */
    override fun onComplete(file: File) {
        val slaves = target as List<ModelManager.a_2>
        // Model file loading and key remapping
        val model: HashMap<*, *>? = loadModel(file)
        val remappedWeights = remap(model)
        val ruleModel: Model? = if (remappedWeights != null) {
            try {
                Model(remappedWeights)
            } catch (e: Exception) {
                null
            }
        } else null
        // Download each missing rule file, then hand it to the callback
        if (ruleModel != null) {
            for (slave in slaves) {
                // Joins a's string form, d and "_rule" with underscores, so a giving "foo" with d
                // equal to 2 yields a file named "foo_2_rule" in the model directory.
                val ruleUri: String = slave.a.toString() + "_" + slave.d + "_rule"
                val callback: FileDownloadTask.Callback = ModelCallbackAdapter(2, slave, ruleModel)
                val ruleFile = File(ModelFiles.getModelDir(), ruleUri)
                val url = slave.c
                // A download starts only when a URL is given and the file is not yet on disk; in
                // every other case the callback receives the local path at once, without a
                // download.
                if (url != null && !ruleFile.exists()) {
                    FileDownloadTask(url, ruleFile, callback).execute()
                } else {
                    callback.onComplete(ruleFile)
                }
            }
        }
    }

    /** Load a model from the file, and extract some info. */
    private fun loadModel(file: File): HashMap<*, *>? {
        if (CrashShield.isDisabled(ModelFiles::class.java)) return null
        try {
            // load to both buffer and weights map
            val inputStream = FileInputStream(file)
            // available() is taken as the file size, and the whole file is read into one array
            // before any parsing.
            val length = inputStream.available()
            val dis = DataInputStream(inputStream)
            val buffer = ByteArray(length)
            dis.readFully(buffer)
            dis.close()
            if (length < 4) {
                return null
            }
            // The layout is a little-endian int n, then n bytes of UTF-8 JSON mapping tensor names
            // to shape arrays, then the raw weights. With n = 20 the header spans bytes 4 to 23,
            // and offset ends at 24, the first weight byte.
            var byteBuffer = ByteBuffer.wrap(buffer, 0, 4)
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            var offset = byteBuffer.getInt()
            offset += 4
            if (length < offset) {
                return null
            }
            val keyJson = String(buffer, 4, offset - 4)
            val allKeysForModel = JSONObject(keyJson)
            // names() gives null for an empty object, and the exception from calling length() on
            // it is caught below, so a header with no keys makes the method return null.
            val numOfKeys = allKeysForModel.names()
            val keys = arrayOfNulls<String>(numOfKeys.length())
            for (i in keys.indices) {
                keys[i] = numOfKeys.getString(i)
            }
            // Tensors are read back to back in ascending key order, so the file must store their
            // weight blocks in that same order.
            if (keys.size > 1) {
                Arrays.sort(keys)
            }

            val weights: HashMap<String, Tensor> = HashMap()
            for (k in keys.indices) {
                val key = keys[k] ?: continue
                val shapeArray = allKeysForModel.getJSONArray(key)
                val shape = IntArray(shapeArray.length())
                // The element count is the product of the shape: [2, 3] gives dim 6, which is 24
                // bytes of little-endian floats, while an empty shape gives dim 1.
                var dim = 1
                for (j in shape.indices) {
                    shape[j] = shapeArray.getInt(j)
                    dim *= shape[j]
                }
                val weightSize = dim * 4
                // Truncated weight data fails the whole load instead of returning a partial map.
                if (offset + weightSize > length) {
                    return null
                }
                val weightBuffer = ByteBuffer.wrap(buffer, offset, weightSize)
                weightBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val weightArr = Tensor(shape)
                weightBuffer.asFloatBuffer().get(weightArr.data, 0, dim)
                weights[key] = weightArr
                offset += weightSize
            }
            return weights
        } catch (e: Exception) {
            return null
        } catch (t: Throwable) {
            CrashShield.handleThrowable(ModelFiles::class.java, t)
            return null
        }
    }

    /**
     * Keys found in the mapping are renamed and all others are kept, with values unchanged. Null
     * input, an unavailable mapping, or a key that the mapping sends to null all make the result
     * null. If two keys land on one name, the one visited later in the HashMap's unspecified order
     * wins.
     */
    private fun remap(models: HashMap<*, *>?): HashMap<Any?, Any?>? {
        if (models == null) {
            return null
        }
        // rename weights through the model's key mapping
        var remapper: Map<*, *>? = null
        // While CrashShield has Model disabled, the mapping is never read and remap returns null.
        if (!CrashShield.isDisabled(Model::class.java)) {
            try {
                remapper = Model.keyMapping
            } catch (t: Throwable) {
                CrashShield.handleThrowable(Model::class.java, t)
                remapper = null
            }
        }
        if (remapper == null) {
            return null
        }
        val newWeights = HashMap<Any?, Any?>()
        for (entry in models.entries) {
            var key = entry.key
            // remapper is set here, since a mapping that was not obtained, either because Model
            // is disabled or because fetching it failed, already returned null above.
            if (remapper.containsKey(entry.key)) {
                // try replace key with map
                val replaceKey = remapper[entry.key] ?: return null
                key = replaceKey
            }
            newWeights[key] = entry.value
        }
        return newWeights
    }

    override fun addOnAddPrivate(number: String) {
        val f = target as BlacklistConversationFragment
        BlacklistConversationFragment.onPrivateNumberAdded(f, number)
    }

    /**
     * Kinds 10 and 11 pick the two fragment handlers; any other kind expects a GiphySearchView.
     */
    override fun onGifPicked(uri: Uri) {
        when (kind) {
            10 -> {
                val g = target as GifPanelCategoryFragment
                `GifPanelCategoryFragment$initData$1$1$2`.onGifPicked(g, uri)
            }
            11 -> {
                val g = target as DigitalMediaSearchDialogFragment
                `DigitalMediaSearchDialogFragment$initGifList$1$1$1`.onGifPicked(g, uri)
            }
            else -> {
                val g = target as GiphySearchView
                GiphySearchView.onGifPicked(g, uri)
            }
        }
    }

    /**
     * Kind 0 expects an Activity; any other kind expects an AdConfig.
     */
    override fun onProvider(provider: AdProviders.AdProvider) {
        when (kind) {
            0 -> {
                val activity = target as Activity
                provider.attachActivity(activity)
            }
            else -> {
                val config = target as AdConfig
                provider.applyConfig(config)
            }
        }
    }

    /**
     * Either way, refresh is called on the object held in the callback's this$0 field; kind 1
     * expects a PrimaryLoader.Callback and any other kind a SecondaryLoader.Callback.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> {
                val ctx = target as PrimaryLoader.Callback
                ctx.`this$0`.refresh()
            }
            else -> {
                val ctx = target as SecondaryLoader.Callback
                ctx.`this$0`.refresh()
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val f = target as MyAccountFragment
        return MyAccountFragment.onPreferenceClicked(f, preference)
    }

    override fun onModel(model: String) {
        val f = target as GlobalSettingFragment
        GlobalSettingFragment.onSystemModelSelected(f, model)
    }

    /**
     * Returns true only when o is absent from target's b collection; an o that is not a Tracking
     * makes the cast throw.
     */
    override fun test(o: Any?): Boolean {
        val b = target as com.smaato.sdk.video.vast.tracking.b_2
        return !b.b.contains(o as Tracking)
    }

    /**
     * Kind 6 hands the finished task, with the target cast to a Callable, to CrashlyticsWorker.g;
     * any other kind hands it, with the target cast to a Task, to FirebaseRemoteConfig.h, and
     * returns that call's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            6 -> CrashlyticsWorker.g(target as Callable<*>, task)
            else -> FirebaseRemoteConfig.h(target as Task<*>, task)
        }
    }
}
