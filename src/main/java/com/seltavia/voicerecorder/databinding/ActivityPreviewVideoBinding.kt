/*
 * Holds direct references to the video preview screen's views so callers skip repeated lookups.
 * inflate builds the tree from activity_preview_video with no parent and resolves each id once.
 * The root must be a ConstraintLayout or the cast fails. Every id has to exist, because every
 * field is non-null. getRoot hands the finished tree to setContentView or whatever hosts it.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

/**
 * Constructor parameters follow the findViewById order in inflate one for one. viewToolbar is the
 * one field whose name differs from its id: it is looked up by R.id.toolbar.
 */
class ActivityPreviewVideoBinding(
    private val rootView: ConstraintLayout,
    @JvmField val viewToolbar: ToolbarCustom,
    @JvmField val exoPlayerView: PlayerView,
    @JvmField val tvVideoName: TextView,
    @JvmField val ivRename: ImageView,
    @JvmField val seekBar: SeekBar,
    @JvmField val tvStartedAt: TextView,
    @JvmField val tvDuration: TextView,
    @JvmField val ivPreviousAudio: ImageView,
    @JvmField val ivPlayPause: ImageView,
    @JvmField val ivNextAudio: ImageView,
    @JvmField val frAdContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPreviewVideoBinding {
            // With a null parent, the root's layout_ attributes are not applied until it is added,
            // as setContentView does with match-parent sizing.
            val view = inflater.inflate(R.layout.activity_preview_video, null, false) as ConstraintLayout
            return ActivityPreviewVideoBinding(
                view,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.exoPlayerView),
                view.findViewById(R.id.tvVideoName),
                view.findViewById(R.id.ivRename),
                view.findViewById(R.id.seekBar),
                view.findViewById(R.id.tvStartedAt),
                view.findViewById(R.id.tvDuration),
                view.findViewById(R.id.ivPreviousAudio),
                view.findViewById(R.id.ivPlayPause),
                view.findViewById(R.id.ivNextAudio),
                view.findViewById(R.id.frAdContainer)
            )
        }
    }
}
