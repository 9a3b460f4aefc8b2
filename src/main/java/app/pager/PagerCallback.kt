/*
 * Ties page selection to the session client's accessibility page actions.
 */
package app.pager

import androidx.viewpager2.widget.ViewPager2
import app.session.SessionLifecycleClient

// Page-change callback that refreshes the pager's accessibility page actions.
class PagerCallback(private val client: SessionLifecycleClient, @Suppress("unused") private val kind: Int) :
    ViewPager2.OnPageChangeCallback() {
    /**
     * Runs on every selection, whether by swipe or by code, so the actions match the new page.
     */
    override fun onPageSelected(position: Int) {
        client.updatePageAccessibilityActions()
    }
}
