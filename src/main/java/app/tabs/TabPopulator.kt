/*
 * Holds two unrelated roles in the same untyped fields: building the tabs of a TabLayout from a
 * ViewPager2, and writing a disk cache entry that can be aborted. The constructor used decides
 * which method works; calling populateTabs on a cache instance, or dispose on a UI instance, fails
 * on the casts. The closed flag only matters for the cache role.
 */
package app.tabs

import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.seltavia.voicerecorder.databinding.ActivitySelectFileBinding
import okhttp3.Cache
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.closeQuietly
import okio.Sink
import java.io.IOException
import com.seltavia.voicerecorder.R

/**
 * Fills a TabLayout from the pager's adapter. The second constructor reuses the same fields
 * for a cache write that can be aborted.
 */
class TabPopulator {
    /**
     * Read and written only while holding the cache's lock in dispose.
     */
    var closed = false
    val tabLayout: Any?
    val viewPager: Any?
    val flowAdapter: Any?
    var adapter: Any? = null

    /**
     * In the UI role, adapter stays null, so dispose would fail on the cast to Cache.
     */
    constructor(
        tabLayout: TabLayout,
        viewPager: ViewPager2,
        flowAdapter: com.vungle.ads.internal.platform.MediaPermissionCallback
    ) {
        this.tabLayout = tabLayout
        this.viewPager = viewPager
        this.flowAdapter = flowAdapter
    }

    /**
     * Fields are reused here: tabLayout holds the editor, viewPager holds the editor's sink at
     * index 1, and flowAdapter wraps that sink together with the cache and this instance.
     */
    constructor(cache: Cache, editor: DiskLruCache.Editor) {
        adapter = cache
        tabLayout = editor
        val sink = editor.newSink(1)
        viewPager = sink
        flowAdapter = n9.CacheBodySink(cache, this, sink)
    }

    /**
     * The check-and-set under the cache lock means only the first call closes and aborts; later
     * calls return early.
     */
    fun dispose() {
        synchronized(adapter as Cache) {
            if (closed) return
            closed = true
        }
        (viewPager as Sink).closeQuietly()
        try {
            (tabLayout as DiskLruCache.Editor).abort()
        } catch (ignored: IOException) {
            // failures while aborting are ignored
        }
    }

    fun populateTabs() {
        val tabLayout = tabLayout as TabLayout
        // Clearing first makes repeated calls rebuild the tabs instead of appending to them.
        tabLayout.removeAllTabs()

        (viewPager as ViewPager2).adapter?.itemCount?.let { total ->
            for (i in 0 until total) {
                val tabNewTab = tabLayout.newTab()
                val binding = (flowAdapter as com.vungle.ads.internal.platform.MediaPermissionCallback).owner as ActivitySelectFileBinding
                // Only the tab at index 0 uses the first-tab layout; every other tab uses
                // tab_custom.
                val layout = if (i == 0) R.layout.custom_tab_first else R.layout.tab_custom
                tabNewTab.setCustomView(
                    LayoutInflater.from(tabNewTab.view.context).inflate(layout, tabNewTab.view, false)
                )

                binding.tabIndicator.addIndicator(tabNewTab.position)

                // Tabs are added unselected; selection is settled once, after the loop.
                tabLayout.addTab(tabNewTab, false)
            }
            // A null adapter or an adapter with zero items skips selection entirely.
            if (total > 0) {
                val lastIndex = tabLayout.tabCount - 1
                // The current page is clamped to the last tab. For example, page 5 with 3 tabs
                // selects index 2.
                val curr = (viewPager as ViewPager2).currentItem.coerceAtMost(lastIndex)
                // Reselection is skipped when the clamped tab is already selected.
                if (curr != tabLayout.selectedTabPosition) {
                    tabLayout.selectTab(tabLayout.getTabAt(curr), true)
                }
            }
        }
    }
}
