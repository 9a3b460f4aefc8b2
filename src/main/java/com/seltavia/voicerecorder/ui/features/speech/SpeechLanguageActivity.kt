/*
 * Lets the user choose the speech recognition language. The list starts with the language stored
 * in LanguagePrefs marked as selected, and each tap only updates currentLanguage through
 * onLanguageSelected. Apply writes that choice to LanguagePrefs and closes the screen, while the
 * toolbar's home button closes it without saving.
 */
package com.seltavia.voicerecorder.ui.features.speech

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads2.AdsHelper
import app.base.BaseActivity
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivitySpeechLanguageBinding
import app.utils.SpacingItemDecoration
import com.facebook.appevents.AppUtils
import app.language.LanguageSpeech
import app.prefs.LanguagePrefs
import app.speech.LanguageAdapter
import app.ui.binding.LifecycleBinding as ViewBindingDelegate

class SpeechLanguageActivity : BaseActivity() {
    private val binding by ViewBindingDelegate(this, ActivitySpeechLanguageBinding::inflate)
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Holds the pending choice, which is kept only in memory until Apply, so leaving by the
     * toolbar discards it.
     */
    lateinit var currentLanguage: LanguageSpeech

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableEdgeToEdge()
        setContentView(binding.root)
        // Edge-to-edge drawing puts content under the system bars, so the root is padded by their
        // insets, and returning the insets unconsumed still passes them on to the children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        // Must be assigned before the adapter is built, because it is passed as selectedLanguage
        // and reading an unset lateinit throws.
        currentLanguage = LanguagePrefs.getLanguage()
        languageAdapter =
            LanguageAdapter(selectedLanguage = currentLanguage, onItemClick = ::onLanguageSelected)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen._13dp), 0).apply {
                includeEdge = true
            }
        )
        binding.recyclerView.adapter = languageAdapter

        // Saving comes before finish(), so the stored value is already updated when the previous
        // screen resumes.
        AppUtils.setOnSingleClickListener({
            LanguagePrefs.setLanguage(currentLanguage)
            finish()
        }, binding.tvApply)
        binding.toolbar.setOnHomeClick {
            finish()
        }

    }

    private fun onLanguageSelected(language: LanguageSpeech) {
        currentLanguage = language
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen asks for a banner again.
        AdsHelper.loadBanner(this, binding.frAdContainer, getString(R.string.MPU_1Voice_To_Text))
    }

    companion object

}
