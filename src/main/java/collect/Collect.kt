package collect

import com.google.common.collect.ImmutableList

// An immutable list, and how to build one.
typealias FrozenList = ImmutableList<Any?>

object ListFactory {
    @JvmStatic
    fun builder(): ImmutableList.Builder<Any?> = ImmutableList.builder()
}
