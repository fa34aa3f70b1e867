/*
 * Lists starred messages and, for each row, looks up the message's conversation in DataSource to
 * get a title and an avatar. Data arrives through setData, which replaces the list and redraws it.
 * The click listener is passed to holders when they are created, so it must be set before any rows
 * appear.
 */
package xyz.fenvaria.messenger.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.StarViewHolder
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.StarClickedListener

/**
 * The starred messages list: the conversation's avatar, sender (or the conversation's title) and text of each starred message.
 */
class StarAdapter(private val activity: Activity) : RecyclerView.Adapter<StarViewHolder>() {
    /**
     * The property's own getter would be named getStarList and would clash with the function of
     * that name below, so the getter is renamed.
     */
    @get:JvmName("starListValue")
    var starList: ArrayList<Message>? = null
    private var listener: StarClickedListener? = null

    fun setListener(listener: StarClickedListener) {
        this.listener = listener
    }

    fun setData(list: ArrayList<Message>) {
        starList = list
        notifyDataSetChanged()
    }

    fun getStarList(): ArrayList<Message>? = starList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_star_list_view, parent, false)
        return StarViewHolder(view, this).apply { listener?.let { setListener(it) } }
    }

    override fun onBindViewHolder(holder: StarViewHolder, position: Int) {
        val message = starList!![position]
        holder.message = message
        // The lookup runs on every bind. When nothing is found, a message without a sender shows
        // no name, and the avatar keeps whatever the holder last showed.
        val conversation = DataSource.getConversation(activity, message.conversationId)
        holder.name?.text = message.from ?: conversation?.title
        holder.summary?.text = message.data
        conversation?.let { ContactUtils.bindAvatar(it, holder.color, holder.image, holder.imageLetter, holder.groupIcon) }
    }

    override fun getItemCount(): Int = starList?.size ?: 0
}
