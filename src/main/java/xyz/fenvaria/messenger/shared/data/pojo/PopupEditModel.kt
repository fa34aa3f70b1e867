/*
 * Lists the popup options with their label and icon, plus two list builders that callers choose
 * between depending on whether a one-time password is present.
 */
package xyz.fenvaria.messenger.shared.data.pojo

import xyz.fenvaria.messenger.shared.R

/**
 * An option in the quick-reply popup's grid: open the conversation, the contact, call, copy the
 * message's one-time password, or delete the message.
 */
enum class PopupEditModel(val stringRes: Int, val imageRes: Int) {
    MESSAGE(R.string.popup_message, R.drawable.ic_vector_call_info_message),
    PROFILE(R.string.profile, R.drawable.ic_person),
    CALL(R.string.popup_call, R.drawable.ic_popup_call),
    COPY(R.string.copy_otp, R.drawable.ic_fun_copy_able),
    DELETE(R.string.delete, R.drawable.ic_fun_delete_able);

    companion object {
        /** Every option; offered when the message holds a one-time password. */
        @JvmStatic
        fun getPopupEditModelList(): ArrayList<PopupEditModel> = arrayListOf(*values())

        /**
         * Keeps declaration order and drops COPY, giving MESSAGE, PROFILE, CALL, DELETE. Each call
         * builds a new ArrayList, so callers may change the result freely.
         */
        @JvmStatic
        fun getPopupEditModelListWithoutCopy(): ArrayList<PopupEditModel> =
            values().filterTo(ArrayList()) { it != COPY }
    }
}
