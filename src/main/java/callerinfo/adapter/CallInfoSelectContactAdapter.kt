/*
 * Renders a searchable contact picker in which each row highlights the search query in the name
 * and number, shows a check state and draws an avatar. The checkbox is driven by selectedContacts,
 * matched by phone number. setContactSelected, by contrast, sets the item's isSelect flag and
 * redraws the row, but binding does not read that flag. Callers change searchQuery or
 * selectedContacts and then notify the adapter so that rows rebind. The avatar comes from the
 * stored conversation for the number when there is one, and otherwise from the contact's first
 * letter on a colour chosen by row position.
 */
package callerinfo.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.welvelix.callerinfo.databinding.ItemSelectContactShareBinding
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView

/**
 * 选择联系人的适配器
 */
class CallInfoSelectContactAdapter(list: List<CallInfoSelectContactAdapterItem> = emptyList()) :
    BaseQuickAdapter<CallInfoSelectContactAdapter.CallInfoSelectContactAdapterItem, CallInfoSelectContactAdapter.CallInfoSelectContactViewHolder>(
        list
    ) {

    /**
     * 搜索的关键字
     */
    var searchQuery = ""

    /**
     * This is the list of picked contacts. The adapter only reads it, and a contact counts as
     * picked if any entry has the same phone number.
     */
    val selectedContacts = ArrayList<Contact>()

    class CallInfoSelectContactViewHolder(val binding: ItemSelectContactShareBinding) :
        RecyclerView.ViewHolder(binding.root)

    data class CallInfoSelectContactAdapterItem(val contact: Contact, var isSelect: Boolean = false)

    /**
     * 查找电话号是否已经选中
     */
    fun indexOfPhoneNumber(phoneNumber: String?): Int {
        // Does a linear scan and returns the first index whose number matches, or -1. A null
        // number matches an entry whose number is also null.
        val cnt = selectedContacts.size
        for (i in 0 until cnt) {
            if (selectedContacts[i].phoneNumber == phoneNumber) {
                return i
            }
        }
        return -1
    }

    /**
     * 设置联系人的选择状态
     * @param contact 响应的联系人
     * @param isSelected 是否选中
     */
    fun setContactSelected(contact: Contact, isSelected: Boolean) {
        // Matching is by phone number, so a different Contact object with the same number still
        // updates the row. Only the first matching row is changed and redrawn, and a number not in
        // the list is ignored.
        val firstOrNull = items.indexOfFirst { it.contact.phoneNumber == contact.phoneNumber }
        if (firstOrNull != -1) {
            items[firstOrNull].isSelect = isSelected
            notifyItemChanged(firstOrNull)
        }
    }

    companion object {
        /**
         * 高亮搜索文字
         */
        @Suppress("SameParameterValue")
        fun highlightText(textView: EmojiableTextView, text: String?, search: String?, color: Int) {
            // If either the text or the query is null or empty, the text is set as it is with no
            // spans, and null clears the view.
            if (text.isNullOrEmpty() || search.isNullOrEmpty()) {
                textView.text = text
                return
            }

            val spannableString = SpannableString(text)

            // The search is case-sensitive. It resumes at endIndex, so matches never overlap: in
            // "aaaa" with "aa", spans cover 0–2 and 2–4, and 1–3 is skipped. Because search is
            // non-empty here, each pass moves forward and the loop ends.
            var startIndex = text.indexOf(search, startIndex = 0, ignoreCase = false)
            while (startIndex != -1) {
                val endIndex = startIndex + search.length
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                startIndex = text.indexOf(search, startIndex = endIndex, ignoreCase = false)
            }
            textView.text = spannableString
        }
    }

    override fun onBindViewHolder(
        holder: CallInfoSelectContactViewHolder,
        position: Int,
        item: CallInfoSelectContactAdapterItem?
    ) {

        fun getImageResource(isGroup: Boolean): Int {
            return if (isGroup) {
                R.drawable.ic_group
            } else {
                R.drawable.ic_person
            }
        }
        item?.let {
            val contact = item.contact
            // The lookup runs on every bind, on the binding thread. A null phone number means
            // there is no conversation.
            val conversation =
                contact.phoneNumber?.let { DataSource.getConversationByPhoneNumber(context, it) }
            holder.binding.apply {
                val defaultColor = ContextCompat.getColor(root.context, R.color.avatar_color)
                highlightText(
                    etvSelectContactName,
                    item.contact.name,
                    searchQuery,
                    context.getColor(R.color.materialLightBlue)
                )
                highlightText(
                    etvSelectContactNumber,
                    "${item.contact.phoneNumber}",
                    searchQuery,
                    context.getColor(R.color.materialLightBlue)
                )
                /**
                 * 根据联系人的电话号，设置checkbox是否选中
                 */
                ivSelectContactCb.isSelected = indexOfPhoneNumber(contact.phoneNumber) != -1

                //如果有会话，设置关于会话的各种信息
                conversation?.let {
                    flSelectContactContainer.visibility = View.VISIBLE
                    val imageUri = conversation.imageUri
                    if (imageUri.isNullOrEmpty()) {
                        civSelectContactImage.visibility = View.GONE
                        @Suppress("RedundantSamConstructor") val color =
                            if (conversation.isFromContact) {
                                // A colour of -1 counts as unset, so colorDark is used instead.
                                // Conversations that are not from a contact use the avatar_color
                                // resource.
                                if (conversation.colors.color == -1) {
                                    conversation.colors.colorDark
                                } else {
                                    conversation.colors.color
                                }
                            } else {
                                defaultColor
                            }
                        @Suppress("RedundantSamConstructor")
                        val circleDrawable = ColorDrawable(color)
                        civSelectContactBgColor.setImageDrawable(circleDrawable)

                        // The letter path hides the person icon and the photo. The icon path
                        // clears the letter and shows the group or person drawable.
                        if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                            // This is the first character of the title, or null when the title is
                            // null or empty.
                            tvSelectContactLetter.text = conversation.title?.firstOrNull()?.toString()
                            ivSelectContactPerson.visibility = View.GONE
                            civSelectContactImage.visibility = View.GONE
                        } else {
                            tvSelectContactLetter.text = null
                            ivSelectContactPerson.setImageResource(getImageResource(conversation.isGroup))
                            ivSelectContactPerson.visibility = View.VISIBLE
                        }
                    } else {
                        // The letter and the icon are cleared here, so neither is drawn over the
                        // photo when a recycled row shows this contact.
                        civSelectContactImage.visibility = View.VISIBLE
                        ivSelectContactPerson.visibility = View.GONE
                        tvSelectContactLetter.text = null

                        Glide.with(context).load(conversation.imageUri?.toUri())
                            .into(civSelectContactImage)
                    }
                }

                //如果没有会话，单纯设置好联系人的首字母
                if (conversation == null) {
                    // The colour depends on the row position, so the same contact can get a
                    // different colour when its position changes. The letter is the first
                    // character of the name, and it is null when the name is null.
                    civSelectContactBgColor.circleBackgroundColor =
                        ColorUtils.getAvatarColor(context, position).color
                    tvSelectContactLetter.text = contact.name?.take(1)
                    ivSelectContactPerson.visibility = View.GONE
                    civSelectContactImage.visibility = View.GONE
                }
            }

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CallInfoSelectContactViewHolder {
        val binding = ItemSelectContactShareBinding.inflate(LayoutInflater.from(context), parent, false)
        return CallInfoSelectContactViewHolder(binding)
    }
}
