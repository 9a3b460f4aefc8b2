/*
 * Supplies intro fragments to a ViewPager. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page reaches the resumed state.
 */
package intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.intro.FullAdsIntroFragment
import app.intro.SecondIntroFragment
import app.intro.ThirdIntroFragment
import app.intro.WelcomeIntroFragment

/**
 * The intro pages: Welcome, Second, the full-screen ad page only when [showAds], then Third.
 */
class IntroPagerAdapter(fm: FragmentManager, private val showAds: Boolean) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = if (showAds) 4 else 3

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> WelcomeIntroFragment()
        1 -> SecondIntroFragment()
        // With ads, position 2 is the ad page and position 3 falls to else; without ads the count
        // is 3, so position 2 is Third.
        2 -> if (showAds) FullAdsIntroFragment() else ThirdIntroFragment()
        else -> ThirdIntroFragment()
    }
}
