/*
 * Function object that returns SpeechPreviewViewModel.VIEW_MODEL_FACTORY on each call. The
 * companion object holds one shared instance.
 */
package app.ui.recording

import app.speech.SpeechPreviewViewModel

class SpeechViewModelFactoryProvider : () -> Any? {
    companion object {
        val instance: SpeechViewModelFactoryProvider = SpeechViewModelFactoryProvider()
    }

    override fun invoke(): Any? {
        return SpeechPreviewViewModel.VIEW_MODEL_FACTORY
    }
}
