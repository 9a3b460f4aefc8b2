package androidx.fragment.app

// Cancels a pending fragment transition effect.
fun interface F0_2 {
    fun a()
}
