/*
 * Binds each row in one of two ways. One is a placeholder row that shows the typed digits with a
 * person icon. The other is a contact row whose title and numbers are highlighted and whose avatar
 * is a photo, a colored letter or a generic icon. The search text given at construction drives
 * both the placeholder check and the highlighting, so a new query needs a new adapter.
 */
package xyz.fenvaria.messenger.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ContactViewHolder
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener

/**
 * Lists contacts (as conversations) to pick one: a tap hands it to the listener. A blank row (no
 * title and no number) stands for the typed [searchText] itself, and a tap on it sends that
 * number to [ContactClickedListener.numberClicked]. Matches of [searchText] are highlighted.
 */
class ContactAdapter @JvmOverloads constructor(
    private val conversations: List<Conversation?>,
    private val listener: ContactClickedListener?,
    private val searchText: String? = null
) : RecyclerView.Adapter<ContactViewHolder>() {

    override fun getItemCount(): Int = conversations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_contact_new, parent, false)
        return ContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // A null entry binds nothing and keeps whatever the recycled view held.
        val conversation = conversations[position] ?: return
        val context = holder.itemView.context

        // The placeholder row returns early, so none of the contact binding below runs for it.
        if (isTypedNumber(conversation)) {
            holder.contactName.text = searchText
            holder.contactPhone.text = context.getString(R.string.send_to_typed_number)
            holder.image.visibility = View.GONE
            holder.groupIcon.visibility = View.VISIBLE
            holder.groupIcon.setImageResource(R.drawable.ic_person)
            holder.imageLetter.text = null
            // The avatar circle uses the default avatar color, since a typed number has no contact
            // colors.
            holder.color.setImageDrawable(ColorDrawable(context.getColor(R.color.avatar_color)))
            holder.itemView.setOnClickListener { listener?.numberClicked(searchText!!) }
            return
        }

        highlight(holder.contactName, conversation.title, context.getColor(R.color.materialLightBlue))
        highlight(holder.contactPhone, conversation.phoneNumbers, context.getColor(R.color.materialLightBlue))

        if (conversation.imageUri.isNullOrEmpty()) {
            holder.image.visibility = View.GONE
            // Non-contacts get the default avatar color. A contact whose color is white uses its
            // dark shade instead, and any other contact uses its own color.
            val color = if (!conversation.isFromContact) context.getColor(R.color.avatar_color)
            else if (conversation.colors.color == Color.WHITE) conversation.colors.colorDark
            else conversation.colors.color
            holder.color.setImageDrawable(ColorDrawable(color))
            // A letter avatar shows the first character of the title, so Anna shows A; otherwise a
            // group or person icon is shown.
            if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                holder.imageLetter.text = conversation.title?.firstOrNull()?.toString()
                holder.groupIcon.visibility = View.GONE
            } else {
                holder.imageLetter.text = null
                holder.groupIcon.setImageResource(if (conversation.isGroup) R.drawable.ic_group else R.drawable.ic_person)
                holder.groupIcon.visibility = View.VISIBLE
            }
        } else {
            holder.image.visibility = View.VISIBLE
            holder.groupIcon.visibility = View.GONE
            holder.imageLetter.text = null
            // With a photo, the letter is cleared and the icon hidden, because a recycled holder
            // may still carry them from an earlier row.
            Glide.with(context).load(Uri.parse(conversation.imageUri)).into(holder.image)
        }
        holder.itemView.setOnClickListener { listener?.onClicked(conversation) }
    }

    /**
     * A row counts as the typed number only when it has neither a title nor numbers and the search
     * text is all digits. For example, a blank row with search text 5551234 matches, while abc or
     * an empty query does not.
     */
    private fun isTypedNumber(conversation: Conversation): Boolean =
        conversation.title.isNullOrEmpty() && conversation.phoneNumbers.isNullOrEmpty() &&
            !searchText.isNullOrEmpty() && TextUtils.isDigitsOnly(searchText)

    /** Colours every non-overlapping match of the search text, as the other contact lists do. */
    private fun highlight(view: TextView, text: String?, color: Int) {
        val query = searchText
        // With no text or no query the plain text is set, which also drops spans left over from a
        // recycled row.
        if (text.isNullOrEmpty() || query.isNullOrEmpty()) {
            view.text = text
            return
        }
        val spannable = SpannableString(text)
        // Each search starts after the end of the previous match, so matches never overlap: the
        // query aa in aaaa colors positions 0-1 and 2-3, not 1-2.
        var index = text.indexOf(query, ignoreCase = true)
        while (index != -1) {
            spannable.setSpan(ForegroundColorSpan(color), index, index + query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = text.indexOf(query, index + query.length, ignoreCase = true)
        }
        view.text = spannable
    }
}
