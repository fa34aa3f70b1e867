/*
 * Supplies the two pages of the forward screen's pager, and builds each page around the same
 * forwarding activity so that a pick made on either page reaches it.
 */
package xyz.fenvaria.messenger.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import xyz.fenvaria.messenger.activity.MessageForwardActivity
import xyz.fenvaria.messenger.fragment.ForwardContactSelectedFragment
import xyz.fenvaria.messenger.fragment.ForwardConversationSelectedFragment

/**
 * The two pages of the forward screen: page 0 picks a conversation, page 1 a contact; both hand
 * the pick to the activity.
 */
class ForwardAdapter(private val activity: MessageForwardActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Only position 0 gives the conversation page; every other position gives the contact
        // page, and with a count of two that position is 1.
        return if (position == 0) {
            ForwardConversationSelectedFragment(activity)
        } else {
            ForwardContactSelectedFragment(activity)
        }
    }
}
