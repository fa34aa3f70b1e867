/*
 * Unblocks a conversation in two data steps: it deletes the blacklist entry for each
 * comma-separated number, then clears the conversation's blocked state. It then refreshes the
 * add-contact tip. The data steps run on the caller's dispatcher, and only the tip refresh
 * switches to Main.
 */
package xyz.fenvaria.messenger.fragment.message

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils

class UnblockConversationCoroutine(
    private val con: Conversation,
    private val dataSource: DataSource,
    private val act: FragmentActivity,
    private val fragment: MessageListFragment,
    private val isNeedShowAddContactTip: Boolean,
    private val messagesCount: Int,
    private val isExistsContact: Boolean
) {

    suspend fun run() {
        // A null phoneNumbers throws here, and a value with one comma leads to two blacklist
        // deletions, each made after its formatting is stripped.
        con.phoneNumbers!!.split(",").map {
            PhoneNumbersUtils.clearFormatting(it)
        }.forEach {
            dataSource.deleteBlacklistByPhoneNumbers(act, it)
        }
        dataSource.unBlockConversation(act, fragment.getConversationId())
        withContext(Dispatchers.Main) {
            AddContactTipCoroutine(
                fragment,
                isNeedShowAddContactTip,
                messagesCount,
                isExistsContact
            ).run()
        }
    }
}
