/*
 * Shows the 16 supported languages for the user to pick one, with the device language moved near
 * the top. onCreate first reads where the screen was opened from and falls back to InApp; that
 * value decides the toolbar icons. It then builds the list and hands the same ArrayList to
 * LanguageAdapter, with this activity as the selection listener. Both toolbar buttons get a
 * LanguageActionListener told apart by 0 and 1, and a native ad is loaded into myTemplate.
 * loadLanguages ends the loading state by fading out the blur overlay.
 */
package com.seltavia.voicerecorder.ui.features.language

import compat.LanguageIntentHelper
import app.ads2.AdsHelper
import app.base.BaseActivity
import app.language.ui.BlurLoadingAnimatorListener
import app.language.ui.LanguageActionListener
import app.language.ui.LanguageAdapter
import app.language.ui.LanguageOption
import app.language.ui.LanguageSelectListener
import app.language.ui.NoOpFunction
import app.ui.binding2.ActivityLanguageBinding
import app.ui.binding.LifecycleBinding
import app.language.CountryItem
import handler.SystemBarsPaddingListener
import app.utils.VersionHelper
import com.seltavia.voicerecorder.R
import androidx.activity.enableEdgeToEdge
import android.content.res.Resources
import android.os.Bundle
import androidx.core.view.ViewCompat
import java.io.Serializable

class LanguageActivity : BaseActivity(), LanguageSelectListener {
    val binding by LifecycleBinding(
        this, ActivityLanguageBinding::inflate, 1
    )

    lateinit var from: LanguageOption
    lateinit var mItemLanguageAdapter: LanguageAdapter
    lateinit var countries: ArrayList<CountryItem>
    var selectedIndex = 0

    /**
     * Both "id" and "in" map to Indonesian because Java's Locale has long reported Indonesian
     * under the legacy code "in".
     */
    companion object {
        /**
         * The name of a language code of the list, e.g. "vi" → R.string.vietnamese; English for
         * any other code.
         */
        fun localeLabelRes(code: String): Int = when (code) {
            "es" -> R.string.spanish
            "ar" -> R.string.arabic
            "fr" -> R.string.french
            "hi" -> R.string.hindi
            "vi" -> R.string.vietnamese
            "pt" -> R.string.portuguese
            "de" -> R.string.gemeny
            "it" -> R.string.italian
            "ja" -> R.string.japanese
            "ko" -> R.string.korean
            "id", "in" -> R.string.indonesian
            "fil" -> R.string.filipino
            "zh" -> R.string.chinese
            "pl" -> R.string.polish
            "tr" -> R.string.turkish
            else -> R.string.english
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On Tiramisu and above the extra goes through LanguageIntentHelper, and older versions
        // cast the "from_what" extra directly. Either way a missing extra gives null.
        val fromWhat: Serializable? = if (VersionHelper.isAtLeastTiramisu()) {
            LanguageIntentHelper.readSerializableExtra(intent)
        } else {
            intent.getSerializableExtra("from_what") as LanguageOption?
        }

        // Defaults to the in-app entry point when no origin is passed
        from = (fromWhat ?: LanguageOption.InApp) as LanguageOption


        enableEdgeToEdge()
        setContentView(binding.root)
        // enableEdgeToEdge lets the window draw behind the system bars, so contentLayout's insets
        // are handled by this listener.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.contentLayout, SystemBarsPaddingListener(
                4
            )
        )
        // Adding order is display order, and English stays at index 0.
        countries = ArrayList()
        countries.add(CountryItem(R.drawable.ic_english, getString(R.string.english), "en"))
        countries.add(CountryItem(R.drawable.ic_spanish, getString(R.string.spanish), "es"))
        countries.add(CountryItem(R.drawable.ic_arabic, getString(R.string.arabic), "ar"))
        countries.add(CountryItem(R.drawable.ic_france, getString(R.string.french), "fr"))
        countries.add(CountryItem(R.drawable.ic_hindi, getString(R.string.hindi), "hi"))
        countries.add(CountryItem(R.drawable.ic_vietnamese, getString(R.string.vietnamese), "vi"))
        countries.add(
            CountryItem(
                R.drawable.ic_portugese,
                getString(R.string.portuguese),
                "pt"
            )
        )
        countries.add(CountryItem(R.drawable.ic_gemeny, getString(R.string.gemeny), "de"))
        countries.add(CountryItem(R.drawable.ic_itely, getString(R.string.italian), "it"))
        countries.add(CountryItem(R.drawable.ic_japanese, getString(R.string.japanese), "ja"))
        countries.add(CountryItem(R.drawable.ic_korean, getString(R.string.korean), "ko"))
        countries.add(CountryItem(R.drawable.ic_indonesian, getString(R.string.indonesian), "id"))
        countries.add(CountryItem(R.drawable.ic_fillipino, getString(R.string.filipino), "fil"))
        countries.add(CountryItem(R.drawable.ic_chinese, getString(R.string.chinese), "zh"))
        countries.add(CountryItem(R.drawable.ic_ponish, getString(R.string.polish), "pl"))
        countries.add(CountryItem(R.drawable.ic_turkis, getString(R.string.turkish), "tr"))

        // Move the system language to the third position, unless it is English
        val lang = countries.find { country ->
            Resources.getSystem().configuration.locale.toString()
                .contains(country.languageCode)
        }
        // For "de_DE", German is removed from index 7 and put back at index 2, giving en, es, de,
        // ar and so on. If nothing matches, or the match is English, the order stays as built.
        // After the removal 15 items remain, so index 2 is always valid.
        if (lang != null && lang.languageCode != "en") {
            countries.remove(lang)
            countries.add(2, lang)
        }

        // The adapter gets the same list object, not a copy, so later changes to countries show up
        // there. A selectedPosition of -1 matches no row index, so nothing starts out selected.
        mItemLanguageAdapter = LanguageAdapter().apply {
            countries = this@LanguageActivity.countries
            listener = this@LanguageActivity
            selectedPosition = -1
        }
        binding.listView.adapter = mItemLanguageAdapter
        val toolbar = binding.toolbar
        // The check icon and the right button appear only for the in-app entry point. Home closes
        // the screen; the right button saves the chosen language.
        if (from == LanguageOption.InApp) toolbar.setHomeIcon(R.drawable.ic_check)
        toolbar.setBtnRight1Visibility(from == LanguageOption.InApp)
        toolbar.setOnHomeClick(LanguageActionListener(this, 0))
        toolbar.setOnBtnAction1Click(LanguageActionListener(this, 1))
        // The ad is requested under the native_language unit and shown in myTemplate. Its callback
        // is NoOpFunction.
        AdsHelper.loadNativeAd(
            R.string.native_language,
            NoOpFunction,
            this,
            binding.myTemplate,
            AdsHelper.nativeAdOptions
        )
    }

    /**
     * Runs once the native ad asked for on the first pick has answered: the blur overlay fades
     * out and BlurLoadingAnimatorListener hides it.
     */
    fun loadLanguages() {
        // The overlay goes to alpha 0 over the default ViewPropertyAnimator duration and stays
        // laid out until BlurLoadingAnimatorListener acts. setListener replaces any listener
        // already set on this view's animator.
        binding.blurLoadingAds.animate().alpha(0f).setListener(BlurLoadingAnimatorListener(this))
    }


}
