/*
 * Inflates the speech-to-text screen layout and builds its binding by looking up each required
 * child view by id. missingId is updated before each lookup. So when a lookup returns null, the
 * run block exits early and the exception after it names the view that was not found. Some views
 * are only checked for presence and are not passed to the binding.
 */
package app.speech

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seltavia.voicerecorder.databinding.ActivitySpeechToTextBinding
import app.views.ViewLookup
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

object SpeechToTextBindingInflater :
    (LayoutInflater) -> ActivitySpeechToTextBinding {

    override fun invoke(inflater: LayoutInflater): ActivitySpeechToTextBinding {
        val rootView = inflater.inflate(R.layout.activity_speech_to_text, null, false)

        // Id of the view being looked up; reported if that view is missing
        var missingId = R.id.btnClear
        // Every lookup leaves run on null, so reaching the end of run means a view was missing.
        // The successful path returns from invoke directly from inside run.
        run {
            val btnClear = ViewLookup.findChildViewById(missingId, rootView) as AppCompatImageButton?
                ?: return@run

            missingId = R.id.ctlBottom
            // ctlBottom, ctlRecognize, speechCard and tvClear must exist, but their results are
            // dropped because the binding constructor has no argument for them.
            ViewLookup.findChildViewById(missingId, rootView) as ConstraintLayout?
                ?: return@run

            missingId = R.id.ctlRecognize
            ViewLookup.findChildViewById(missingId, rootView) as ConstraintLayout?
                ?: return@run

            missingId = R.id.ctlSelectLanguage
            val ctlSelectLanguage = ViewLookup.findChildViewById(missingId, rootView) as ConstraintLayout?
                ?: return@run

            missingId = R.id.frAdContainer
            val frAdContainer = ViewLookup.findChildViewById(missingId, rootView) as FrameLayout?
                ?: return@run

            missingId = R.id.ivLanguage
            val ivLanguage = ViewLookup.findChildViewById(missingId, rootView) as AppCompatImageView?
                ?: return@run

            missingId = R.id.ivToggleListening
            val ivToggleListening = ViewLookup.findChildViewById(missingId, rootView) as AppCompatImageView?
                ?: return@run

            missingId = R.id.recyclerView
            val recyclerView = ViewLookup.findChildViewById(missingId, rootView) as RecyclerView?
                ?: return@run

            missingId = R.id.speechCard
            ViewLookup.findChildViewById(missingId, rootView) as CardView?
                ?: return@run

            missingId = R.id.toolbar
            val toolbar = ViewLookup.findChildViewById(missingId, rootView) as ToolbarCustom?
                ?: return@run

            missingId = R.id.tvClear
            ViewLookup.findChildViewById(missingId, rootView) as AppCompatTextView?
                ?: return@run

            missingId = R.id.tvDescription
            val tvDescription = ViewLookup.findChildViewById(missingId, rootView) as TextView?
                ?: return@run

            missingId = R.id.tvDuration
            val tvDuration = ViewLookup.findChildViewById(missingId, rootView) as AppCompatTextView?
                ?: return@run

            missingId = R.id.tvLanguage
            val tvLanguage = ViewLookup.findChildViewById(missingId, rootView) as TextView?
                ?: return@run

            missingId = R.id.tvTapToStart
            // Looked up as a plain View, so tvTapToStart may be any view type.
            val tvTapToStart = ViewLookup.findChildViewById<View>(missingId, rootView)
                ?: return@run

            // The root must be a ConstraintLayout, or this cast throws ClassCastException instead
            // of the missing-view error.
            return ActivitySpeechToTextBinding(
                rootView as ConstraintLayout,
                btnClear,
                ctlSelectLanguage,
                frAdContainer,
                ivLanguage,
                ivToggleListening,
                recyclerView,
                toolbar,
                tvDescription,
                tvDuration,
                tvLanguage,
                tvTapToStart
            )
        }
        // For example, if ivLanguage is absent, missingId is still R.id.ivLanguage when run exits,
        // and the message holds that id's full resource name.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
