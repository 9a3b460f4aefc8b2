/*
 * Binds the file picker screen: a toolbar, a TabLayout with a separate TabIndicatorView, a
 * ViewPager2 for the pages and an ad container. inflate finds each of them once in
 * activity_select_file, whose root must be a LinearLayout. content is kept as a plain View, so
 * callers get only View methods on it.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.tabs.TabIndicatorView
import com.google.android.material.tabs.TabLayout
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

class ActivitySelectFileBinding(
    private val rootView: LinearLayout,
    @JvmField val content: View,
    @JvmField val toolbar: ToolbarCustom,
    @JvmField val tabLayout: TabLayout,
    @JvmField val tabIndicator: TabIndicatorView,
    @JvmField val viewPager: ViewPager2,
    @JvmField val frAdContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySelectFileBinding {
            val view = inflater.inflate(R.layout.activity_select_file, null, false) as LinearLayout
            // Arguments are positional and must stay in the constructor's order; two views of the
            // same type swapped here would still compile.
            return ActivitySelectFileBinding(
                view, view.findViewById(R.id.content), view.findViewById(R.id.toolbar), view.findViewById(R.id.tabLayout), view.findViewById(R.id.tabIndicator),
                view.findViewById(R.id.viewPager), view.findViewById(R.id.frAdContainer)
            )
        }
    }
}
