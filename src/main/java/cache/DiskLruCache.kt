/*
 * A single public mutable flag, exposed as a Java field, that starts false.
 */
package cache

// A disk cache's journal state: whether writing the journal has failed.
class DiskLruCache {
    @JvmField
    var hasJournalErrors: Boolean = false
}
