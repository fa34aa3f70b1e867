package androidx.activity

import androidx.lifecycle.o_2

/**
 * The interface to indicate the implementation class is a lifecycle owner and
 * has [OnBackPressedDispatcher] owning the callbacks.
 */
interface f0_2 : o_2 {
    /**
     * The [OnBackPressedDispatcher] that owns the callbacks.
     */
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
