/*
 * Orders ConversationTemplateBackgroundInfo items by their sort value, with compareValues putting
 * nulls first; any other element type throws ClassCastException.
 */
package app.background

import com.welvelix.message.common.model.ConversationTemplateBackgroundInfo
import java.util.Comparator

class ConversationBackgroundSortComparator<T>: Comparator<Any> {

    override fun compare(o1: Any?, o2: Any?): Int {
        val sort1 = (o1 as ConversationTemplateBackgroundInfo).sort
        val sort2 = (o2 as ConversationTemplateBackgroundInfo).sort
        return compareValues(sort1, sort2)
    }

}
