/*
 * Turns a typed comma in the recipient field into a recipient for SetReminderActivity instead of
 * inserting it.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.text.InputFilter
import android.text.Spanned

import com.android.ex.chips.RecipientEditTextView

/**
 * 过滤逗号输入
 */
class CommaRecipientInputFilter(
    private val view : RecipientEditTextView,
    /**
     * 依赖于该页面，必须传入
     */
    private val activity : SetReminderActivity
) :
    InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Only a comma as the first inserted character triggers this; the current text is handed
        // to the activity as the recipient and the field is cleared.
        return if (start < end && (source?.get(start) ?: "") == ','){
            // The text is read before setText clears it, and all of it, chips included, goes in as
            // both of the first two arguments.
            val chips = view.text.toString()
            // view.setNeedShouldRecentView(false): no recent-contacts view in the served chips library
            view.setText("")
            // Returning an empty string drops the comma; returning null leaves any other input
            // unchanged.
            activity.onReceiptClicked(chips,chips,null)
            ""
        }else null
    }

}
