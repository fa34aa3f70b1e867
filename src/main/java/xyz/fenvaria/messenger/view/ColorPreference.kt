/*
 * Keeps the chosen colour in color, whose setter asks for a rebind so that onBindView repaints the
 * swatch. A click offers ColorUtils' palette in a dialog labelled with hex values.
 */
package xyz.fenvaria.messenger.view

import android.app.AlertDialog
import android.content.Context
import android.preference.Preference
import android.util.AttributeSet
import android.view.View
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.listener.ColorSelectedListener

/**
 * A colour setting shown as a swatch. A click lists ColorUtils' palette; the picked set's main
 * colour becomes this preference's colour and the whole set goes to the colour-selected listener.
 */
class ColorPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    var color: Int = 0
        set(value) {
            field = value
            notifyChanged()
        }

    private var colorSelectedListener: ColorSelectedListener? = null

    init {
        // That layout must hold the color_swatch view; if it doesn't, onBindView paints nothing.
        widgetLayoutResource = R.layout.preference_color_swatch
    }

    fun setColorSelectedListener(listener: ColorSelectedListener?) {
        colorSelectedListener = listener
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        view.findViewById<View>(R.id.color_swatch)?.setBackgroundColor(color)
    }

    override fun onClick() {
        val colors = ColorUtils.getColors(context)
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(colors.map { ColorUtils.convertToHex(it.color) }.toTypedArray()) { _, which ->
                if (callChangeListener(colors[which].color)) {
                    color = colors[which].color
                    colorSelectedListener?.onColorSelected(colors[which])
                }
            }
            .show()
    }
}
