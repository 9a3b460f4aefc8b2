/*
 * Adapts FragmentAudioBinding.inflate to a three-argument function type, which AudioListFragment
 * hands to BindingFragment as its inflater.
 */
package app.audio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltavia.voicerecorder.databinding.FragmentAudioBinding

object AudioBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentAudioBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentAudioBinding = FragmentAudioBinding.inflate(inflater, parent, attachToParent)
}
