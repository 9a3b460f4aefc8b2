/*
 * Runs the first-launch intro as a swipeable pager and leaves it for the home screen. onCreate
 * builds the pager adapter, and its ad flag is fixed once for the activity's life. Each call to
 * goNext moves the pager one page forward. On the last page it clears the first-open preference,
 * stores the first-open time, opens HomeActivity and closes the intro.
 */
package com.seltavia.voicerecorder.ui.features.intro

import app.base.BaseActivity
import app.prefs.AppPrefs
import app.ui.binding2.ActivityIntroBinding
import premium.AdUtils
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import intro.IntroPageChangeListener
import intro.IntroPagerAdapter
import config.AdConfigFlags
import app.ui.binding.LifecycleBinding
import androidx.activity.enableEdgeToEdge
import android.os.Bundle

class IntroActivity : BaseActivity() {
    /**
     * Variant 1 acts like the default: the binding is dropped when the activity is destroyed.
     */
    private val binding by LifecycleBinding(this, ActivityIntroBinding::inflate, 1)

    private  lateinit var introAdapter: IntroPagerAdapter

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Built after setContentView so that binding.pager exists. The flag is true only for a
        // non-premium user while the config flag is on, so a premium user gets false whatever the
        // config says.
        introAdapter= IntroPagerAdapter(
            supportFragmentManager,
            !AdUtils.isPremium() && AdConfigFlags.isShowFullNativeIntro
        )
        binding.pager.adapter = introAdapter
        binding.pager.addOnPageChangeListener(IntroPageChangeListener())
    }


    fun goNext() {
        val currentPosition = binding.pager.currentItem
        // With count 3, positions 0 and 1 advance and position 2 leaves. With count 0 the test is
        // 0 < -1, so the first call leaves at once.
        if (binding.pager.currentItem < introAdapter.count - 1) {
            binding.pager.currentItem = binding.pager.currentItem + 1
        } else {
            // Last page: leave the intro and remember that the first launch is done
            if (AppPrefs.isFirstOpen()) {
                // Guarded by isFirstOpen, so finishing the intro a second time keeps the first
                // stored time.
                AppPrefs.preferences.edit().putBoolean("PREF_IS_FIRST_OPEN", false).apply()
                AppPrefs.setFirstOpenTime(System.currentTimeMillis())
            }
            startActivity(HomeActivity.newIntent(this))
            // Without finish, Back from the home screen would return to the intro.
            finish()


        }
    }

}
