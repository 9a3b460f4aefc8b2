/*
 * Supplies the SpeechPreviewViewModel factory as a no-argument function, with one instance kept in
 * the companion.
 */
package app.speech

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return SpeechPreviewViewModel.VIEW_MODEL_FACTORY
    }

    companion object {
        val VIEW_MODEL_FACTORY_PROVIDER: () -> ViewModelProvider.Factory = ViewModelFactoryProvider()
    }
}
