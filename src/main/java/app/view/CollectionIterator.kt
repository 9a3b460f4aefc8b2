/*
 * A MutableIterator over one of several sources, picked by kind, with a position index shared by
 * hasNext, next and remove.
 */
package app.view

import android.view.ViewGroup

/**
 * Iterates a view group's children (kind 0), an array (1), unsigned byte, int, long or short
 * arrays (2 to 5) or an indexed list (any other kind).
 */
class CollectionIterator(private val source: Any, private val kind: Int) : MutableIterator<Any?> {
  /**
   * Uses kind 1, so any object array can be passed without a kind.
   */
  constructor(array: Array<*>) : this(array, 1)
  private var index = 0
  override fun hasNext(): Boolean = when (kind) {
    0 -> {
      index < (source as ViewGroup).childCount
    } 1 -> {
      index < (source as Array<*>).size
    } 2 -> {
      index < (source as ByteArray).size
    } 3 -> {
      index < (source as IntArray).size
    } 4 -> {
      index < (source as LongArray).size
    } 5 -> {
      index < (source as ShortArray).size
    } else -> {
      index < (source as kotlin.collections.AbstractList<*>).size
    }
  }

  override fun next(): Any? = when (kind) {
    0 -> {
      (source as ViewGroup).getChildAt(index++) ?: throw java.lang.IndexOutOfBoundsException()
    } 1 -> {
      try {
        (source as Array<*>)[index++]
      } catch (e: ArrayIndexOutOfBoundsException) {
        // Steps the index back so a failed next leaves the position where it was.
        index--
        throw NoSuchElementException(e.message)
      }
    } 2 -> {
      if (index >= (source as ByteArray).size) throw NoSuchElementException(index.toString())
      // Returns unsigned values, so byte -1 yields UByte 255; kinds 3 to 5 convert the same way.
      source[index++].toUByte()
    } 3 -> {
      if (index >= (source as IntArray).size) throw NoSuchElementException(index.toString())
      source[index++].toUInt()
    } 4 -> {
      if (index >= (source as LongArray).size) throw NoSuchElementException(index.toString())
      source[index++].toULong()
    } 5 -> {
      if (index >= (source as ShortArray).size) throw NoSuchElementException(index.toString())
      source[index++].toUShort()
    } else -> {
      // Reuses hasNext's size check before reading the list.
      if (!hasNext()) throw NoSuchElementException()
      (source as kotlin.collections.AbstractList<*>).get(index++)
    }
  }

  /**
   * Only view groups support remove. It deletes the child the last next returned and moves the
   * index back, so the following child is not skipped.
   */
  override fun remove() {
    if (kind == 0) {
      (source as ViewGroup).removeViewAt(--index)
    } else throw UnsupportedOperationException("Operation is not supported for read-only collection")
  }
}
