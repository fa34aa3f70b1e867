/*
 * Binds a row showing a starred message, applying font sizes, a compact image size and a black
 * background from Settings, and wiring two click targets. A tap on the row passes the held message
 * to the listener. A tap on the star view removes the row from the adapter's list, un-stars the
 * message through DataSource, shows a toast and calls onStarDelete. The message and listener are
 * assigned after construction, and the row click dereferences message with !!.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.StarAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import xyz.fenvaria.messenger.shared.util.DensityUtil
import xyz.fenvaria.messenger.shared.util.listener.StarClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

class StarViewHolder(itemView: View, adapter: StarAdapter) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup runs on first access and yields null if the layout lacks that id, so callers
     * must null-check.
     */
    val name: TextView? by lazy { itemView.findViewById<TextView>(R.id.name) }
    val summary: TextView? by lazy { itemView.findViewById<TextView>(R.id.summary) }
    val image: CircleImageView? by lazy { itemView.findViewById<CircleImageView>(R.id.image) }
    val color: CircleImageView? by lazy { itemView.findViewById<CircleImageView>(R.id.color) }
    val groupIcon: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.group_icon) }
    val imageLetter: TextView? by lazy { itemView.findViewById<TextView>(R.id.image_letter) }
    val star: View? by lazy { itemView.findViewById<View>(R.id.star) }
    private val conversationImageHolder: View? by lazy { itemView.findViewById<View>(R.id.image_holder) }

    var message: Message? = null
    var starClickedListener: StarClickedListener? = null

    init {
        name?.setTextSize(Settings.largeFont.toFloat())
        summary?.setTextSize(Settings.mediumFont.toFloat())

        // The compact layout applies only when smallFont is exactly 10: the image holder becomes
        // DensityUtil.toDp(40) square and the row DensityUtil.toDp(66) tall.
        if (Settings.smallFont == 10 && conversationImageHolder != null) {
            val imageSize = DensityUtil.toDp(itemView.context, 40)
            conversationImageHolder!!.layoutParams.height = imageSize
            conversationImageHolder!!.layoutParams.width = imageSize
            conversationImageHolder!!.invalidate()

            itemView.layoutParams.height = DensityUtil.toDp(itemView.context, 66)
            itemView.invalidate()
        }

        if (Settings.baseTheme == BaseTheme.BLACK) {
            itemView.setBackgroundColor(Color.BLACK)
        }

        itemView.setOnClickListener {
            if (starClickedListener != null) {
                starClickedListener!!.onStarClicked(message!!)
            }
        }

        // removes the message from the starred list and un-stars it
        star!!.setOnClickListener {
            // adapterPosition is -1 (NO_POSITION) while the row is detached or pending removal, so
            // a second quick tap is ignored here.
            if (adapterPosition >= 0 && adapterPosition < adapter.starList!!.size) {
                // The list shrinks before notifyItemRemoved so the adapter's count already matches
                // when RecyclerView asks.
                adapter.starList!!.removeAt(adapterPosition)
                adapter.notifyItemRemoved(adapterPosition)

                DataSource.starMessage(itemView.context, message!!, false)
                ToastUtils.makeToast(itemView.context, itemView.context.getString(R.string.cancel_star))

                if (starClickedListener != null) {
                    starClickedListener!!.onStarDelete()
                }
            }
        }
    }

    fun setListener(listener: StarClickedListener) {
        this.starClickedListener = listener
    }
}
