package androidx.emoji2.emojipicker

/**
 * Event listener for emoji selection actions.
 *
 * Notifies the selection listener, records the selection and marks that a selection was made.
 */
internal class EmojiSelectionHandler(val view: EmojiPickerView) :
    Function2<e_2, u_2, Unit> {
    /**
     * The listener is optional and skipped when null; recording and setting f happen either way.
     */
    override fun invoke(scope: e_2, emojiItem: u_2) {
        view.k?.accept(emojiItem)
        view.e_4.recordSelection(emojiItem.a)
        view.f = true
    }
}
