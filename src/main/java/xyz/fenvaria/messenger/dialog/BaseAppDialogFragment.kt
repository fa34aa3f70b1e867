/*
 * Base dialog fragment that hands view creation to generateView. Once the view exists, it calls
 * initView before initData, and subclasses supply all three. Its show helpers do nothing when the
 * activity is finishing or the manager cannot take a transaction, and its toast helpers do nothing
 * while detached.
 */
package xyz.fenvaria.messenger.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

abstract class BaseAppDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return generateView(inflater, container, savedInstanceState)
    }

    abstract fun generateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    /**
     * Showing is skipped while the activity is finishing or destroyed.
     */
    fun showDialog(activity: FragmentActivity, tag: String) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            show(activity.supportFragmentManager, tag)
        }

    }

    fun showDialog(fragmentManager: FragmentManager, tag: String) {
        // Showing is skipped in four cases: a fragment with this tag already exists, the manager
        // has saved state and would reject a commit, this instance is already added, or its own
        // state is saved.
        if (fragmentManager.findFragmentByTag(tag) == null && !fragmentManager.isStateSaved && !this.isAdded && !this.isStateSaved) {
            show(fragmentManager, tag)
        }
    }

    fun showToast(text: String) {
        // context is null when the fragment is not attached, so no toast appears then.
        context?.let {
            Toast.makeText(it, text, Toast.LENGTH_SHORT).show()
        }
    }

    fun showToast(@StringRes id: Int) {
        context?.let {
            Toast.makeText(it, id, Toast.LENGTH_SHORT).show()
        }
    }
}
