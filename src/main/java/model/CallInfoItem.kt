package model

/** One row of an after-call page's action list: its icon, its label and the action [type] its click runs. */
class CallInfoItem(val iconRes: Int, val text: Int, val type: Int) {
    /** The action, as the message page names it. */
    val id: Int
        get() = type
}
