/*
 * Loads the effect list from a JSON file and publishes it to effectsState, using an empty list
 * when loading returns null.
 */
package app.audio.effects

import data.UriFactory

class EffectLoader(private val viewModel: RecorderViewModel) {

    suspend fun load() {
        val loaded = UriFactory.loadEffects(
            com.facebook.appevents.AppUtils.appContext(), "alt_locale_effects.json"
        ) ?: emptyList()
        viewModel.effectsState.value = loaded
    }
}
