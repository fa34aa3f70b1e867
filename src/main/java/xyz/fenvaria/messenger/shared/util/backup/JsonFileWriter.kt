/*
 * Appends a byte array to the end of a file when invoked inside a coroutine scope.
 */
package xyz.fenvaria.messenger.shared.util.backup

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

class JsonFileWriter(
    private val file: File,
    private val json: ByteArray
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The true flag appends rather than truncating; use closes the stream even if writing
        // fails.
        FileOutputStream(file, true).use { it.write(json) }
    }
}
