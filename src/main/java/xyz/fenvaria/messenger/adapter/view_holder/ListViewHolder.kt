/*
 * Binds a conversation to a list row whose optional views (name, summary, avatar, checkbox, group
 * icon, dot line) are looked up lazily, so layouts without some of them still work. The init block
 * applies font sizes, compact sizing and the black theme from Settings once per holder. When a
 * checkbox exists, row clicks and checkbox clicks both end in onSelectClicked, which flips the
 * bound conversation's isChecked and notifies the adapter. Callers must assign conversation before
 * any click, then use the show methods to fill the avatar with an image, a letter or an icon.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ContactSelectAdapter
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder
import xyz.fenvaria.messenger.shared.util.DensityUtil

class ListViewHolder(itemView: View, val adapter: ContactSelectAdapter? = null) : MultiViewHolder(itemView){
    /**
     * Each view is nullable and resolved on first access; a row layout lacking the id yields null,
     * and the ?. calls below then skip that view.
     */
    val name: TextView? by lazy { itemView.findViewById<TextView>(R.id.name) }
    val summary: TextView? by lazy { itemView.findViewById<TextView>(R.id.summary) }
    val color: CircleImageView? by lazy { itemView.findViewById<CircleImageView>(R.id.color) }
    val image: CircleImageView? by lazy { itemView.findViewById<CircleImageView>(R.id.image) }
    val spamType: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.iv_spam_type_image) }

    val delete: TextView by lazy { itemView.findViewById<View>(R.id.tv_unblock) as TextView }

    var conversation: Conversation? = null

    val selected: CheckBox? by lazy { itemView.findViewById<CheckBox>(R.id.cb_select) }


    val imageLetter: TextView? by lazy { itemView.findViewById<TextView>(R.id.image_letter) }
    val groupIcon: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.group_icon) }
    private var vDotLine: View? = null
    private val conversationImageHolder: View? by lazy { itemView.findViewById<View>(R.id.image_holder) }

    init {
        name?.textSize = Settings.largeFont.toFloat()
        summary?.textSize = Settings.mediumFont.toFloat()

        // When smallFont is 10 and the layout has an image holder, the avatar becomes 40 by 40 and
        // the whole row 66 high, both through DensityUtil.toDp.
        if (Settings.smallFont == 10 && conversationImageHolder != null) {
            conversationImageHolder!!.layoutParams.height = DensityUtil.toDp(itemView.context, 40)
            conversationImageHolder!!.layoutParams.width = DensityUtil.toDp(itemView.context, 40)
            conversationImageHolder!!.invalidate()

            itemView.layoutParams.height = DensityUtil.toDp(itemView.context, 66)
            itemView.invalidate()
        }

        if (Settings.baseTheme == BaseTheme.BLACK) {
            itemView.setBackgroundColor(Color.BLACK)
        }

        // Only checkbox rows react to a row click, which makes the entire row a selection toggle.
        if (selected != null) {
            itemView.setOnClickListener {
                onSelectClicked(this, it)
            }
        }

        // A tap on the checkbox toggles it itself, then performs a row click, so onSelectClicked
        // overrides that toggle with the negation of conversation.isChecked.
        selected?.setOnClickListener {
            onItemClicked(itemView, it)
        }

        vDotLine = itemView.findViewById(R.id.v_private_list_item_dot_line)
    }

    private fun onSelectClicked(holder: ListViewHolder, view: View?) {
        if (holder.selected != null) {
            // The new state comes from the conversation, not the checkbox: isChecked false gives a
            // checked box and isChecked true, after which the adapter's selectItem runs.
            holder.selected?.isChecked = !holder.conversation!!.isChecked
        }

        holder.conversation!!.isChecked = holder.selected!!.isChecked
        (holder.adapter as ContactSelectAdapter).selectItem()
    }

    private fun onItemClicked(itemView: View, view: View?) {
        itemView.performClick()
    }

    fun showContactLetter(holder: ListViewHolder, conversation: Conversation) {
        // Shows the uppercased first character of the title; a null title leaves the letter text
        // null.
        holder.imageLetter?.text = conversation.title?.substring(0, 1)?.uppercase()
        // Visibility is written only when it differs from the target value; the placeholder method
        // uses the same guard.
        if (holder.groupIcon?.visibility != View.GONE) {
            holder.groupIcon?.visibility = View.GONE
        }
    }

    fun showContactPlaceholderIcon(holder: ListViewHolder, conversation: Conversation) {
        holder.imageLetter?.text = null
        // Group conversations get the group icon and all others the person icon, with the letter
        // cleared so the two never overlap.
        holder.groupIcon?.setImageResource(if (conversation.isGroup) R.drawable.ic_group else R.drawable.ic_person)
        if (holder.groupIcon?.visibility != View.VISIBLE) {
            holder.groupIcon?.visibility = View.VISIBLE
        }
    }

    fun showDotLine(isSHow: Boolean) {
        vDotLine?.visibility = if (isSHow) View.VISIBLE else View.GONE
    }

    /**
     * 根据对话的图片地址加载图片
     */
    fun showImage(holder: ListViewHolder, conversation: Conversation) {
        Log.d("PrivateAdapter", "showImage: ${conversation.imageUri} ")
        // Glide parses imageUri and loads it into image, which must exist in this layout.
        Glide.with(holder.itemView.context)
                .load(Uri.parse(conversation.imageUri))
                .into(holder.image!!)
    }

    /**
     * Resolved once per holder from R.color.avatar_color and reused on every bind.
     */
    private val lightContactImageColor: Int by lazy {
        itemView.context.resources.getColor(R.color.avatar_color)
    }

    /**
     * 设置联系人头像的背景颜色
     */
    fun showImageColor(holder: ListViewHolder, conversation: Conversation) {
        // Contact conversations use their own color, with pure white replaced by colorDark; every
        // other conversation gets lightContactImageColor in both branches.
        if (conversation.isFromContact) {
            if (conversation.colors.color == Color.WHITE) {
                holder.color?.setImageDrawable(ColorDrawable(conversation.colors.colorDark))
            } else {
                holder.color?.setImageDrawable(ColorDrawable(conversation.colors.color))
            }
        } else {
            if (Settings.mainColorSet.colorLight == Color.WHITE) {
                holder.color?.setImageDrawable(
                        ColorDrawable(lightContactImageColor))
            } else {
                holder.color?.setImageDrawable(
                        ColorDrawable(lightContactImageColor))
            }
        }
    }

    /**
     * Same white-to-colorDark rule as below, applied to a ConversationViewHolder's color view.
     */
    fun showRandomImageColor(holder: ConversationViewHolder, conversation: Conversation) {
        if (conversation.colors.color == Color.WHITE) {
            holder.color?.setImageDrawable(
                    ColorDrawable(conversation.colors.colorDark))
        } else {
            holder.color?.setImageDrawable(
                    ColorDrawable(conversation.colors.color))
        }
    }


    fun showRandomImageColor(holder: ListViewHolder, conversation: Conversation) {
        if (conversation.colors.color == Color.WHITE) {
            holder.color?.setImageDrawable(
                    ColorDrawable(conversation.colors.colorDark))
        } else {
            holder.color?.setImageDrawable(
                    ColorDrawable(conversation.colors.color))
        }
    }
}
