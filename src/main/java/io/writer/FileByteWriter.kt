/*
 * Saves a captured photo to disk. invoke writes the encoded image bytes to the target file and
 * closes the stream, then passes the file and its rotation to the saver. Failures to open, write
 * or save all surface as FileSaveException.
 */
package io.writer

import functions.Function1
import io.fotoapparat.exception.FileSaveException
import io.fotoapparat.result.Photo
import saver.DefaultFileSaver
import saver.FileSaver
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes a photo's encoded bytes to [file], then hands the file and the photo's rotation to [saver].
 */
class FileByteWriter(val file: File) : Function1<Photo, Unit> {

    /**
     * The saver is always DefaultFileSaver; it is not a constructor parameter.
     */
    val saver: FileSaver = DefaultFileSaver

    override fun invoke(input: Photo) {
        // Opening is done apart from writing, so an unopenable path fails before any bytes are
        // written.
        val stream = try {
            BufferedOutputStream(FileOutputStream(file))
        } catch (e: FileNotFoundException) {
            throw FileSaveException(e)
        }
        try {
            // use closes the stream even if the write throws, and the save step runs only after
            // the bytes have been flushed and closed.
            stream.use {
                it.write(input.encodedImage)
                it.flush()
            }
            saver.save(file, input.rotationDegrees)
        } catch (e: IOException) {
            throw FileSaveException(e)
        }
    }
}
