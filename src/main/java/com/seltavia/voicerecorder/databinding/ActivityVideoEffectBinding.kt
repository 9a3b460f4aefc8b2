/*
 * Binds the video effect screen: a media3 PlayerView with play, progress, seek bar and duration, a
 * cover image, file name texts and the rvEffect RecyclerView. inflate loads activity_video_effect
 * detached and resolves each id once; the root must be a ConstraintLayout. Three extra fields
 * alias existing views under second names, so both names reach the same objects.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

/**
 * edtFileName is typed TextView, so any EditText-only method would need a cast.
 */
class ActivityVideoEffectBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: ToolbarCustom,
    @JvmField val videoView: PlayerView,
    @JvmField val ivPlayPause: ImageView,
    @JvmField val tvProgress: TextView,
    @JvmField val seekbar: SeekBar,
    @JvmField val tvDuration: TextView,
    @JvmField val ivCover: ImageView,
    @JvmField val edtFileName: TextView,
    @JvmField val tvSubFileName: TextView,
    @JvmField val rvEffect: RecyclerView,
    @JvmField val frAdContainer: FrameLayout
) : ViewBinding {
    // The names the effect handlers use for the same views.
    @JvmField val ivPlay: ImageView = ivPlayPause
    /**
     * Aliases are initialised from the constructor parameters, so each alias and its field are the
     * same object for the binding's lifetime. A change made through either name shows in both.
     */
    @JvmField val tvAudio: TextView = edtFileName
    @JvmField val progressBar: SeekBar = seekbar

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideoEffectBinding {
            val view = inflater.inflate(R.layout.activity_video_effect, null, false) as ConstraintLayout
            // Arguments follow the constructor order. tvProgress and tvDuration are both
            // TextViews, so swapping them would compile.
            return ActivityVideoEffectBinding(
                view,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.videoView),
                view.findViewById(R.id.ivPlayPause),
                view.findViewById(R.id.tvProgress),
                view.findViewById(R.id.seekbar),
                view.findViewById(R.id.tvDuration),
                view.findViewById(R.id.ivCover),
                view.findViewById(R.id.edtFileName),
                view.findViewById(R.id.tvSubFileName),
                view.findViewById(R.id.rvEffect),
                view.findViewById(R.id.frAdContainer)
            )
        }
    }
}
