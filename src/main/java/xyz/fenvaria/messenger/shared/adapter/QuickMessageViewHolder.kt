/*
 * Binds one quick-message page of a banner carousel: the sender's name and time, an avatar
 * coloured from the matching conversation, and a one-line preview of the unseen message. bindData
 * drives everything. It resolves the conversation from the message's phone numbers, then uses the
 * show* helpers to set the avatar's color, letter or icon and image, and wires taps to
 * startMessage. Last, it fills the preview text from the stored message.
 */
package xyz.fenvaria.messenger.shared.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velvotra.core.AdsManager
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseViewHolder

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.QuickMessage
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * Views are looked up lazily by id on first access and cached for the holder's lifetime, so a
 * reused holder finds them only once.
 */
class QuickMessageViewHolder(itemView: View) : BaseViewHolder<QuickMessage>(itemView) {

    private val content by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
    private val color by lazy { itemView.findViewById<CircleImageView>(R.id.color) }
    private val imageLetter by lazy { itemView.findViewById<TextView>(R.id.image_letter) }
    private val groupIcon by lazy { itemView.findViewById<ImageView>(R.id.group_icon) }
    private val image by lazy{ itemView.findViewById<CircleImageView>(R.id.image) }
    private val name by lazy { itemView.findViewById<TextView>(R.id.name) }
    private val icon by lazy { itemView.findViewById<ImageView>(R.id.icon) }
    private val time by lazy { itemView.findViewById<TextView>(R.id.time) }
    private val avatarContainer by lazy { itemView.findViewById<View>(R.id.image_holder) }

    fun showContactLetter(message: QuickMessage?) {
        // Takes the first character of the name, upper-cased in the default locale; for example
        // "alice" becomes "A".
        val firstLetter = message!!.name?.substring(0, 1)?.uppercase(Locale.getDefault())
        imageLetter.setText(firstLetter)
        // The group icon is hidden so it does not cover the letter. Visibility is set only when it
        // actually changes.
        if (groupIcon!!.visibility != View.GONE) {
            groupIcon!!.visibility = View.GONE
        }
    }

    /**
     * Used instead of a letter: it clears the letter text and shows a group or person icon
     * depending on isGroup.
     */
    fun showContactPlaceholderIcon(message: QuickMessage?) {
        imageLetter.setText(null)
        groupIcon.setImageResource(
            if (message!!.isGroup) R.drawable.ic_group else R.drawable.ic_person
        )
        if (groupIcon!!.visibility != View.VISIBLE) {
            groupIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * The stored imageUrl string is parsed as a Uri and loaded asynchronously by Glide into the
     * circular image view.
     */
    fun showImage(quickMessage: QuickMessage) {
        Glide.with(itemView.context)
            .load(Uri.parse(quickMessage.imageUrl))
            .into(image)
    }

    fun showImageColor(conversation: Conversation?) {
        val resources = itemView.context.resources
        val avatarColor = resources.getColor(R.color.avatar_color)
        // For a contact conversation, its own color fills the circle, or colorDark when that color
        // is pure white. Other conversations use the avatar_color resource.
        if (conversation!!.isFromContact) {
            if (conversation.colors.color == Color.WHITE) {
                color.setImageDrawable(ColorDrawable(conversation.colors.colorDark))
            } else {
                color.setImageDrawable(ColorDrawable(conversation.colors.color))
            }
        } else {
            if (Settings.mainColorSet.colorLight == Color.WHITE) {
                color.setImageDrawable(ColorDrawable(avatarColor))
            } else {
                color.setImageDrawable(ColorDrawable(avatarColor))
            }
        }
    }

    fun startMessage(conversationId: Long) {
        val intent = MessageSharedManager.createMainPageIntent()
        // NEW_TASK with CLEAR_TASK starts the main page in a fresh task, removing any activities
        // already in it; the id travels as the "conversation_id" extra.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("conversation_id", conversationId)
        // The ads timestamp is recorded before the activity starts.
        AdsManager.markBackToFrontStartTime()
        itemView.context.startActivity(intent)
    }

    override fun bindData(message: QuickMessage?, position: Int, pageSize: Int) {
        if (message == null) return

        time.text = TimeUtils.formatConversationTimestamp(itemView.context, message.timestamp)
        name.text = message.name

        val phoneNumbers = message.phoneNumbers
        // Avatar, image and click listeners are only updated when a conversation id is found;
        // otherwise these views keep whatever a previous binding left.
        val conversationId = DataSource.findConversationId(itemView.context, phoneNumbers)
        conversationId?.let {
            val conversation = DataSource.getConversation(itemView.context, conversationId)
            showImageColor(conversation)

            if (ContactUtils.shouldDisplayContactLetter(conversation!!)) {
                showContactLetter(message)
            } else {
                showContactPlaceholderIcon(message)
            }
            if (!message.imageUrl.isNullOrEmpty()) {
                showImage(message)
            } else {
                // Cancels any pending Glide load for this view and clears the drawable, so a
                // recycled page does not keep showing an earlier message's image.
                Glide.with(itemView.context).clear(image)
                image.setImageDrawable(null)
            }
            avatarContainer.setOnClickListener {
                startMessage(conversationId)
            }
            name.setOnClickListener {
                startMessage(conversationId)
            }
        }

        // When no message matches unSeenMessageId, the preview text is not updated.
        val msg = DataSource.getMessage(itemView.context, message.unSeenMessageId)
        msg?.let { data ->
            content.text = data.mimeType.let { mimeType ->
                when {
                    MimeType.isAudio(mimeType!!) -> Html.fromHtml(
                        "<i>${itemView.context.getString(R.string.audio_message)}</i>"
                    )

                    MimeType.isVideo(mimeType!!) -> Html.fromHtml(
                        "<i>${itemView.context.getString(R.string.video_message)}</i>"
                    )

                    MimeType.isVcard(mimeType!!) -> Html.fromHtml(
                        "<i>${itemView.context.getString(R.string.contact_card)}</i>"
                    )

                    MimeType.isStaticImage(mimeType) -> Html.fromHtml(
                        "<i>${itemView.context.getString(R.string.picture_message)}</i>"
                    )

                    // GIFs are matched by exact equality with the IMAGE_GIF constant, not through
                    // a helper check.
                    mimeType == MimeType.IMAGE_GIF -> Html.fromHtml(
                        "<i>${itemView.context.getString(R.string.gif_message)}</i>"
                    )

                    MimeType.isExpandedMedia(mimeType) -> Html.fromHtml(
                        "<i>${itemView.context.getString(R.string.media)}</i>"
                    )

                    else -> data.data
                }
            }
        }
    }

}
