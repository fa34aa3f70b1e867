/*
 * Serves as one click listener for two unrelated call sites, with four untyped slots whose meaning
 * depends on type. For type 0 they are cast to FolderManagerFragment, ThinkToggleButton, View and
 * TextView. For any other type they are cast to ObjectRef, SelectedAttachmentView, Uri and
 * AttachmentManager. Nothing is checked at construction, so slots that do not match the type throw
 * ClassCastException only when the click happens.
 */
package xyz.fenvaria.messenger.fragment.folderManager

import android.net.Uri
import android.view.View
import android.widget.TextView

import com.welvelix.common.ui.thinklist.ThinkToggleButton

import kotlin.jvm.internal.Ref.ObjectRef

import xyz.fenvaria.messenger.fragment.message.attach.AttachmentManager
import xyz.fenvaria.messenger.view.SelectedAttachmentView

/**
 * Routes a click by type: 0 goes to the folder toggle handler, anything else to the attachment handler.
 */
class DispatchClickListener(val target: Any, val view: Any, val data: Any, val extra: Any, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            FolderManagerFragment.onSwitchToggledBridge(
                target as FolderManagerFragment,
                view as ThinkToggleButton,
                data as View,
                extra as TextView,
                v
            )
        } else {
            SelectedAttachmentView.onAttachmentClick(
                target as ObjectRef<*>,
                view as SelectedAttachmentView,
                data as Uri,
                extra as AttachmentManager,
                v
            )
        }
    }

}
