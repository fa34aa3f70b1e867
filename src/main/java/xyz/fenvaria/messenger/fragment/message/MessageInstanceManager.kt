/*
 * Stores a message list's conversation in the fragment's arguments and reads it back from them.
 * Once data is set, it takes precedence over the arguments for the id, title and numbers. The
 * message to open and the starting contact always come from the arguments.
 */
package xyz.fenvaria.messenger.fragment.message

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * The conversation a message list shows: built into the fragment's arguments by getInstance and
 * read back from them; data is the conversation once it is known (or chosen on the compose screen).
 */
class MessageInstanceManager(private val fragment: Fragment) {

    var data: Conversation? = null

    private val arguments: Bundle?
        get() = fragment.arguments

    /**
     * Example: with data null and arguments holding 42, the id is 42; with no arguments at all, it
     * is -1.
     */
    val conversationId: Long
        get() = data?.id ?: arguments?.getLong(ARG_CONVERSATION_ID, -1L) ?: -1L

    val title: String?
        get() = data?.title ?: arguments?.getString(ARG_TITLE)

    val phoneNumbers: String?
        get() = data?.phoneNumbers ?: arguments?.getString(ARG_PHONE_NUMBERS)

    val messageToOpen: Long
        get() = arguments?.getLong(ARG_MESSAGE_TO_OPEN_ID, -1L) ?: -1L

    val contact: ConversationContactInfo?
        get() = arguments?.getParcelable(ARG_CONTACT)

    /** A contact the compose screen starts with, as its first recipient. */
    class ConversationContactInfo(val name: String, val phoneNumber: String) : Parcelable {

        // Fields are written in the same order that createFromParcel reads them.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(phoneNumber)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ConversationContactInfo> {
                // A missing string is read back as an empty one, so neither field is ever null.
                override fun createFromParcel(source: Parcel) = ConversationContactInfo(source.readString() ?: "", source.readString() ?: "")
                override fun newArray(size: Int) = arrayOfNulls<ConversationContactInfo>(size)
            }
        }
    }

    companion object {
        const val ARG_CONVERSATION_ID = "conversation_id"
        const val ARG_TITLE = "title"
        const val ARG_PHONE_NUMBERS = "phone_numbers"
        const val ARG_MESSAGE_TO_OPEN_ID = "message_to_open"
        const val ARG_CONTACT = "contact_info"

        @JvmStatic
        @JvmOverloads
        fun getInstance(conversation: Conversation, messageToOpenId: Long = -1L, info: ConversationContactInfo? = null): MessageListFragment {
            val fragment = CreateNewMessageListFragment()
            fragment.arguments = Bundle().apply {
                putLong(ARG_CONVERSATION_ID, conversation.id)
                putString(ARG_TITLE, conversation.title)
                putString(ARG_PHONE_NUMBERS, conversation.phoneNumbers)
                putLong(ARG_MESSAGE_TO_OPEN_ID, messageToOpenId)
                putParcelable(ARG_CONTACT, info)
            }
            return fragment
        }
    }
}
