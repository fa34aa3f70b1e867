package io.fotoapparat.routine.photo

/**
 * Whether the folder picker leaves out its leading "no folder" row. It is always shown: the
 * conversation details page reads the picker's index 0 as "remove from folder".
 */
fun isNoFolderOptionHidden(): Boolean = false
