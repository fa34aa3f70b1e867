/*
 * Single-method callback that receives the new visibility as a boolean.
 */
package floatwindow

interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean);
}
