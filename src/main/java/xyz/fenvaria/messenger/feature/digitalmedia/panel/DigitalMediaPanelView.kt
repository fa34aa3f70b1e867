/*
 * Inflates a container layout and, when showDigitalMediaPanel is called, places
 * DigitalMediaPanelFragment into it. An existing fragment is reused by its tag, and the color and
 * result callback are passed to the fragment. The fragment manager is remembered so that
 * onDetachedFromWindow can remove the fragment again.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.panel

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.databinding.LayoutDigitalMediaPanelBinding

/**
 * The constructor takes a color and a callback, so the view can't be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DigitalMediaPanelView @JvmOverloads constructor(
    context: Context,
    private val color: Int,
    private val mApplyResultCallback: DigitalMediaCallback,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Set only by showDigitalMediaPanel; before that call, detaching does nothing.
     */
    private lateinit var fragmentManager: FragmentManager

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::fragmentManager.isInitialized) {
            val existingFragment =
                fragmentManager.findFragmentByTag(DigitalMediaPanelFragment.TAG)

            // Removal is skipped when the fragment isn't added or its state is already saved,
            // because committing after the state is saved throws IllegalStateException.
            existingFragment?.takeIf {
                (it.isAdded && !it.isStateSaved)
            }?.let {
                fragmentManager.beginTransaction().apply {
                    remove(it)
                    commit()
                }
            }
        }
    }

    init {
        LayoutDigitalMediaPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showDigitalMediaPanel(
        fragmentManager: FragmentManager
    ) {
        // A fragment found by its tag is kept rather than replaced, and the callback is set on it
        // again because the fragment doesn't restore its callback field.
        this.fragmentManager = fragmentManager
        (fragmentManager.findFragmentByTag(DigitalMediaPanelFragment.TAG)
            ?: DigitalMediaPanelFragment.newInstance(color)).also {
            (it as? DigitalMediaPanelFragment)?.setApplyResultCallback(mApplyResultCallback)
            // The transaction is committed asynchronously, so the fragment is added on a later
            // pass of the fragment manager.
            if (!it.isAdded) fragmentManager.beginTransaction().apply {
                add(
                    R.id.fcv_digital_media_panel_container, it,
                    DigitalMediaPanelFragment.TAG
                )
                commit()
            }
        }
    }

    interface ApplyEmojiCallback {
        fun onApplyEmoji(emoji: String)

        fun onDeleteEmoji()
    }

    interface ApplyImageCallback {
        fun onApplyImage(uri: Uri, mimeType: String)
    }

    /**
     * Joins the emoji and image callbacks so one object can receive every panel result.
     */
    interface DigitalMediaCallback : ApplyEmojiCallback, ApplyImageCallback
}
