/*
 * Binds the audio list page: the RecyclerView, a progress view, and the llNoRecording group with
 * image, text and a start-recording button. inflate inflates against the parent but never lets the
 * inflater attach. It then adds the view itself only when asked.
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

class FragmentAudioBinding(
    private val rootView: FrameLayout,
    @JvmField val rcvAudio: RecyclerView,
    @JvmField val progressBar: View,
    @JvmField val llNoRecording: View,
    @JvmField val ivEmpty: ImageView,
    @JvmField val tvEmpty: TextView,
    @JvmField val btnStartRecord: View
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAudioBinding {
            // Passing the parent with false gives the root layout params for that parent type
            // without attaching it. A fragment passes false and lets the fragment manager add the
            // view.
            val view = inflater.inflate(R.layout.fragment_audio, parent, false) as FrameLayout
            // With a null parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return FragmentAudioBinding(
                view, view.findViewById(R.id.rcvAudio), view.findViewById(R.id.progressBar), view.findViewById(R.id.llNoRecording),
                view.findViewById(R.id.ivEmpty), view.findViewById(R.id.tvEmpty), view.findViewById(R.id.btnStartRecord)
            )
        }
    }
}
