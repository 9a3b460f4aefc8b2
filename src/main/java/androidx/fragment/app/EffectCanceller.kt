/*
 * A fun interface, so a lambda can serve as the canceller.
 */
package androidx.fragment.app

// Cancels a pending fragment transition effect.
fun interface EffectCanceller {
    fun cancel()
}
