package util.linkedlist

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a lock-free doubly linked list.
 * Subclasses report through [isRemoved] whether the node is logically removed;
 * [remove] then unlinks it from its neighbours.
 */
abstract class LockFreeListNode(prev: LockFreeListNode?) {
    /**
     * The links are typed Any? so that next can also hold the REMOVED sentinel. The updaters find
     * these fields by name.
     */
    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    /**
     * Drops the link to the previous node.
     */
    fun clearPrev() {
        PREV_UPDATER.lazySet(this, null)
    }

    /**
     * The next node, or `null` when there is none or the list is closed.
     */
    val nextNode: LockFreeListNode?
        get() {
            val n = _next
            // The REMOVED sentinel reads as null, so a closed list looks as if it ends here.
            return if (n === ListSentinel.REMOVED) null else n as LockFreeListNode?
        }

    /**
     * Unlinks this node by connecting its nearest neighbours that are not removed.
     * The last node is never unlinked.
     */
    fun remove() {
        // A node with no next is the last one and stays linked.
        if (nextNode == null) return
        while (true) {
            // nearest previous node that is not removed
            var prev = PREV_UPDATER.get(this) as LockFreeListNode?
            while (prev != null && prev.isRemoved) {
                prev = PREV_UPDATER.get(prev) as LockFreeListNode?
            }
            // nearest next node that is not removed, or the last one
            var next = nextNode!!
            // Skips removed successors but stops at the last node even if it is removed.
            while (next.isRemoved) {
                next = next.nextNode ?: break
            }
            // point next back to prev, unless its back link was already cleared
            while (true) {
                val current = PREV_UPDATER.get(next)
                // A back link that was already cleared stays null; otherwise it is pointed at
                // prev.
                val newPrev = if (current == null) null else prev
                if (PREV_UPDATER.compareAndSet(next, current, newPrev)) break
            }
            if (prev != null) {
                NEXT_UPDATER.set(prev, next)
            }
            // a neighbour got removed meanwhile: start over
            if (next.isRemoved && next.nextNode != null || prev != null && prev.isRemoved) continue
            return
        }
    }

    abstract val isRemoved: Boolean

    companion object {
        /**
         * These names must match the private fields; renaming either field breaks the updaters
         * when the class loads.
         */
        @JvmField
        val NEXT_UPDATER = AtomicReferenceFieldUpdater
            .newUpdater(LockFreeListNode::class.java, Any::class.java, "_next")

        @JvmField
        val PREV_UPDATER = AtomicReferenceFieldUpdater
            .newUpdater(LockFreeListNode::class.java, Any::class.java, "_prev")
    }
}
