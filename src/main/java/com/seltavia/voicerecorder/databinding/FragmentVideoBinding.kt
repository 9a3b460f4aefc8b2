/*
 * Binds the video list page in the same shape as FragmentAudioBinding: a RecyclerView, a progress
 * view and llNoRecording with image, text and a start button. inflate uses the parent only for
 * layout params unless attachToParent asks for addView.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R

/**
 * Fields keep their ids' names: imageView and textView are R.id.imageView and R.id.textView of
 * fragment_video.
 */
class FragmentVideoBinding(
    private val rootView: FrameLayout,
    @JvmField val rcvVideos: RecyclerView,
    @JvmField val progressBar: View,
    @JvmField val llNoRecording: View,
    @JvmField val imageView: ImageView,
    @JvmField val textView: TextView,
    @JvmField val btnStartRecord: View
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoBinding {
            val view = inflater.inflate(R.layout.fragment_video, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(view)
            return FragmentVideoBinding(
                view, view.findViewById(R.id.rcvVideos), view.findViewById(R.id.progressBar), view.findViewById(R.id.llNoRecording),
                view.findViewById(R.id.imageView), view.findViewById(R.id.textView), view.findViewById(R.id.btnStartRecord)
            )
        }
    }
}
