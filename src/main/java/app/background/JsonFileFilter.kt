/*
 * Accepts regular files named *.json in any letter case; null paths and directories are rejected.
 */
package app.background

import java.io.File
import java.io.FileFilter
import java.util.Locale

class JsonFileFilter: FileFilter {

    override fun accept(pathname: File?): Boolean {
        return pathname?.isFile == true && pathname.name.lowercase(Locale.ROOT).endsWith(".json")
    }

}
