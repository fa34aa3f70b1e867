/*
 * Binds conversations to rows of a contact list built on BaseQuickAdapter, showing a name, the
 * phone numbers and an avatar. When query is set, it is compiled as a case-insensitive regex and
 * used to highlight matches in the name. The avatar is either an image loaded by Glide from the
 * conversation's image URI, or a colored circle with a first letter or a person or group icon.
 * Each branch resets the views the other branch sets, since holders are recycled.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter

import highlight.HighlightStyle

import java.util.regex.Pattern

import highlight.highlight

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.databinding.ViewReminderContactBinding
import xyz.fenvaria.messenger.shared.util.ContactUtils

class ReminderContactAdapter(
    items: MutableList<ReminderContactAdapterItem>
) :
    BaseQuickAdapter<ReminderContactAdapter.ReminderContactAdapterItem, ReminderContactAdapter.ReminderContactViewHolder>(
        items
    ) {
    /**
     * Search text used as a regular expression for highlighting; null turns highlighting off. A
     * change shows only when rows are bound again.
     */
    var query: String? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ReminderContactViewHolder {
        val binding = ViewReminderContactBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReminderContactViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ReminderContactViewHolder,
        position: Int,
        item: ReminderContactAdapterItem?
    ) {
        if (null == item) {
            return
        }
        val binding = holder.binding
        // The pattern is rebuilt on every bind. An invalid expression such as "(" throws, and a
        // pattern compiled from an empty string is used instead of failing the bind.
        val patterns = try {
            query?.let {
                Pattern.compile(it, Pattern.CASE_INSENSITIVE)
            }
        } catch (e: Exception) {
            Pattern.compile("")
        }
        var style: HighlightStyle? = null
        if (patterns != null) {
            style = HighlightStyle(patterns).apply {
                this.defColor = ColorSet.LIGHT_BLUE(holder.itemView.context).color
                this.defAlpha = 0.4f
                this.defHighColor = false
                this.defUnderline = true
            }
        }
        // An empty title shows the phone numbers in the name line as well.
        if (item.conversation.title != "") {
            binding.tvReminderContactName.text = item.conversation.title
        } else {
            binding.tvReminderContactName.text = item.conversation.phoneNumbers
        }
        binding.tvReminderContactPhoneNumber.text = item.conversation.phoneNumbers
        // Only the name line is highlighted, never the phone numbers.
        style?.let {
            binding.tvReminderContactName.highlight(style)
        }
        bindConversation(holder, item.conversation)
    }

    private fun bindConversation(holder: ReminderContactViewHolder, conversation: Conversation) {
        // Resolved only when a non-contact avatar needs it.
        val avatarColor by lazy {
            holder.itemView.context.resources.getColor(
                R.color.avatar_color
            )
        }
        val binding = holder.binding
        if (conversation.imageUri == null) {
            // Cancels any image a recycled holder was loading or showing before the colored avatar
            // is drawn.
            Glide.with(binding.root.context).clear(binding.civReminderContactImage)
            if (conversation.isFromContact) {
                // A white contact color is replaced by its dark variant for the background.
                if (conversation.colors.color == Color.WHITE) {
                    binding.civReminderContactBg.setImageDrawable(ColorDrawable(conversation.colors.colorDark))
                } else {
                    binding.civReminderContactBg.setImageDrawable(ColorDrawable(conversation.colors.color))
                }
            } else {
                if (Settings.mainColorSet.colorLight == Color.WHITE) {
                    binding.civReminderContactBg.setImageDrawable(ColorDrawable(avatarColor))
                } else {
                    binding.civReminderContactBg.setImageDrawable(ColorDrawable(avatarColor))
                }
            }
            // shouldDisplayContactLetter picks between a letter and an icon; the letter is the
            // title's first character.
            if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                binding.tvReminderContactLetter.text = conversation.title?.substring(0, 1)
                binding.ivReminderContactIcon.visibility = View.GONE
            } else {
                showContactPlaceholderIcon(holder, conversation)
                binding.ivReminderContactIcon.visibility = View.VISIBLE
                binding.tvReminderContactLetter.text = null
            }
        } else {
            // With an image, the letter and icon are cleared so only the loaded picture shows.
            binding.ivReminderContactIcon.visibility = View.GONE
            binding.tvReminderContactLetter.text = null
            Glide.with(holder.itemView.context).load(Uri.parse(conversation.imageUri))
                .into(binding.civReminderContactImage)
        }
    }
    private fun showContactPlaceholderIcon(
        holder: ReminderContactViewHolder,
        conversation: Conversation
    ) {
        val binding = holder.binding
        binding.tvReminderContactLetter.text = null
        binding.ivReminderContactIcon.setImageResource(
            if (conversation.isGroup) {
                R.drawable.ic_group
            } else {
                R.drawable.ic_person
            }
        )
        // Visibility is set only when it differs; the caller sets it again afterwards.
        if (binding.ivReminderContactIcon.visibility != View.VISIBLE) {
            binding.ivReminderContactIcon.visibility = View.VISIBLE
        }
    }

    class ReminderContactViewHolder(val binding: ViewReminderContactBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps one conversation per row.
     */
    data class ReminderContactAdapterItem(val conversation: Conversation)
}
