/*
 * Binds reminders into list rows for ReminderListActivity on top of BaseQuickAdapter, which
 * supplies the items, the context and the create and bind hooks. onBindViewHolder sets the
 * completion look and the description. It then sends rows whose recipient number contains a comma
 * to showGroup and all others to showAvatar, and finishes with the time texts, overdue colouring
 * and the divider, which is hidden only on the last position. Names and photos come from a
 * conversation lookup first and from the phone's contacts second. Because holders are recycled,
 * each avatar path first hides the avatar kinds it does not use.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import java.util.Locale
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.databinding.ViewReminderListItemBinding
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.ReminderTimeUtils

class ReminderListItemAdapter (items: List<ReminderListItemAdapterItem>) :
    BaseQuickAdapter<ReminderListItemAdapter.ReminderListItemAdapterItem, ReminderListItemAdapter.ReminderListItemViewHolder>(items) {

    /**
     * Wraps one Reminder. The activity's update observer flips reminder.isComplete on this object
     * in place.
     */
    data class ReminderListItemAdapterItem (
        val reminder: Reminder,
    )

    class ReminderListItemViewHolder (val binding: ViewReminderListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * 设置提醒过时后的颜色
     */
    private fun controlReminderOutTime(holder: ReminderListItemViewHolder, item: ReminderListItemAdapterItem) {
        val binding = holder.binding

        // 判断提醒是否过时（仅在提醒未完成情况下）
        if (!item.reminder.isComplete && item.reminder.reminderTime < System.currentTimeMillis()) {
            // Example: an unfinished reminder set for 09:00 and viewed at 10:00 turns
            // remove_color; once completed it returns to text_private_tip_color. Both branches set
            // all four views, so a recycled row never keeps the old colour.
            binding.tvItemReminderSpecificTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.remove_color))
            binding.tvItemReminderPerhapsTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.remove_color))

            binding.ivItemReminderTime.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.remove_color))
            binding.ivItemReminderDate.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.remove_color))
        } else {
            binding.tvItemReminderSpecificTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_private_tip_color))
            binding.tvItemReminderPerhapsTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_private_tip_color))

            binding.ivItemReminderTime.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.text_private_tip_color))
            binding.ivItemReminderDate.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.text_private_tip_color))
        }
    }


    private fun setDefaultAvatar(holder: ReminderListItemViewHolder) {
        // Shows the person icon on the avatar_color background and hides the photo. It leaves the
        // letter view as it is, so callers hide that view first, as showAvatar does.
        val binding = holder.binding
        val color = ContextCompat.getColor(binding.root.context, R.color.avatar_color)

        binding.ivItemReminderAvatarPerson.setImageResource(R.drawable.ic_person)
        binding.ivItemReminderAvatarPerson.visibility = View.VISIBLE
        binding.civItemReminderAvatarImage.visibility = View.GONE
        binding.civItemReminderAvatarBgColor.setImageDrawable(ColorDrawable(color))
    }

    private fun setEmptyNumber(holder: ReminderListItemViewHolder) {
        // Puts the generic contact_name text and the default avatar on the row.
        holder.binding.tvItemReminderContactName.setText(R.string.contact_name)

        setDefaultAvatar(holder)
    }

    /**
     * 设置头像
     */
    private fun showAvatar(holder: ReminderListItemViewHolder, item: ReminderListItemAdapterItem) {
        val binding = holder.binding
        val color = ContextCompat.getColor(binding.root.context, R.color.avatar_color)

        // With no number, the whole contact area is hidden and nothing else on it is bound.
        if (item.reminder.reminderReceiptNumber.isNullOrEmpty()) {
            binding.llReminderListContactContainer.visibility = View.GONE
        } else {
            binding.llReminderListContactContainer.visibility = View.VISIBLE
            // A recycled row may still show another avatar; each branch below shows only its own.
            binding.civItemReminderAvatarImage.visibility = View.GONE
            binding.ivItemReminderAvatarPerson.visibility = View.GONE
            binding.tvItemReminderAvatarLetter.visibility = View.GONE

            // The raw number is the fallback name, and avatar_color the fallback background, until
            // a lookup below replaces them.
            binding.tvItemReminderContactName.text = item.reminder.reminderReceiptNumber
            binding.civItemReminderAvatarBgColor.setImageDrawable(ColorDrawable(color))

            val conversation = item.reminder.reminderReceiptNumber?.let {
                DataSource.getConversationByPhoneNumber(context, it)
            }

            // A matching conversation supplies the title and, only when it came from a contact,
            // its colour. Otherwise avatar_color stays.
            if (conversation != null) {
                binding.tvItemReminderContactName.text = conversation.title

                if (conversation.isFromContact) {
                    binding.civItemReminderAvatarBgColor.setImageDrawable(ColorDrawable(conversation.colors.color))
                } else {
                    binding.civItemReminderAvatarBgColor.setImageDrawable(ColorDrawable(color))
                }

                // Show contact avatar
                val imageUri = conversation.imageUri
                // A conversation image is loaded through Glide. Without one, a letter avatar is
                // tried, and then the default icon.
                if (imageUri != null) {
                    binding.civItemReminderAvatarImage.visibility = View.VISIBLE
                    Glide.with(binding.root.context)
                        .load(imageUri)
                        .into(binding.civItemReminderAvatarImage)
                } else {
                    if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                        binding.tvItemReminderAvatarLetter.visibility = View.VISIBLE
                        // Example: a title "delta" shows "D". Locale.ROOT keeps the upper-casing
                        // independent of the device language. An empty or null title leaves the
                        // letter text null.
                        binding.tvItemReminderAvatarLetter.text = conversation.title?.firstOrNull()?.toString()?.uppercase(
                            Locale.ROOT
                        )
                    } else {
                        setDefaultAvatar(holder)
                    }
                }
            } else {
                // 如果查询到 item.reminder.reminderReceiptNumber 联系人正确 且 有头像
                val contactExists = item.reminder.reminderReceiptNumber?.let {
                    ContactUtils.isExistsContactByPhoneNumber(it, binding.root.context)
                }
                // Without a conversation, the phone's contacts are checked by number. Any result
                // other than true gives the default avatar and keeps the raw number as the name.
                if (contactExists == true) {
                    binding.tvItemReminderContactName.text = ContactUtils.findContactNames(item.reminder.reminderReceiptNumber, binding.root.context)

                    val imageUri = ContactUtils.findImageUri(item.reminder.reminderReceiptNumber, binding.root.context)
                    // An empty image string is treated the same as no image.
                    if (!imageUri.isNullOrEmpty()) {
                        binding.civItemReminderAvatarImage.visibility = View.VISIBLE
                        Glide.with(binding.root.context)
                            .load(imageUri)
                            .into(binding.civItemReminderAvatarImage)
                    } else {
                        setDefaultAvatar(holder)
                    }
                } else {
                    setDefaultAvatar(holder)
                }
            }

        }
    }

    /**
     * 群消息设置头像和联系人名称
     */
    private fun showGroup(holder: ReminderListItemViewHolder, item: ReminderListItemAdapterItem) {
        val binding = holder.binding
        val color = ContextCompat.getColor(binding.root.context, R.color.avatar_color)

        // Group rows never show the letter avatar or a contact photo.
        binding.llReminderListContactContainer.visibility = View.VISIBLE
        binding.tvItemReminderAvatarLetter.visibility = View.GONE
        binding.civItemReminderAvatarImage.visibility = View.GONE

        binding.civItemReminderAvatarBgColor.setImageDrawable(ColorDrawable(color))
        binding.ivItemReminderAvatarPerson.setImageResource(R.drawable.ic_group)
        binding.ivItemReminderAvatarPerson.visibility = View.VISIBLE

        // The name lookup receives the whole comma-separated number string.
        binding.tvItemReminderContactName.text = ContactUtils.findContactNames(item.reminder.reminderReceiptNumber, binding.root.context)
    }

    /**
     * 设置提醒触发时间
     */
    private fun showTime(holder: ReminderListItemViewHolder, item: ReminderListItemAdapterItem) {
        // Fills the hour-minute text and a conversation-style date for the same reminderTime, both
        // from ReminderTimeUtils.
        val binding = holder.binding

        binding.tvItemReminderSpecificTime.text = ReminderTimeUtils.formatTimeHourMinute(item.reminder.reminderTime)
        binding.tvItemReminderPerhapsTime.text = ReminderTimeUtils.formatConversationTimestamp(binding.root.context, item.reminder.reminderTime)
    }

    override fun onBindViewHolder(holder: ReminderListItemViewHolder, position: Int, item: ReminderListItemAdapterItem?) {
        // BaseQuickAdapter passes the item as nullable; a null item leaves the row as it was.
        item ?: return

        val binding = holder.binding

        // 勾选状态
        if (item.reminder.isComplete) {
            // Selected state on the checkbox and container drives their completed look. The
            // strikethrough is added with or and removed with and-inv, so the text's other paint
            // flags stay set.
            binding.ivItemReminderCheckbox.isSelected = true
            binding.llReminderContainer.isSelected = true

            // 添加删除中划线
            binding.tvItemReminderDesc.paintFlags = binding.tvItemReminderDesc.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // 取消删除中划线
            binding.tvItemReminderDesc.paintFlags = binding.tvItemReminderDesc.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

            binding.ivItemReminderCheckbox.isSelected = false
            binding.llReminderContainer.isSelected = false
        }
        // 设置提醒描述
        binding.tvItemReminderDesc.text = item.reminder.reminderDesc

        // 群提醒
        if (item.reminder.reminderReceiptNumber?.contains(",") == true) {
            // Example: "111,222" contains a comma and takes the group path, while "111" takes the
            // single-contact path.
            showGroup(holder, item)

            // 私聊提醒
        } else {
            showAvatar(holder, item)
        }

        showTime(holder, item)

        // 过时提醒颜色显示
        controlReminderOutTime(holder, item)

        // 最后一项无需显示分割线
        binding.viewReminderItemDivider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ReminderListItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = ViewReminderListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReminderListItemViewHolder(binding)
    }

}
