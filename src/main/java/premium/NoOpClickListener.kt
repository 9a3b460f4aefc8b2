/*
 * Click listener that does nothing; setting it still marks a view clickable.
 */
package premium

import android.view.View

internal object NoOpClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        // No-op
    }
}
