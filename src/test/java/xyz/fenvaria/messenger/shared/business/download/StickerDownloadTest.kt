package xyz.fenvaria.messenger.shared.business.download

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.os.Looper
import host.DigitalMediaStandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.shared.business.download.listener.OnResourceDownloadListener
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.util.FileUtils
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Downloading a sticker group from the store: fetched, unzipped and kept as a local group. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class StickerDownloadTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun groupIsDownloadedUnzippedAndAddedToTheLocalStickers() {
        // This temporary directory is the server's document root, so the relative zipUrl
        // "/zips/cats.zip" resolves against baseUrl to the file written just below.
        val served = Files.createTempDirectory("stickers").toFile()
        File(served, "zips").mkdirs()
        ZipOutputStream(File(served, "zips/cats.zip").outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("cat_1.png"))
            zip.write(byteArrayOf(1, 2, 3))
            zip.closeEntry()
        }
        DigitalMediaStandInServer(served).use { server ->
            val group = StickerGroupInfo().apply {
                guid = "cats"
                name = "Cats"
                zipUrl = "/zips/cats.zip"
            }
            // null means the download is still running, and true or false is the final outcome. A
            // failed download is also mapped to false, so the wait loop below ends instead of
            // running out.
            var unzipped: Boolean? = null
            val progress = mutableListOf<Int>()
            DownloadManager.getInstance().downloadStickerItem(app, server.baseUrl(), group, 0, object : OnResourceDownloadListener {
                override fun onResourceDownloadStart(groupGuid: String?) {}
                override fun onDownloadProgress(groupGuid: String?, percent: Int) {
                    if (groupGuid == "cats") progress += percent
                }
                override fun onResourceUnzipComplete(unzipSuccess: Boolean) {
                    unzipped = unzipSuccess
                }
                override fun onResourceDownloadFailed() {
                    unzipped = false
                }
            })
            // Polls at most 500 rounds of 10 ms, about 5 s, and idles the main looper each round
            // so callbacks posted there are delivered. If the flag never gets set, the assertion
            // below fails on null.
            for (i in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (unzipped != null) break
                Thread.sleep(10)
            }
            assertEquals(true, unzipped)
            // last() throws on an empty list, so this also requires at least one progress callback
            // for "cats".
            assertEquals(100, progress.last())
            assertTrue(FileUtils.getSpecifiedGroupResourceFile(app, "Sticker", "cats", "cat_1.png").isFile)
            // The list must be exactly ["cats"]: a duplicate entry or any other stored group fails
            // the test.
            assertEquals(listOf("cats"), FileUtils.getStickerInfoFromFile(app, false)!!.groups.map { it.guid })
        }
    }
}
