/*
 * Fills the MMS card in a message row for either an audio attachment or a shared contact. The
 * constructor looks up the card's child views once from the holder's MMS container, so every field
 * is null when that container is absent and later calls skip them. Both show methods follow the
 * same path: they set the title and summary colours by message direction, hide the row's text and
 * image views, then reveal the card. The contact path reads contactPhoneNumber, which has to be
 * set before showMmsContact is called.
 */
package xyz.fenvaria.messenger.adapter.message

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * The fields come from this holder's container, so the show methods should be given the same
 * holder, since they also change its other views.
 */
class MessageMmsHelper (holder : MessageViewHolder) {

    val ivMmsAudio : ImageView?
    val flMmsAvatarContainer : View?
    val ivMmsAvatarColor : ImageView?
    val tvMmsImageLetter : TextView?
    val ivMmsGroupIcon : ImageView?
    val ivMmsImage : ImageView?
    val tvMmsTitle : TextView?
    val tvMmsSummary : TextView?

    init {
        ivMmsAudio = holder.mmsStyleContainer?.findViewById(R.id.iv_mms_audio)
        flMmsAvatarContainer = holder.mmsStyleContainer?.findViewById(R.id.fl_contact_avatar_container)
        ivMmsAvatarColor = holder.mmsStyleContainer?.findViewById(R.id.civ_mms_avatar_color)
        tvMmsImageLetter = holder.mmsStyleContainer?.findViewById(R.id.tv_mms_image_letter)
        ivMmsGroupIcon = holder.mmsStyleContainer?.findViewById(R.id.iv_mms_group_icon)
        ivMmsImage = holder.mmsStyleContainer?.findViewById(R.id.iv_mms_image)
        tvMmsTitle = holder.mmsStyleContainer?.findViewById(R.id.tv_mms_title)
        tvMmsSummary = holder.mmsStyleContainer?.findViewById(R.id.tv_mms_summary)
    }

    private fun adapterToStyle (holder : MessageViewHolder, message: Message) {
        // Received messages use the theme's message text and timestamp colours; every other type,
        // sent ones included, gets a white title and the white_transparency_75 summary colour.
        if (message.type == Message.TYPE_RECEIVED) {
            tvMmsTitle?.setTextColor(holder.itemView.context.getColor(R.color.message_text_color))
            tvMmsSummary?.setTextColor(holder.itemView.context.getColor(R.color.timestamp_color))
        } else {
            tvMmsTitle?.setTextColor(holder.itemView.context.getColor(android.R.color.white))
            tvMmsSummary?.setTextColor(holder.itemView.context.getColor(R.color.white_transparency_75))
        }
    }

    /**
     * Turns milliseconds into zero-padded minutes and seconds: 125000 gives sec 5 and min 2, so
     * "02:05". Minutes are not wrapped into hours, so 3,700,000 gives "61:40", and the 0 from a
     * failed read gives "00:00".
     */
    private fun formatDuration(duration: Int):String {
        val sec = duration / 1000 % 60
        val min = duration / 1000 / 60
        return String.format("%02d:%02d", min, sec)
    }

    /**
     * Prepares a MediaPlayer synchronously on the calling thread, so a bind waits for the file to
     * be opened. A bad URI or unreadable file gives a duration of 0, and the player is released
     * in every case.
     */
    private fun getAudioDuration(message: Message, context: Context): Int {
        val mediaPlayer = MediaPlayer()
        return try {
            val uri = Uri.parse(message.data)
            mediaPlayer.setDataSource(context, uri)
            mediaPlayer.prepare()
            mediaPlayer.duration
        } catch (e: Exception) {
            0
        } finally {
            mediaPlayer.release()
        }
    }

    /**
     * The text and image views are hidden so that only the MMS card shows for audio, with the
     * audio icon in place of a contact card's avatar.
     */
    fun showMmsAudio (holder : MessageViewHolder, message: Message) {
        adapterToStyle(holder, message)

        holder.message?.visibility = View.GONE
        holder.image?.visibility = View.GONE

        holder.mmsStyleContainer?.let { container ->
            container.visibility = View.VISIBLE
            flMmsAvatarContainer?.visibility = View.GONE
            ivMmsAudio?.visibility = View.VISIBLE
            // Only the summary is set for audio; the title is not touched here, so it keeps
            // whatever text it already held.
            tvMmsSummary?.text = formatDuration(getAudioDuration(message, holder.itemView.context))
        }
    }

    /**
     * Number of the shared contact, read by showMmsContact; while it is null that method shows the
     * avatar card but leaves the title and summary text as they were.
     */
    var contactPhoneNumber : String? = null
    fun showMmsContact (holder : MessageViewHolder, message: Message) {
        adapterToStyle(holder, message)

        holder.message?.visibility = View.GONE
        holder.image?.visibility = View.GONE

        holder.mmsStyleContainer?.let { container ->
            container.visibility = View.VISIBLE
            flMmsAvatarContainer?.visibility = View.VISIBLE
            ivMmsAudio?.visibility = View.GONE
            contactPhoneNumber?.let {
                // A conversation with this number is used before a stored contact; if an id is
                // found but the conversation itself comes back null, no text is changed.
                val conversationId = DataSource.findConversationId(holder.itemView.context, it)
                if (conversationId != null) {
                    val conversation = DataSource.getConversation(holder.itemView.context, conversationId)
                    if (conversation != null) {
                        // Elvis binds tighter than the comparison, so a null title becomes 0 and 0
                        // > 0 is false; the numbers then take the title line and the summary is
                        // hidden.
                        if (conversation.title?.length ?: 0 > 0) {
                            tvMmsTitle?.text = conversation.title
                            tvMmsSummary?.visibility = View.VISIBLE
                            tvMmsSummary?.text = conversation.phoneNumbers
                        } else {
                            tvMmsTitle?.text = conversation.phoneNumbers
                            tvMmsSummary?.visibility = View.GONE
                        }
                    }
                } else {
                    // When no conversation matches the number, the card shows the stored contact's
                    // name and number, or the number alone when there is no such contact.
                    val contact = DataSource.getContact(holder.itemView.context, it)
                    tvMmsTitle?.text = contact?.name ?: it
                    tvMmsSummary?.visibility = if (contact != null) View.VISIBLE else View.GONE
                    tvMmsSummary?.text = contact?.phoneNumber
                }
            }
        }
    }
}
