/*
 * Fills in the section header of a conversation list row, or hides it for online-promotion rows.
 * bind turns the section title and its "done" control on, hides the online card, and picks the
 * title from the SectionType stored at the row's position in dataProvider.sectionCounts. Clicking
 * the "done" control asks the adapter's swipe listener to mark that whole section as read, and a
 * long click asks it to show the mark-as-read option. bindOnlinePromotion hides all three header
 * views instead.
 */
package xyz.fenvaria.messenger.adapter.conversation

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.shared.data.SectionType
import xyz.fenvaria.messenger.shared.data.Settings

class ConversationSectionHeaderBinder(
    private val adapter: ConversationListAdapter,
    private val dataProvider: ConversationAdapterDataProvider,
    private val activity: AppCompatActivity
) {
    fun bind(holder: ConversationViewHolder, position: Int) {
        // Visibility is only set when it differs from the target, so views that are already
        // correct are left untouched.
        if (holder.header?.visibility != View.VISIBLE) {
            holder.header?.setVisibility(View.VISIBLE)
        }
        if (holder.headerDone?.visibility != View.VISIBLE) {
            holder.headerDone?.setVisibility(View.VISIBLE)
        }
        if (holder.headerCardForTextOnline?.visibility != View.GONE) {
            holder.headerCardForTextOnline?.setVisibility(View.GONE)
        }

        // sectionCounts[position] must be a SectionType, otherwise the cast throws. Types other
        // than the five listed all fall through to "older".
        val sectionName: String = if ((dataProvider.sectionCounts[position] as SectionType).type == SectionType.PINNED) {
            holder.itemView.context.getString(R.string.pinned)
        } else if ((dataProvider.sectionCounts[position] as SectionType).type == SectionType.TODAY) {
            holder.itemView.context.getString(R.string.today)
        } else if ((dataProvider.sectionCounts[position] as SectionType).type == SectionType.YESTERDAY) {
            holder.itemView.context.getString(R.string.yesterday)
        } else if ((dataProvider.sectionCounts[position] as SectionType).type == SectionType.LAST_WEEK) {
            holder.itemView.context.getString(R.string.last_week)
        } else if ((dataProvider.sectionCounts[position] as SectionType).type == SectionType.LAST_MONTH) {
            holder.itemView.context.getString(R.string.last_month)
        } else {
            holder.header!!.context.getString(R.string.older)
        }
        holder.header?.text = sectionName
        // The long click is consumed (returns true), so no regular click fires after it.
        holder.headerDone?.setOnLongClickListener { v: View? ->
            adapter.getSwipeToDeleteListener().onShowMarkAsRead(sectionName)
            true
        }
        holder.headerDone?.setOnClickListener { v: View ->
            if (dataProvider.sectionCounts.size > position) {
                adapter.getSwipeToDeleteListener().onMarkSectionAsRead(
                    sectionName, (dataProvider.sectionCounts[position] as SectionType).type
                )
            }
        }
        // With categories turned off, the whole header container is hidden, even though the inner
        // views were made visible above.
        if (!Settings.showConversationCategories) {
            holder.headerContainer?.visibility = View.GONE
        }
    }

    fun bindOnlinePromotion(holder: ConversationViewHolder) {
        holder.header?.visibility = View.GONE
        holder.headerDone?.visibility = View.GONE
        holder.headerCardForTextOnline?.visibility = View.GONE
    }
}
