/*
 * Binds the settings screen from activity_settings: a toolbar, two action views, the settingsList
 * RecyclerView and the ad container. inflate returns the tree without a parent. The LinearLayout
 * cast and every lookup must succeed, or construction fails.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

/**
 * updatePremiumButton and btnCancelSub are typed as View, so only View methods such as click and
 * visibility handling are available without a cast.
 */
class ActivitySettingsBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarCustom,
    @JvmField val updatePremiumButton: View,
    @JvmField val btnCancelSub: View,
    @JvmField val settingsList: RecyclerView,
    @JvmField val frAdContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingsBinding {
            val view = inflater.inflate(R.layout.activity_settings, null, false) as LinearLayout
            return ActivitySettingsBinding(
                view, view.findViewById(R.id.toolbar), view.findViewById(R.id.updatePremiumButton),
                view.findViewById(R.id.btnCancelSub), view.findViewById(R.id.settingsList),
                view.findViewById(R.id.frAdContainer)
            )
        }
    }
}
