/*
 * Shows a tabbed screen whose content and title depend on a ListMode carried in the launching
 * intent. newIntent writes the mode's value under "extra_mode", and onCreate reads it back,
 * falling back to "mode_select_file", and converts it with ListMode.fromValue before building any
 * views. The mode then feeds the toolbar title and the ModePagerAdapter, and TabLayoutMediator
 * gives every tab the same custom layout. Page changes go to a ModePageChangeListener holding the
 * binding and this activity. applyTabColors is the static helper that tints those custom tab
 * views, and a banner ad is requested on every resume.
 */
package com.seltavia.voicerecorder.ui.features.selectfile

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads2.AdsHelper
import app.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivitySelectFileBinding
import app.ui.dialogs.PermissionDialogListener as RecordAudioCompanion
import modes.ListMode
import modes.ModePageChangeListener
import modes.ModePagerAdapter
import app.ui.binding.LifecycleBinding

class SelectFileActivity : BaseActivity(), RecordAudioCompanion {

    private val binding by LifecycleBinding(this, ActivitySelectFileBinding::inflate, 1)

    /**
     * Assigned in onCreate before the pager adapter is built; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mode: ListMode

    companion object {
        /**
         * The extra key must stay identical to the one onCreate reads, or the screen silently
         * opens in the fallback mode.
         */
        @JvmStatic
        fun newIntent(context: Context, mode: ListMode): Intent =
            Intent(context, SelectFileActivity::class.java).putExtra("extra_mode", mode.value)

        // Tints the custom tab view according to its selected state
        @JvmStatic
        fun applyTabColors(
            activity: SelectFileActivity,
            tabView: TabLayout.TabView?,
            isSelected: Boolean
        ) {
            // A null tab view has nothing to tint, so the method returns without changes.
            tabView ?: return
            val textView = tabView.findViewById<TextView>(R.id.txtTitleCustomView)
            val imageView = tabView.findViewById<ImageView>(R.id.imgCustomView)
            val iconBg = tabView.findViewById<View>(R.id.mviewCustomView)

            // Selected tabs get primary_default text and icon on a color_117AF7 background;
            // unselected tabs get color_20_primary on primary_default, so primary_default moves
            // from background to foreground when a tab is selected.
            val (textColor, bgColor) = if (isSelected) {
                activity.getColor(R.color.primary_default) to activity.getColor(R.color.color_117AF7)
            } else {
                activity.getColor(R.color.color_20_primary) to activity.getColor(R.color.primary_default)
            }

            textView.apply {
                setTextColor(textColor)
            }
            imageView.apply {
                // The icon uses the text colour, so label and icon always change together.
                imageTintList = ColorStateList.valueOf(textColor)
            }
            iconBg.apply {
                backgroundTintList = ColorStateList.valueOf(bgColor)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val modeKey: String = intent.getStringExtra("extra_mode")
            ?: "mode_select_file"

        mode = ListMode.fromValue(modeKey)

        // Lets the layout draw behind the system bars; the insets listener below pads the content
        // back out by the bar sizes.
        enableEdgeToEdge()

        setContentView(binding.root)

        with(binding) {

            // Adjust window insets
            ViewCompat.setOnApplyWindowInsetsListener(content) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Padding matches the bar insets on all four sides, and the insets are returned
                // unconsumed so child views still receive them.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                windowInsets
            }

            toolbar.setToolbarTitle(mode.title) // Set toolbar title based on mode

            // Setup ViewPager + TabLayout
            val adapter = ModePagerAdapter(this@SelectFileActivity, mode)
            viewPager.adapter = adapter

            // attach() needs the pager to already have its adapter. The lambda ignores the
            // position, so every tab is given the same custom layout.
            TabLayoutMediator(tabLayout, viewPager) { tab, _ ->
                tab.setCustomView(R.layout.layout_custom_tab)
            }.attach()

            // Listen for page changes
            viewPager.registerOnPageChangeCallback(
                ModePageChangeListener(binding, this@SelectFileActivity)
            )

            toolbar.setOnHomeClick { finish() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requested in onResume rather than onCreate, so the banner is loaded again each time the
        // screen returns to the foreground.
        AdsHelper.loadBanner(this, binding.frAdContainer, getString(R.string.ads_recycle_file_list))
    }
}
