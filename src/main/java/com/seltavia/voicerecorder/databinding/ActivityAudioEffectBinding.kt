/*
 * Holds the audio effect screen's views as Java-visible fields, along with second names that alias
 * some of them. inflate hands construction to AudioEffectBindingInflater, and the class itself
 * only stores references. getRoot returns the private rootView.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.audio.effects.AudioEffectBindingInflater
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

/**
 * The fields follow AudioEffectBindingInflater's argument order; the root is also [container].
 */
class ActivityAudioEffectBinding(
    private val rootView: ConstraintLayout,
    @JvmField val frAdContainer: FrameLayout,
    @JvmField val imgPlayPause: ImageView,
    @JvmField val imgRecord: ImageView,
    @JvmField val imgRename: ImageView,
    @JvmField val container: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val seekBar: AppCompatSeekBar,
    @JvmField val toolbar: ToolbarCustom,
    @JvmField val txtDate: TextView,
    @JvmField val txtDuration: TextView,
    @JvmField val txtName: TextView,
    @JvmField val txtPlayTime: TextView
) : ViewBinding {
    // The names the effect handlers use for the same views.
    @JvmField val btnPlay: ImageView = imgPlayPause
    @JvmField val ivCover: ImageView = imgRecord
    /**
     * tvAudio and edtFileName both point at txtName, so text set through any one of the three
     * names shows through the others.
     */
    @JvmField val tvAudio: TextView = txtName
    @JvmField val edtFileName: TextView = txtName
    @JvmField val tvCurrentTime: TextView = txtPlayTime

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAudioEffectBinding = AudioEffectBindingInflater(inflater)
    }
}
