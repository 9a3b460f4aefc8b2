/*
 * Gives RecordAudioActivity typed access to the record screen. inflate loads activity_record_audio
 * detached, looks up each control once and passes them in constructor order. The activity writes
 * elapsedText and tvStatus, feeds waveformView, and wires btnRecord and btnDownload.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom
import com.seltavia.voicerecorder.ui.customview.WaveformView

/**
 * elapsedText is bound to R.id.tvElapsed, the one field whose name differs from its id.
 */
class ActivityRecordAudioBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: ToolbarCustom,
    @JvmField val elapsedText: TextView,
    @JvmField val waveformView: WaveformView,
    @JvmField val tvStatus: TextView,
    @JvmField val btnRecord: ImageView,
    @JvmField val btnDownload: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRecordAudioBinding {
            // The root must be a ConstraintLayout; any other root type throws here, before any
            // lookup runs.
            val view = inflater.inflate(R.layout.activity_record_audio, null, false) as ConstraintLayout
            return ActivityRecordAudioBinding(
                view,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.tvElapsed),
                view.findViewById(R.id.waveformView),
                view.findViewById(R.id.tvStatus),
                view.findViewById(R.id.btnRecord),
                view.findViewById(R.id.btnDownload)
            )
        }
    }
}
