/*
 * Adds a chip-count listener, chip removal and a stored "show recent contacts" flag to the chips
 * library's recipient field, all as extension functions. The listener keeps its own count in a
 * closure and compares it with the field's recipients after each text change.
 */
package recipients

import android.text.Editable
import android.text.TextWatcher
import com.android.ex.chips.RecipientEditTextView
import com.android.ex.chips.recipientchip.DrawableRecipientChip
import xyz.fenvaria.messenger.R

/** Told when the user has added a recipient chip to, or removed one from, a recipient field. */
interface RecipientEditListener {
    fun onRecipientAddComplete()
    fun onRecipientDeleteComplete()
}

/**
 * The served chips library has no edit listener: the field's chips are counted after each change
 * (once the library has turned the committed text into a chip), and a new count tells the
 * listener a chip came or went.
 */
fun RecipientEditTextView.setRecipientEditListener(listener: RecipientEditListener) {
    // The count is taken when the listener is attached, so chips already present never fire a
    // callback.
    var chips = recipients.size
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Counting is deferred with post so it runs after the current text change has
            // finished. Reading recipients here directly could miss a chip made in that same
            // change.
            post {
                val now = recipients.size
                // Only the direction is reported. Two chips added at once give one
                // onRecipientAddComplete call, and a change that keeps the count, such as swapping
                // one chip for another, gives none.
                if (now > chips) {
                    chips = now
                    listener.onRecipientAddComplete()
                } else if (now < chips) {
                    chips = now
                    listener.onRecipientDeleteComplete()
                }
            }
        }
    })
}

/** Takes a chip and its text out of the field. */
fun RecipientEditTextView.removeRecipient(chip: DrawableRecipientChip) {
    // Does nothing when the field has no Editable text.
    val text = text ?: return
    val start = text.getSpanStart(chip)
    val end = text.getSpanEnd(chip)
    text.removeSpan(chip)
    // getSpanStart and getSpanEnd return -1 for a chip that is not in the text. In that case the
    // span is still removed, but no text is deleted.
    if (start >= 0 && end >= start) {
        text.delete(start, end)
    }
}

/** Whether the field may show the recent contacts while it is empty (true unless turned off). */
fun RecipientEditTextView.getNeedShouldRecentView(): Boolean = getTag(R.id.recipient_need_recent_view) as Boolean? ?: true

/**
 * Stores the flag as a view tag, which getNeedShouldRecentView reads back.
 */
fun RecipientEditTextView.setNeedShouldRecentView(need: Boolean) {
    setTag(R.id.recipient_need_recent_view, need)
}
