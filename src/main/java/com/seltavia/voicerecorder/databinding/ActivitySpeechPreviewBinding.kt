/*
 * Binds the speech preview screen: name and date texts, rename, copy and share actions, and the
 * listView RecyclerView. It also holds a player row of seek bar, progress and duration texts with
 * back, toggle and forward controls. inflate loads activity_speech_preview detached, casts the
 * root to ConstraintLayout and resolves the fourteen child ids once.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

/**
 * Only ivTogglePreview is an ImageView, so it is the one control whose image can be swapped
 * without a cast. The other actions are plain Views.
 */
class ActivitySpeechPreviewBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: ToolbarCustom,
    @JvmField val tvName: TextView,
    @JvmField val tvDate: TextView,
    @JvmField val ivRename: View,
    @JvmField val ivCopy: View,
    @JvmField val ivShare: View,
    @JvmField val listView: RecyclerView,
    @JvmField val seekBar: SeekBar,
    @JvmField val tvProgress: TextView,
    @JvmField val tvDuration: TextView,
    @JvmField val ivBackForward: View,
    @JvmField val ivTogglePreview: ImageView,
    @JvmField val ivFastForward: View,
    @JvmField val frAdContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySpeechPreviewBinding {
            val view = inflater.inflate(R.layout.activity_speech_preview, null, false) as ConstraintLayout
            // There are fifteen positional arguments. Swapping a pair of same-typed ids, such as
            // tvProgress and tvDuration, would compile and bind the wrong views.
            return ActivitySpeechPreviewBinding(
                view, view.findViewById(R.id.toolbar), view.findViewById(R.id.tvName),
                view.findViewById(R.id.tvDate), view.findViewById(R.id.ivRename), view.findViewById(R.id.ivCopy),
                view.findViewById(R.id.ivShare), view.findViewById(R.id.listView), view.findViewById(R.id.seekBar),
                view.findViewById(R.id.tvProgress), view.findViewById(R.id.tvDuration),
                view.findViewById(R.id.ivBackForward), view.findViewById(R.id.ivTogglePreview),
                view.findViewById(R.id.ivFastForward), view.findViewById(R.id.frAdContainer)
            )
        }
    }
}
