/*
 * Kotlin-typed wrapper over ViewBindings.findChildViewById, with the arguments swapped.
 */
package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    fun <T : View> findChildViewById(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)
}
