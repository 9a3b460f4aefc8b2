/*
 * Exposes the settings screen binding's inflate function as a reusable function value.
 */
package app.feedback

import android.view.LayoutInflater
import com.seltavia.voicerecorder.databinding.ActivitySettingsBinding as SettingsBinding

object SettingsBindingInflater {
    val INFLATER: (LayoutInflater) -> SettingsBinding = SettingsBinding::inflate
}
