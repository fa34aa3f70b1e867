/*
 * Routes clicks from many unrelated screens through one listener class. The type code fixed at
 * construction picks a branch, and that branch casts target and extra to the objects it expects,
 * so a caller must pair each type with matching objects or the cast throws ClassCastException.
 * Branch 0 builds and shows a collapsed floating calling window for a phone number. Branch 1
 * forwards a conversation row click, branch 2 reports a failure and closes a dialog, and branch 3
 * opens a URL. The remaining branches hand the clicked view to static handlers on the owning
 * class, and no state is kept beyond the three constructor values.
 */
package com.welvelix.callerinfo.float_

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.k0_2
import androidx.lifecycle.m_2
import com.google.android.material.chip.Chip
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.welvelix.ui.adapter.ConversationAdapter
import com.twitter.sdk.android.tweetui.j_2
import app.dialog3.RequestCallInfoDialogFragment
import floating.FloatWindowBuilder
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.adapter.MediaGridAdapter
import xyz.fenvaria.messenger.adapter.ScheduledMessagesAdapter
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.adapter.search.SearchListItemBinder
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.adapter.view_holder.ImageViewHolder
import xyz.fenvaria.messenger.feature.advance.AppCacheClearAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.category.StickerPanelPictureAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine.StickerMineAdapter
import xyz.fenvaria.messenger.fragment.SearchFragment
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentManager
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.databinding.DialogRequestCallInfoBinding
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener
import xyz.fenvaria.messenger.utils.ToastUtils
import xyz.fenvaria.messenger.view.SelectedAttachmentView

/**
 * target and extra are untyped so the same class can carry the objects of any branch; each
 * instance serves only the branch its type selects.
 */
internal class FloatExpandClickListener(
    private val type: Int,
    private val target: Any?,
    private val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // This context feeds the float's content binder even when the builder below is
                // given a different Activity.
                val context = target as Context
                val phoneNumber = extra as String
                k0_2.p("expand", 2)
                // An Activity context is used directly. Otherwise the Activity from k0_2.g is
                // preferred, and the plain context is the fallback when g or its referent is null.
                val builder = if (context is Activity) {
                    FloatWindowBuilder(context)
                } else {
                    FloatWindowBuilder((k0_2.g?.get() as Activity?) ?: context)
                }
                val invokeView = CallFloatViewBinder(context, phoneNumber)
                // Every config field is written before show() so the window is created with these
                // values.
                val config: FloatConfig = builder.config
                config.layoutId = R.layout.float_collapsed_calling_view
                config.invokeView = invokeView
                config.dragEnable = true
                // Gravity.END | Gravity.CENTER_VERTICAL
                config.gravity = 8388629
                // Moves the window up by 200 from its anchored spot at the end edge, with no
                // horizontal shift.
                config.offsetPair = Pair(0, -200)
                config.showPattern = ShowPattern.ALL_TIME
                // The tag identifies this float among the others shown through the library.
                config.floatTag = "collapsed"
                config.sidePattern = SidePattern.RESULT_RIGHT
                builder.show()
            }

            1 -> {
                val holder = target as ConversationAdapter.ViewHolder
                val adapter = extra as ConversationAdapter
                // bindingAdapterPosition is NO_POSITION (-1) while the holder is unbound, and it
                // can pass the list end after removals, so both bounds are checked and an
                // out-of-range click is ignored.
                val bindingPosition = holder.bindingAdapterPosition
                if (bindingPosition >= 0 && bindingPosition < adapter.items.size) {
                    val item = adapter.items[bindingPosition]
                    @Suppress("UNCHECKED_CAST")
                    val listener = adapter.listener as OnItemClickListener<Any?>
                    listener.onItemClick(item, bindingPosition)
                }
            }

            2 -> {
                val binding = target as DialogRequestCallInfoBinding
                val dialog = extra as RequestCallInfoDialogFragment
                // Shows the failure message, then closes the dialog; dismissAllowingStateLoss does
                // not throw if the host's state was already saved.
                ToastUtils.makeToast(
                    binding.root.context,
                    dialog.getString(xyz.fenvaria.messenger.R.string.enable_caller_info_failed)
                )
                dialog.dismissAllowingStateLoss()
            }

            3 -> {
                val tweetView = target as j_2
                val url = extra as String
                // The string is parsed as-is into a VIEW intent, which goes to m_2.u together with
                // the context of tweetView.d.
                val uri = Uri.parse(url)
                val intent = Intent("android.intent.action.VIEW", uri)
                m_2.u(tweetView.d.context, intent)
            }

            // Branches 4 to 11 pass the clicked view to static handlers along with the cast
            // objects; any type above 11 or below 0 falls to the last branch, which expects an
            // AttachmentManager and a Uri.
            4 -> {
                val adapter = target as MediaGridAdapter
                val holder = extra as ImageViewHolder
                MediaGridAdapter.onImageClick(adapter, holder, v)
            }

            5 -> {
                val adapter = target as ScheduledMessagesAdapter
                val message = extra as ScheduledMessage
                ScheduledMessagesAdapter.onScheduledMessageClick(adapter, message, v)
            }

            6 -> {
                val binder = target as SearchListItemBinder<*>
                val conversation = extra as Conversation
                SearchListItemBinder.onConversationClick(binder, conversation, v)
            }

            7 -> {
                val adapter = target as ConversationListAdapter
                val holder = extra as ConversationViewHolder
                ConversationViewHolder.onConversationClick(adapter, holder, v)
            }

            8 -> {
                val holder = target as AppCacheClearAdapter.ResourceViewHolder
                val adapter = extra as AppCacheClearAdapter
                AppCacheClearAdapter.onItemClick(holder, adapter, v)
            }

            9 -> {
                val holder = target as StickerPanelPictureAdapter.PictureViewHolder
                val adapter = extra as StickerPanelPictureAdapter
                StickerPanelPictureAdapter.onPictureItemClick(
                    holder,
                    adapter,
                    v
                )
            }

            10 -> {
                val holder = target as StickerMineAdapter.StickerViewHolder
                val adapter = extra as StickerMineAdapter
                StickerMineAdapter.onItemClick(holder, adapter, v)
            }

            11 -> {
                val fragment = target as SearchFragment
                val chip = extra as Chip
                SearchFragment.removeCategoryChip(fragment, chip, v)
            }

            else -> SelectedAttachmentView.onAttachmentClick(target as AttachmentManager, extra as Uri, v)
        }
    }
}
