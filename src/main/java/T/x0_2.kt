package T

import androidx.core.view.WindowInsetsCompat

// androidx.core's window insets under their compiled name: a.f(types) gives the insets of the types, as left (a), top (b), right (c) and bottom (d).
class x0_2(insets: WindowInsetsCompat) {
    @JvmField
    val a = Impl(insets)

    class Impl(private val insets: WindowInsetsCompat) {
        fun f(typeMask: Int): Sides = insets.getInsets(typeMask).let { Sides(it.left, it.top, it.right, it.bottom) }
    }

    class Sides(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
}
