/*
 * Receives the color set the user picked.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.ColorSet

interface ColorSelectedListener {
    fun onColorSelected(colors: ColorSet)
}
