/*
 * Exposes the generated ActivitySpeechLanguageBinding inflate method as a function taking a
 * LayoutInflater.
 */
package app.speech

import android.view.LayoutInflater
import com.seltavia.voicerecorder.databinding.ActivitySpeechLanguageBinding

object LanguageBindingInflater {
    val BINDING_INFLATER: (LayoutInflater) -> ActivitySpeechLanguageBinding =
        ActivitySpeechLanguageBinding::inflate
}
