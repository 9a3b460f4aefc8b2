/*
 * Inflates the home screen and groups its three entry buttons in a nested RecorderSection.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyrivia.ads.nativead.TemplateViewCollapse
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

class ActivityHomeBinding(
    private val rootView: ConstraintLayout,
    @JvmField val main: ConstraintLayout,
    @JvmField val rateLayout: ToolbarCustom,
    @JvmField val recorderSection: RecorderSection,
    @JvmField val tvSeeAll: View,
    @JvmField val rcvAudio: RecyclerView,
    @JvmField val myTemplateCollapse: TemplateViewCollapse
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * The three entry buttons above the list.
     */
    class RecorderSection(@JvmField val llRecord: View, @JvmField val itemSoundEffect: View, @JvmField val itemSpeechToText: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHomeBinding {
            // Inflated unattached with no parent, as with the other screens here; the root must be
            // a ConstraintLayout or the cast throws.
            val view = inflater.inflate(R.layout.activity_home, null, false) as ConstraintLayout
            // RecorderSection's views are searched from the screen root, not from a section
            // container. findViewById returns the first match, so these ids must be unique in the
            // whole layout.
            return ActivityHomeBinding(
                view, view.findViewById(R.id.main), view.findViewById(R.id.rateLayout),
                RecorderSection(view.findViewById(R.id.llRecord), view.findViewById(R.id.itemSoundEffect), view.findViewById(R.id.itemSpeechToText)),
                view.findViewById(R.id.tvSeeAll), view.findViewById(R.id.rcvAudio), view.findViewById(R.id.myTemplateCollapse)
            )
        }
    }
}
