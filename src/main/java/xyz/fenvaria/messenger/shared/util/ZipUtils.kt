package xyz.fenvaria.messenger.shared.util

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

object ZipUtils {

    /**
     * Unzips the stream into outPath, keeping the entries' folders; an entry that would land
     * outside outPath fails the whole unzip.
     */
    @JvmStatic
    fun UnZipFolder(input: InputStream, outPath: String) {
        val root = File(outPath).canonicalFile
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(root, entry.name).canonicalFile
                if (!target.path.startsWith(root.path + File.separator)) throw IOException("bad zip entry ${entry.name}")
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
