/*
 * Inflates the audio effect screen without a parent and checks each required child by ID, in a
 * fixed order. The first ID that is absent throws a NullPointerException naming the resource, so
 * later views are never looked up. The views found are then passed positionally into
 * ActivityAudioEffectBinding, so the argument order must match that constructor.
 */
package app.audio.effects

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivityAudioEffectBinding
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom
import app.views.ViewLookup

/**
 * Inflates [ActivityAudioEffectBinding], failing on the first required view that is missing.
 */
internal object AudioEffectBindingInflater : (LayoutInflater) -> ActivityAudioEffectBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAudioEffectBinding {
        // With a null parent and attachToRoot false, the layout's root is returned detached, and
        // its own layout params are ignored.
        val root = inflater.inflate(R.layout.activity_audio_effect, null, false)
        // This result is discarded: the lookup only proves the view exists. The same holds for the
        // lookups of headerEffect, llPlayer and llSeek.
        ViewLookup.findChildViewById<ConstraintLayout>(R.id.containerInfo, root) ?: root.missing(R.id.containerInfo)
        // The frAdContainer FrameLayout fills the binding's second argument.
        val btnBack = ViewLookup.findChildViewById<FrameLayout>(R.id.frAdContainer, root) ?: root.missing(R.id.frAdContainer)
        ViewLookup.findChildViewById<TextView>(R.id.headerEffect, root) ?: root.missing(R.id.headerEffect)
        val btnPlay = ViewLookup.findChildViewById<ImageView>(R.id.imgPlayPause, root) ?: root.missing(R.id.imgPlayPause)
        val ivIcon = ViewLookup.findChildViewById<ImageView>(R.id.imgRecord, root) ?: root.missing(R.id.imgRecord)
        val imgViewfileName = ViewLookup.findChildViewById<ImageView>(R.id.imgRename, root) ?: root.missing(R.id.imgRename)
        ViewLookup.findChildViewById<LinearLayout>(R.id.llPlayer, root) ?: root.missing(R.id.llPlayer)
        ViewLookup.findChildViewById<LinearLayout>(R.id.llSeek, root) ?: root.missing(R.id.llSeek)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        // rootView fills both the first and the sixth constructor arguments.
        val rootView = root as ConstraintLayout
        val rvEffect = ViewLookup.findChildViewById<RecyclerView>(R.id.rcvEffect, root) ?: root.missing(R.id.rcvEffect)
        val seekbar = ViewLookup.findChildViewById<AppCompatSeekBar>(R.id.seekBar, root) ?: root.missing(R.id.seekBar)
        val toolbar = ViewLookup.findChildViewById<ToolbarCustom>(R.id.toolbar, root) ?: root.missing(R.id.toolbar)
        val tvSubFileName = ViewLookup.findChildViewById<TextView>(R.id.txtDate, root) ?: root.missing(R.id.txtDate)
        val txtCurrent = ViewLookup.findChildViewById<TextView>(R.id.txtDuration, root) ?: root.missing(R.id.txtDuration)
        val edtFileName = ViewLookup.findChildViewById<TextView>(R.id.txtName, root) ?: root.missing(R.id.txtName)
        val txtEnd = ViewLookup.findChildViewById<TextView>(R.id.txtPlayTime, root) ?: root.missing(R.id.txtPlayTime)
        return ActivityAudioEffectBinding(
            rootView,
            btnBack,
            btnPlay,
            ivIcon,
            imgViewfileName,
            rootView,
            rvEffect,
            seekbar,
            toolbar,
            tvSubFileName,
            txtCurrent,
            edtFileName,
            txtEnd
        )
    }

    /**
     * Returning Nothing lets this sit on the right of the elvis operator, so each lookup's value
     * stays non-null. The message uses the full resource name rather than the raw integer ID.
     */
    private fun View.missing(resId: Int): Nothing {
        val name = resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
