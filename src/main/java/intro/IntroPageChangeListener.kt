package intro

import androidx.viewpager.widget.ViewPager

/**
 * Page-change listener of the intro pager; the pages themselves react to nothing here.
 */
class IntroPageChangeListener : ViewPager.SimpleOnPageChangeListener()
