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
    /**
     * With no parent, the root's own layout attributes are not applied here; the caller attaches
     * it.
     */
    override fun invoke(inflater: LayoutInflater): ActivityAudioEffectBinding {
        val root = inflater.inflate(R.layout.activity_audio_effect, null, false)
        // Views that are checked but not stored still make a layout lacking them fail at inflation
        // rather than later.
        ViewLookup.findChildViewById<ConstraintLayout>(2131361985, root) ?: root.missing(2131361985)
        val btnBack = ViewLookup.findChildViewById<FrameLayout>(2131362152, root) ?: root.missing(2131362152)
        ViewLookup.findChildViewById<TextView>(2131362156, root) ?: root.missing(2131362156)
        val btnPlay = ViewLookup.findChildViewById<ImageView>(2131362189, root) ?: root.missing(2131362189)
        val ivIcon = ViewLookup.findChildViewById<ImageView>(2131362194, root) ?: root.missing(2131362194)
        val imgViewfileName = ViewLookup.findChildViewById<ImageView>(2131362197, root) ?: root.missing(2131362197)
        ViewLookup.findChildViewById<LinearLayout>(2131362281, root) ?: root.missing(2131362281)
        ViewLookup.findChildViewById<LinearLayout>(2131362284, root) ?: root.missing(2131362284)
        // The root must be a ConstraintLayout or this cast throws ClassCastException; it is passed
        // both as the binding root and as the sixth field.
        val rootView = root as ConstraintLayout
        val rvEffect = ViewLookup.findChildViewById<RecyclerView>(2131362654, root) ?: root.missing(2131362654)
        val seekbar = ViewLookup.findChildViewById<AppCompatSeekBar>(2131362663, root) ?: root.missing(2131362663)
        val toolbar = ViewLookup.findChildViewById<ToolbarCustom>(2131362779, root) ?: root.missing(2131362779)
        val tvSubFileName = ViewLookup.findChildViewById<TextView>(2131362844, root) ?: root.missing(2131362844)
        val txtCurrent = ViewLookup.findChildViewById<TextView>(2131362847, root) ?: root.missing(2131362847)
        val edtFileName = ViewLookup.findChildViewById<TextView>(2131362849, root) ?: root.missing(2131362849)
        val txtEnd = ViewLookup.findChildViewById<TextView>(2131362852, root) ?: root.missing(2131362852)
        // Arguments are positional and must follow the constructor's field order; swapping two
        // views of the same type compiles but binds the wrong view.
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
     * Reports the ID by resource name; getResourceName throws Resources.NotFoundException for an
     * unknown ID.
     */
    private fun View.missing(resId: Int): Nothing {
        val name = resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
