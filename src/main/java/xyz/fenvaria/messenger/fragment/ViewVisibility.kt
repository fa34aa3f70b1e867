/*
 * Shorthand for hiding a view without keeping its space, or for showing it.
 */
package xyz.fenvaria.messenger.fragment

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
