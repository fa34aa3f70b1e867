/*
 * Callback interface whose single method receives a MotionEvent from its caller.
 */
package floatwindow

import android.view.MotionEvent

interface TouchListener {
    fun onTouch(event: MotionEvent);
}
