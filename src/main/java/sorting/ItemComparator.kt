/*
 * Sorts list entries by ascending id.
 */
package sorting

import model.Item

/** Orders [Item]s by id; [kind] only tells the call sites apart. */
class ItemComparator(val kind: Int) : Comparator<Any?> {
    /**
     * Both arguments must be Items; any other value, null included, makes the cast throw.
     */
    override fun compare(a: Any?, b: Any?): Int = (a as Item).id.compareTo((b as Item).id)
}
