/*
 * Shows the settings screen: a toolbar, two buttons, a list of setting items, and a banner ad
 * requested on each resume. Both buttons and saveRecordingFormat create a SettingsActionListener
 * for this activity; the code passed selects the action (0 for updatePremiumButton, 1 for
 * btnCancelSub, 2 for saving a RecordingFormat). Taps on list items reach this activity through a
 * ReceiverCallbackAdapter named onSettingClick, which takes a MenuOption.
 */
package com.seltavia.voicerecorder.ui.features.settings

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads2.AdsHelper
import app.base.BaseActivity
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivitySettingsBinding
import app.feedback.SettingsActionListener
import app.feedback.SettingsAdapter
import app.audio.effects.ReceiverCallbackAdapter
import app.language.RecordingFormat
import app.ui.binding.LifecycleBinding

class SettingsActivity : BaseActivity() {

    private val binding by LifecycleBinding(this, ActivitySettingsBinding::inflate, 0)

    lateinit var settingItemAdapter: SettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding) {
            // Pads the root by the system bar insets on every side, because enableEdgeToEdge lets
            // content draw behind the bars.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                windowInsets
            }

            toolbar.setOnHomeClick { finish() }

            AppUtils.setOnSingleClickListener(
                SettingsActionListener(this@SettingsActivity, 0),
                updatePremiumButton
            )

            AppUtils.setOnSingleClickListener(
                SettingsActionListener(this@SettingsActivity, 1),
                btnCancelSub
            )

            // Unlike the feedback screen, this adapter gets no item list here, only the callback
            // routing taps to onSettingClick.
            settingItemAdapter = SettingsAdapter(ReceiverCallbackAdapter(
                1, this@SettingsActivity, SettingsActivity::class.java,
                "onSettingClick", "onSettingClick(Lapp/language/MenuOption;)V", 0, 21
            ))
            settingsList.adapter = settingItemAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        AdsHelper.loadBanner(this, binding.frAdContainer, getString(R.string.ads_setting_screen))
    }

    /**
     * Keeps the format chosen at [position] of the format dialog's list.
     */
    fun saveRecordingFormat(position: Int) {
        // position indexes RecordingFormat.entries in declaration order, so position 0 is the
        // first declared format; a position outside the entries throws IndexOutOfBoundsException.
        // A new SettingsActionListener is created for each call and invoked with the chosen
        // format.
        SettingsActionListener(this, 2)(RecordingFormat.entries[position])
    }

    companion object
}
