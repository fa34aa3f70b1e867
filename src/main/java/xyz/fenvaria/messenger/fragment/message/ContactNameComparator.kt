/*
 * Sorts ImageContact by name with compareValues, which uses natural ordering and puts null before
 * any non-null value.
 */
package xyz.fenvaria.messenger.fragment.message

import xyz.fenvaria.messenger.shared.data.model.ImageContact

class ContactNameComparator : Comparator<ImageContact> {
    override fun compare(o1: ImageContact, o2: ImageContact): Int {
        return compareValues(o1.name, o2.name)
    }
}
