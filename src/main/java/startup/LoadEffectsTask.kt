/*
 * Start-up step in the same suspend-block shape that parses "alt_locale_effects.json" through
 * UriFactory and publishes the result in the shared UriFactory.effects field.
 */
package startup

import android.content.Context
import data.UriFactory
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Start-up block: loads the voice effect list once, so every screen reads the same list.
 */
class LoadEffectsTask(private val context: Context, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Each run assigns a whole new list to the field, and nothing is merged with an earlier
        // one.
        UriFactory.effects = UriFactory.loadEffects(context, "alt_locale_effects.json")
        return Unit
    }
}
