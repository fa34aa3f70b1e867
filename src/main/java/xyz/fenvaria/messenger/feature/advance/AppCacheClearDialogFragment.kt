/*
 * Builds three folder entries (the app's cache directory, then the sticker and chat-background
 * folders from FileUtils) and hands them to an AppCacheClearAdapter shown in a vertical list.
 * Confirm goes through onClearClicked, which asks the adapter for the selected entries, deletes
 * each folder's children, rebinds the list, shows a toast and closes. Cancel only closes.
 */
package xyz.fenvaria.messenger.feature.advance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.DialogFragmentAppCacheClearBinding
import xyz.fenvaria.messenger.shared.util.FileUtils

/** Lists the app's cache folders with their sizes and deletes the ones ticked. */
class AppCacheClearDialogFragment : DialogFragment() {

    /**
     * Kept in a field so that the companion's onClearClicked can reach the selected items through
     * the fragment.
     */
    private var adapter: AppCacheClearAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentAppCacheClearBinding.inflate(inflater, container, false)
        val context = requireContext()
        val items = listOf(
            AppCacheClearAdapter.ResourceAdapterItem(getString(R.string.clear_cache), context.cacheDir, true),
            AppCacheClearAdapter.ResourceAdapterItem(
                getString(R.string.digital_media_sticker),
                FileUtils.getSourceSpecifiedDir(context, FileUtils.DIR_STICKER), false
            ),
            AppCacheClearAdapter.ResourceAdapterItem(
                getString(R.string.chat_background),
                FileUtils.getSourceSpecifiedDir(context, FileUtils.DIR_CONVERSATION_BACKGROUND), false
            )
        )
        adapter = AppCacheClearAdapter(items)
        binding.rvAppCacheClear.layoutManager = LinearLayoutManager(context)
        binding.rvAppCacheClear.adapter = adapter
        binding.tvAppCacheClearCancel.setOnClickListener { dismiss() }
        // The binding and the fragment are passed in because onClearClicked lives in the companion
        // and has no instance of its own.
        binding.tvAppCacheClearConfirm.setOnClickListener { onClearClicked(binding, this, it) }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): AppCacheClearDialogFragment = AppCacheClearDialogFragment()

        /** Empties every ticked folder (the folders themselves stay) and closes the dialog. */
        @JvmStatic
        fun onClearClicked(binding: DialogFragmentAppCacheClearBinding, fragment: AppCacheClearDialogFragment, view: View) {
            // With no adapter yet, or nothing selected, the list is empty and the loop does
            // nothing, but the toast and the dismiss still happen.
            val selected = fragment.adapter?.getSelectedItems().orEmpty()
            for (item in selected) {
                // listFiles returns null for a folder that does not exist or cannot be read, and
                // that folder is skipped. Each child is passed to FileUtils.deleteDirectory, while
                // the folder itself is kept.
                item.file.listFiles()?.forEach { FileUtils.deleteDirectory(it) }
            }
            binding.rvAppCacheClear.adapter?.notifyDataSetChanged()
            Toast.makeText(view.context, R.string.msg_clear_cache_operation, Toast.LENGTH_SHORT).show()
            fragment.dismiss()
        }
    }
}
