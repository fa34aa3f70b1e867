/*
 * Keeps the app's sticker, GIF, conversation-background and HD MMS files under the app's private
 * files directory, and reads and writes the JSON that describes stickers and GIFs. Path helpers
 * build each location: most resources live under filesDir/Root/<dir>, whose folder is created on
 * each lookup, while background images and HD MMS files have their own folders directly under
 * filesDir. JSON is parsed and produced by one shared Gson instance; reads join the file's lines
 * into one string, and writes go through a backup-and-restore step so that a failed write puts the
 * previous file back. Sticker reads first seed a missing file from a bundled raw resource, and
 * adding or deleting a group reads the local sticker file, edits it and writes it back. Stream
 * copy, download, recursive size and recursive delete helpers complete the set.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.GifSearchedInfo
import xyz.fenvaria.messenger.shared.data.pojo.GifTagResponseInfo
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.data.pojo.StickerResponseInfo

object FileUtils{

    const val SCHEMA_ASSETS = "assets://"

    private const val TAG = "FileUtils"

    private const val DIR_ROOT = "Root"
    private const val DIR_HD_MMS = "HDMMS"
    const val DIR_CONVERSATION_BACKGROUND = "ConversationBackground"
    /**
     * Prefix for saved background images; saveSelectedConversationImageToLocal appends the current
     * time in milliseconds and .png, giving names like image_<millis>.png.
     */
    const val NAME_SELECTED_CONVERSATION_BACKGROUND = "image_"

    const val DIR_STICKER = "Sticker"
    private const val JSON_STICKER_ONLINE_INFO = "sticker_online_info.json"
    private const val JSON_STICKER_LOCAL_INFO = "sticker_local_info.json"
    /**
     * Created on first use and then shared by every parse and serialize call in this object.
     */
    private val mGson: Gson by lazy { Gson() }

    const val DIR_GIF = "Gif"
    private const val JSON_GIF_LOCAL_TAG_INFO = "gif_local_tag_info.json"
    private const val JSON_GIF_TRENDING_INFO = "gif_trending_info.json"

    /**
     * Builds filesDir/Root/<name> and creates it, with any missing parents, when absent, so
     * callers normally get an existing folder; the mkdirs result is not checked.
     */
    fun getSourceSpecifiedDir(context: Context, name: String): File {
        return File("${context.filesDir}${File.separator}$DIR_ROOT${File.separator}$name").also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    /**
     * Sums byte lengths recursively: a plain file gives its own length, a folder gives the total
     * of every file beneath it, and a null or missing path gives 0. For example, a folder with
     * files of 100 and 200 bytes plus a subfolder holding one 50-byte file gives 350. Entries that
     * are neither files nor folders count as 0.
     */
    fun calculateFolderSize(file: File?): Long {
        var length: Long = 0
        if (file?.exists() != true) return length
        if (!file.isDirectory) {
            length = file.length()
            return length
        } else {
            // Any exception while listing ends the walk, and the total gathered so far is
            // returned.
            try {
                val files = file.listFiles()
                if (files != null) {
                    for (tempFile in files) {
                        length += if (tempFile.isDirectory) {
                            calculateFolderSize(tempFile)
                        } else {
                            if (tempFile.isFile) {
                                tempFile.length()
                            } else {
                                0
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        return length
    }

    fun getStickerOnlineFile(context: Context): File {
        return getSourceSpecifiedFile(context, DIR_STICKER, JSON_STICKER_ONLINE_INFO)
    }

    fun getStickerLocalJsonFile(context: Context): File {
        return getSourceSpecifiedFile(context, DIR_STICKER, JSON_STICKER_LOCAL_INFO)
    }

    fun getGifTagJsonFile(context: Context): File {
        return getSourceSpecifiedFile(context, DIR_GIF, JSON_GIF_LOCAL_TAG_INFO)
    }

    fun getGifTrendingJsonFile(context: Context): File {
        return getSourceSpecifiedFile(context, DIR_GIF, JSON_GIF_TRENDING_INFO)
    }

    /**
     * Unlike the sticker reader, this does not seed a missing trending file from a resource; it
     * returns null when the file is absent, unreadable or empty.
     */
    fun getGifTrendingInfoFromFile(context: Context): GifSearchedInfo? {
        val gifSearchedInfo = getGifTrendingJsonFile(context)
        var info: GifSearchedInfo? = null
        if (!gifSearchedInfo.exists()) {
            Log.d(TAG, "targetFile is not exist")
            return null
        }
        getJsonStringFromFile(gifSearchedInfo)?.run {
            if (this.isNotEmpty()) {
                info = mGson.fromJson(this, GifSearchedInfo::class.java)
            }
        }
        return info
    }

    /**
     * Picks the online or the local sticker JSON, writes the matching bundled raw resource into
     * place if that file is missing, then parses it. Returns null when seeding fails or the file
     * is empty or unreadable.
     */
    fun getStickerInfoFromFile(context: Context, online: Boolean): StickerResponseInfo? {
        // True only in the online case; it decides which raw resource seeds a missing file.
        var isDownLoadFlag = true
        val targetFile = if (online) getStickerOnlineFile(context) else {
            isDownLoadFlag = false
            getStickerLocalJsonFile(context)
        }

        if (!targetFile.exists()) {
            Log.d(TAG, "targetFile not exist")
            if (isDownLoadFlag) {
                if (!transformRawToFile(context, R.raw.sticker_online_info, targetFile)) {
                    Log.e(TAG, "transformRawToFile error")
                    return null
                }
            } else {
                if (!transformRawToFile(context, R.raw.sticker_local_info, targetFile)) {
                    Log.e(TAG, "transformRawToFile error")
                    return null
                }
            }
        }

        var info: StickerResponseInfo? = null
        if (targetFile.exists()) {
            getJsonStringFromFile(targetFile)?.run {
                if (this.isNotEmpty()) {
                    // Malformed JSON makes Gson throw, and that exception is not caught here.
                    info = mGson.fromJson(this, StickerResponseInfo::class.java)
                }
            }
        } else {
            Log.d(TAG, "targetFile is not exist")
        }
        return info
    }

    /**
     * Reads the whole file as text and appends each line without its line break, so a JSON
     * document comes back as one line. Returns null on an I/O error, including a missing file.
     */
    fun getJsonStringFromFile(file: File) : String?{
        var result: String? = null
        try {
            result = BufferedReader(InputStreamReader(FileInputStream(file))).use { bufferedReader ->
                val stringBuilder = StringBuilder()
                do {
                    val line = bufferedReader.readLine() ?: break
                    stringBuilder.append(line)
                } while (true)
                stringBuilder.toString()
            }
        } catch (e: IOException) {
            Log.e(TAG, "getJsonStringFromFile: ${e.message}")
        }
        return result
    }

    fun saveSelectedConversationImageToLocal(context: Context, uri:String): File? {
        val name = "$NAME_SELECTED_CONVERSATION_BACKGROUND" + "${System.currentTimeMillis()}.png"
        Log.d(TAG, "save file name: $name")
        val saveFile = getSaveLocalSelectedConversationImageFile(context, name)
        var bis : BufferedInputStream? = null
        var bos : BufferedOutputStream? = null
        try {
            bis = if (uri.startsWith("content://")) {
                BufferedInputStream(context.contentResolver.openInputStream(Uri.parse(uri)))
            } else {
                BufferedInputStream(FileInputStream(File(uri)))
            }
            bos = BufferedOutputStream(saveFile.outputStream())
            // 4 KB buffer; read returns -1 at the end of the stream, which ends the loop.
            val buffer = ByteArray(1024 * 4)
            var count = bis.read(buffer)
            while (count > 0) {
                bos.write(buffer, 0, count)
                count = bis.read(buffer)
            }
            bos.flush()
        } catch (e: IOException) {
            Log.e(TAG, "saveSelectedConversationImageToLocal error: ${e.message}")
            return null
        } finally {
            bis?.closeSilent()
            bos?.closeSilent()
        }
        return saveFile
    }

    /**
     * Gson throws on malformed JSON, and the exception reaches the caller.
     */
    fun transformJsonToStickerResponseInfo(json: String): StickerResponseInfo {
        return mGson.fromJson(json, StickerResponseInfo::class.java)
    }

    fun transformJsonToGifTagResponseInfo(json: String): GifTagResponseInfo {
        return mGson.fromJson(json, GifTagResponseInfo::class.java)
    }

    /**
     * Serializes the info and passes it to saveJsonToFile. The online and the local file both use
     * sticker_info.backup as their backup path.
     */
    fun saveStickerInfoToFile(context: Context, info: StickerResponseInfo, online: Boolean): Boolean {
        val json = mGson.toJson(info)
        if (json.isNullOrEmpty()) {
            return false
        }
        val targetFile = if (online) getStickerOnlineFile(context) else getStickerLocalJsonFile(context)
        val backUpFile = getSourceSpecifiedFile(context, DIR_STICKER, "sticker_info.backup")
        return saveJsonToFile(json, targetFile, backUpFile)
    }

    /**
     * Adds a group to the front of the local sticker list and saves it; if a group with the same
     * guid is already there, nothing is written. If the local info cannot be read, it starts from
     * a new StickerResponseInfo.
     */
    fun saveStickerGroupInfo(context: Context, info: StickerGroupInfo) {
        val targetFile = getStickerInfoFromFile(context, false) ?: StickerResponseInfo()
        val groups = mutableListOf<StickerGroupInfo>()
        targetFile.groups?.run {
            groups.addAll(targetFile.groups)
            val optional = groups.any {
                (it.guid == info.guid)
            }
            if (optional) return
        }
        // Index 0 puts the newest group first, so existing [A, B] plus C becomes [C, A, B].
        groups.add(0, info)
        targetFile.groups = groups
        saveStickerInfoToFile(context, targetFile, false)
    }

    fun saveGifTagInfoToFile(context: Context, info: GifTagResponseInfo): Boolean {
        val json = mGson.toJson(info)
        if (json.isNullOrEmpty()) {
            return false
        }
        val targetFile = getGifTagJsonFile(context)
        val backUpFile = getSourceSpecifiedFile(context, DIR_GIF, "gif_tag_info.backup")
        return saveJsonToFile(json, targetFile, backUpFile)
    }

    /**
     * Writes JSON with a backup step: an existing target is first renamed to the backup, then the
     * new text is written. On success the backup is deleted; on failure the partial target is
     * deleted and the backup is renamed back, so the previous content returns. Returns false
     * without writing if the first rename fails.
     */
    fun saveJsonToFile(json: String, targetFile: File, backUpFile: File): Boolean {
        if (targetFile.exists() && !targetFile.renameTo(backUpFile)) {
            Log.i(TAG, "saveJsonToFile ===> rename to backUpFile: error")
            return false
        }
        var isSuccess = false
        try {
            BufferedWriter(OutputStreamWriter(FileOutputStream(targetFile))).use {
                it.write(json)
                it.flush()
                // Set only after both write and flush finish; an exception leaves it false and
                // leads to the restore path.
                isSuccess = true
            }
        } catch (e: IOException) {
            Log.e(TAG, "saveJsonToFile ===> ${e.message}")
        }

        if (isSuccess) {
            // A failed backup delete is only logged, and the save still counts as successful.
            if (backUpFile.exists() && !backUpFile.delete()) {
                Log.i(TAG, "saveJsonToFile ===> delete backUpFile: error")
            }
            return true
        }
        else {
            if (targetFile.exists() && !targetFile.delete()) {
                Log.i(TAG, "saveJsonToFile ===> delete targetFile: error")
            }
            if (backUpFile.exists() && !backUpFile.renameTo(targetFile)) {
                Log.i(TAG, "saveJsonToFile ===> rename to targetFile: error")
            }
            return false
        }
    }

    /**
     * True when the folder Root/Sticker/<guid> exists, the same path that
     * getSourceSpecifiedUnzipFile gives for that guid.
     */
    fun isStickerGroupDownloaded(context: Context, groupGuid: String): Boolean {
        val groupDir = getSourceSpecifiedFile(context, DIR_STICKER, groupGuid)
        return groupDir.exists()
    }

    /**
     * Removes every entry with the group's guid from the local sticker info, and deletes the
     * group's unzipped folder only after the updated info is saved. If groups is null, nothing is
     * removed, but the info is still saved.
     */
    fun deleteStickerGroupInfo(context: Context, info: StickerGroupInfo) {
        val targetFile = getStickerInfoFromFile(context, false) ?: StickerResponseInfo()
        targetFile.groups?.removeAll {
            it.guid == info.guid
        }
        if (saveStickerInfoToFile(context, targetFile, false)) {
            val unzipFileDir = getSourceSpecifiedUnzipFile(context, DIR_STICKER, info.guid)
            deleteDirectory(unzipFileDir)
        }
    }

    /**
     * Uses filesDir/HDMMS, outside the Root tree; the folder is created if needed, but the
     * returned file is not.
     */
    fun getSaveLocalHDMMSFile(context: Context, name: String): File {
        return File("${context.filesDir}${File.separator}$DIR_HD_MMS").also{
            if (!it.exists()) it.mkdirs()
        }.let {
            File(it, name)
        }
    }

    /**
     * Uses filesDir/ConversationBackground, outside the Root tree; only the folder is created, not
     * the file.
     */
    fun getSaveLocalSelectedConversationImageFile(context: Context, name: String): File {
        return File("${context.filesDir}${File.separator}$DIR_CONVERSATION_BACKGROUND").also{
            if (!it.exists()) it.mkdirs()
        }.let {
            File(it, name)
        }
    }

    /**
     * Opens the source and hands it to the stream copy, which closes it; an I/O error, including a
     * missing source, is logged and not rethrown.
     */
    fun copy(src: File, dst: File) {
        try {
            val `in` = FileInputStream(src)
            copy(`in`, dst)
        } catch (e: IOException) {
            Log.e("File", "error copying file", e)
        }

    }

    /**
     * Gives Root/<resourceName>/<groupGuid>/<name>; only Root/<resourceName> is created, not the
     * group folder.
     */
    fun getSpecifiedGroupResourceFile(context: Context, resourceName: String, groupGuid: String, name: String): File {
        val groupDir = getSourceSpecifiedFile(context, resourceName, groupGuid)
        return File(groupDir, name)
    }

    /**
     * Creates Root/<dirName> if it is missing, but not the file itself.
     */
    fun getSourceSpecifiedFile(context: Context, dirName: String, name: String): File {
        return File(getSourceSpecifiedDir(context, dirName), name)
    }

    /**
     * For id abc in Sticker this gives Root/Sticker/abc.zip, while the unzip variant gives
     * Root/Sticker/abc.
     */
    fun getSourceSpecifiedZipFile(context: Context, dirName: String, id: String): File {
        return getSourceSpecifiedFile(context, dirName, "$id.zip")
    }

    fun getSourceSpecifiedUnzipFile(context: Context, dirName: String, id: String): File {
        return getSourceSpecifiedFile(context, dirName, id)
    }

    /**
     * Removes both the archive and its unzipped folder for an id, each only if present; failures
     * are logged, and the method does not report them.
     */
    fun deleteErrorZipFile(context: Context, dirName: String, id: String) {
        val targetFile = getSourceSpecifiedZipFile(context, dirName, id)
        if (targetFile.exists() && !targetFile.delete()) {
            Log.e(TAG, "delete zip file error")
        }
        val targetDir = getSourceSpecifiedUnzipFile(context, dirName, id)
        // The unzipped folder is removed together with its contents, and a failure is logged.
        if (targetDir.exists() && !deleteDirectory(targetDir)) {
            Log.e(TAG, "delete unzip file error")
        }
    }

    /**
     * Streams the URL's response body into targetFile 4 KB at a time, overwriting it; an I/O error
     * is logged and not rethrown, so the caller gets no sign of failure from this method.
     */
    fun saveUrlFileToLocal(url: String, targetFile: File) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connect()
            val bis = BufferedInputStream(connection.inputStream)
            val bos = BufferedOutputStream(targetFile.outputStream())
            val buffer = ByteArray(1024 * 4)
            var count = bis.read(buffer)
            while (count > 0) {
                bos.write(buffer, 0, count)
                count = bis.read(buffer)
            }
            bos.flush()
        } catch (e: IOException) {
            Log.e("File", "error saving file from url", e)
        }
    }

    /**
     * Copies the whole stream into dst, overwriting it; both streams are closed when done, and I/O
     * errors go to the caller.
     */
    @Throws(IOException::class)
    fun copy(`in`: InputStream, dst: File) {
        val out = FileOutputStream(dst)
        out.use { `in`.use { it.copyTo(out) } }
    }

    /**
     * A null or empty path returns false without touching the disk.
     */
    fun deleteDirectory(path: String?): Boolean {
        return if (!path.isNullOrEmpty()) {
            deleteDirectory(File(path))
        } else false
    }

    /**
     * Deletes a file, or a folder after all of its contents, depth first. Returns true only when
     * every entry and the folder itself were deleted; a null or missing path returns false.
     */
    fun deleteDirectory(path: File?): Boolean {
        if (path == null || !path.exists()) return false
        if (path.isFile) {
            return path.delete()
        }

        var ret = true
        if (!path.isDirectory) return false
        val files = path.listFiles()
        if (files != null) {
            for (file in files) {
                // The infix and evaluates both sides, so deletion continues after a failure while
                // ret keeps the failure.
                ret = ret and deleteDirectory(file)
            }
        }
        return ret and path.delete()
    }

    /**
     * A null or empty path is ignored; a failed delete, including one for a missing file, is only
     * logged.
     */
    fun deleteFile(filePath: String?) {
        if (filePath.isNullOrEmpty()) return
        val file = File(filePath)
        if (!file.delete()) {
            Log.e(TAG, "deleteFile error")
        }
    }

    /**
     * Reads a raw resource as text with its line breaks dropped. The return inside use still
     * closes both readers. Returns null on an I/O error.
     */
    fun transformRawToString(context: Context, rawResId: Int): String? {
        try {
            InputStreamReader(context.resources.openRawResource(rawResId)).use {
                BufferedReader(it).use { reader ->
                    val sb = StringBuilder()
                    while (true) {
                        val line = reader.readLine() ?: break
                        sb.append(line)
                    }
                    return sb.toString()
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "transformRawToString ===> ${e.message}")
        }
        return null
    }

    /**
     * Copies a raw resource's text into targetFile, overwriting it. Returns false when the
     * resource text is null or empty or when the write fails.
     */
    fun transformRawToFile(context: Context, rawResId: Int, targetFile: File): Boolean {
        val json = transformRawToString(context, rawResId)
        if (json.isNullOrEmpty()) return false
        try {
            BufferedWriter(OutputStreamWriter(FileOutputStream(targetFile))).use {
                it.write(json)
                it.flush()
            }
            return true
        } catch (e: IOException) {
            Log.e(TAG, "saveJsonToFile ===> ${e.message}")
            return false
        }

    }

    /**
     * Writes the bitmap as PNG, a lossless format that ignores the quality value of 100. The
     * bitmap is recycled in finally, so callers must not use it afterwards, even when the write
     * fails. Any exception is printed and not rethrown.
     */
    fun writeBitmap(file: File, bmp: Bitmap) {
        var fos: FileOutputStream? = null
        try {
            if (!file.exists()) file.createNewFile()

            fos = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bmp.recycle()
            fos?.closeSilent()
        }

    }
}
