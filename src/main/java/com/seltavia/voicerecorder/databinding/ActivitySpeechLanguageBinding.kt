/*
 * Binds the speech language picker: a RecyclerView, tvApply, a toolbar and the ad container.
 * inflate reads activity_speech_language once, casts the root to ConstraintLayout and resolves
 * each id. A renamed id therefore breaks inflation, not some later call.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

/**
 * Field order matches the argument order in inflate; tvApply is a plain View, so text methods need
 * a cast.
 */
class ActivitySpeechLanguageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: ToolbarCustom,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tvApply: View,
    @JvmField val frAdContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySpeechLanguageBinding {
            val view = inflater.inflate(R.layout.activity_speech_language, null, false) as ConstraintLayout
            return ActivitySpeechLanguageBinding(
                view, view.findViewById(R.id.toolbar), view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.tvApply), view.findViewById(R.id.frAdContainer)
            )
        }
    }
}
