package app.feedback

import android.view.LayoutInflater
import databinding.SettingsBinding

object SettingsBindingInflater {
    /**
     * Exposes SettingsBinding.inflate as a plain function value.
     */
    val INFLATER: (LayoutInflater) -> SettingsBinding = SettingsBinding::inflate
}
