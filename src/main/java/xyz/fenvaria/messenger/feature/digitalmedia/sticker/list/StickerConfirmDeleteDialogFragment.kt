/*
 * Asks the user to confirm deleting a downloaded sticker group and reports the choice to the
 * fragment that hosts it. show() drops the request when a dialog with the same tag is already
 * attached; otherwise newInstance() stores the group and its list position in the arguments
 * bundle. onCreateView() inflates the layout and wires the two buttons, and onStart() then sizes
 * the window. A callback arrives only when the dialog was shown through a fragment's child
 * FragmentManager and that fragment implements StickerConfirmDeleteCallback. In every case the
 * dialog closes after either button is tapped.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo

/**
 * 确认删除已下载的表情包对话框
 */
class StickerConfirmDeleteDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "ConfirmDeleteStickerDialog"

        private const val EXTRA_STICKER_GROUP_INFO = "sticker_group_info"
        private const val EXTRA_STICKER_GROUP_POSITION = "sticker_group_position"

        private fun newInstance(stickerGroupInfo: StickerGroupInfo, position: Int): StickerConfirmDeleteDialogFragment {
            val dialog = StickerConfirmDeleteDialogFragment()
            dialog.arguments = Bundle().apply {
                putParcelable(EXTRA_STICKER_GROUP_INFO, stickerGroupInfo)
                putInt(EXTRA_STICKER_GROUP_POSITION, position)
            }
            return dialog
        }

        fun show(fragmentManager: FragmentManager, info: StickerGroupInfo, position: Int) {
            // A second request while the first dialog is still attached finds it by TAG and
            // returns, so two dialogs never stack.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            newInstance(info, position).show(fragmentManager, TAG)
        }
    }

    /**
     * Set in onCreateView before setupView runs, and setupView finds both buttons through it.
     */
    var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_confirm_delete_sticker, container, false)
        setupView()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window ?: return
            val metrics = resources.displayMetrics
            // The dialog takes 85% of the screen width, for example 918 px on a 1080 px wide
            // screen, and its height follows the content.
            val width = (metrics.widthPixels * 0.85f).toInt()
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
            window.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    private fun setupView() {
        val cancelButton = rootView?.findViewById<TextView>(R.id.tv_delete_sticker_cancel)
        val deleteButton = rootView?.findViewById<TextView>(R.id.tv_delete_sticker_delete)
        cancelButton?.setTextColor(Settings.mainColorSet.color)
        deleteButton?.setTextColor(Settings.mainColorSet.color)
        cancelButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The group is read back from the arguments, and without it no callback is made. The
        // dialog is dismissed afterwards whether or not a listener was found.
        deleteButton?.setOnClickListener {
            (arguments?.getParcelable<StickerGroupInfo>(EXTRA_STICKER_GROUP_INFO))?.let {
                (parentFragment as? StickerConfirmDeleteCallback)?.onDeleteClicked(
                    it,
                    arguments?.getInt(EXTRA_STICKER_GROUP_POSITION) ?: -1
                )
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * 确认删除表情包的回调
     */
    interface StickerConfirmDeleteCallback {
        /**
         * 用户选择删除时的回调
         * @param stickerGroupInfo 点击删除的表情包组对象
         * @param position 点击删除的表情包组所在的位置
         */
        fun onDeleteClicked(stickerGroupInfo: StickerGroupInfo, position: Int)
    }
}
