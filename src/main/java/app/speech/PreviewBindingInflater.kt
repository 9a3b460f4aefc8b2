/*
 * Exposes the generated ActivitySpeechPreviewBinding inflate method as a function taking a
 * LayoutInflater.
 */
package app.speech

import android.view.LayoutInflater
import com.seltavia.voicerecorder.databinding.ActivitySpeechPreviewBinding

object PreviewBindingInflater {
    val BINDING_INFLATER: (LayoutInflater) -> ActivitySpeechPreviewBinding =
        ActivitySpeechPreviewBinding::inflate
}
