/*
 * Holds the speech-to-text screen's views: a language selection row, the listening toggle, a
 * RecyclerView, a clear button and duration and description texts. Unlike the other bindings here,
 * inflate does no lookups itself. It returns whatever SpeechToTextBindingInflater builds from the
 * inflater, so the layout and the id mapping live there.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.speech.SpeechToTextBindingInflater
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

/**
 * Parameters are in alphabetical order, not screen order, and anything constructing this must
 * follow that order.
 */
class ActivitySpeechToTextBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnClear: AppCompatImageButton,
    @JvmField val ctlSelectLanguage: ConstraintLayout,
    @JvmField val frAdContainer: FrameLayout,
    @JvmField val ivLanguage: AppCompatImageView,
    @JvmField val ivToggleListening: AppCompatImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val toolbar: ToolbarCustom,
    @JvmField val tvDescription: TextView,
    @JvmField val tvDuration: AppCompatTextView,
    @JvmField val tvLanguage: TextView,
    @JvmField val tvTapToStart: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySpeechToTextBinding = SpeechToTextBindingInflater(inflater)
    }
}
