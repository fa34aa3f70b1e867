package xyz.fenvaria.messenger.shared.util

import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

object ZipUtils {

    /** Unzips the stream into outPath, keeping the entries' folders. */
    @JvmStatic
    fun UnZipFolder(input: InputStream, outPath: String) {
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(outPath, entry.name)
                val base = File(outPath).canonicalPath
                val path = target.canonicalPath
                if (path != base && !path.startsWith(base + File.separator)) {
                    entry = zip.nextEntry
                    continue
                }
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
