/*
 * Wraps WindowInsetsCompat so an InsetsListener can receive a view's insets and return the
 * remainder.
 */
package app.view

import android.view.View
import androidx.core.view.WindowInsetsCompat

// The window insets a view receives.
class InsetsSnapshot(@JvmField val impl: WindowInsetsCompat)

/** Applies window insets to a view and returns what is left. */
interface InsetsListener {
    fun onApplyInsets(v: View, insetsCompat: InsetsSnapshot): InsetsSnapshot
}
