package animation

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The reminder list's item animator: rows fade and move as they are added, changed and removed.
 */
class ListItemAnimator : DefaultItemAnimator()
